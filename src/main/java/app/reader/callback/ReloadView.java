package app.reader.callback;

import app.base.model.ProviderListener;

public interface ReloadView extends ProviderListener {

    /**
     * With a single abstract method, this listener can be written as a lambda.
     */
    interface ReloadListener {

        void onReload();
    }
}
