package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.Quote;
import java.util.ArrayList;

public interface ShareView extends ProviderListener {

    /**
     * There are no default methods, so every implementer must supply all fifteen, and adding one
     * breaks each existing implementer.
     */
    interface ShareListener {
        void showShare();

        void toggleShare();

        void shareSelection(ArrayList<String> buyGroup, ArrayList<String> description, ArrayList<String> sellGroup, ArrayList<String> currentPrice, ArrayList<String> triggerPercent, ArrayList<String> tag, boolean clear);

        void hideShare();

        void clearShare();

        void copyBookmark(Quote quote);

        void deleteBookmark(Quote quote);

        void editBookmark(Quote quote);

        void flagBookmark(Quote quote);

        void groupBookmark(Quote quote);

        void shareText(String text);

        void deleteShare(String text);

        void confirmShare(Quote quote);

        void shareBookmark(Quote quote);

        void onShareDone();
    }
}
