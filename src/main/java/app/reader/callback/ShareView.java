/*
 * ShareListener holds void callbacks that set up operation labels from six string lists and a
 * flag, add, remove or refresh Quote rows, toggle save and empty views, and report messages or
 * completion; ShareView only extends ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.Quote;
import java.util.ArrayList;

public interface ShareView extends ProviderListener {

    interface ShareListener {
        void hideSaveMenuItem();

        void showSaveMenuItem();

        /**
         * Six string lists come before the boolean clear, and all six have the same type, so the
         * compiler does not check their order.
         */
        void setupOperations(ArrayList<String> buyGroup, ArrayList<String> description, ArrayList<String> sellGroup, ArrayList<String> currentPrice, ArrayList<String> triggerPercent, ArrayList<String> tag, boolean clear);

        void showEmptyView();

        void hideEmptyView();

        void refreshStopOffset(Quote quote);

        void addOrder(Quote quote);

        void commitFocusedText(Quote quote);

        void refreshTriggerOffset(Quote quote);

        void refreshRow(Quote quote);

        void showMessage(String text);

        void showErrorMessage(String text);

        void refreshPriceOffset(Quote quote);

        void removeOrder(Quote quote);

        void onShareDone();
    }
}
