package app.reader.callback;

import app.base.model.ProviderListener;

public interface SortView extends ProviderListener {

    interface SortListener {

        void onSortChanged();

        /**
         * This is the only method here that carries data; the rest take no arguments.
         */
        void setSortKey(String key);

        void onSortCleared();

        void onSortReset();
    }
}
