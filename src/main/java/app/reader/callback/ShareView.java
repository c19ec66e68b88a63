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
        void shareBookmark(Quote bm);
        void shareText(String text);
        /**
         * The six String lists are matched by position only, so swapping two of them still
         * compiles.
         */
        void shareSelection(ArrayList<String> bottom, ArrayList<String> center, ArrayList<String> right, ArrayList<String> left, ArrayList<String> middle, ArrayList<String> top, boolean enabled);
        void copyBookmark(Quote t);
        void clearShare();
        void confirmShare(Quote b);
        void deleteBookmark(Quote t);
        void deleteShare(String key);
        void editBookmark(Quote t);
        void onShareDone();
        void flagBookmark(Quote t);
        void groupBookmark(Quote t);
        void hideShare();
        void showShare();
        void toggleShare();
    }
}
