/*
 * Handles a tap on a row's go button: holds one entry's title and link and passes them to the
 * adapter's callback, or ignores the tap if none is set.
 */
package app.store.presentation.adapter;

import android.view.View;

class OtherAppsGoClickListener implements View.OnClickListener {

    final OtherAppsAdapter adapter;
    final String title;
    final String url;

    OtherAppsGoClickListener(OtherAppsAdapter adapter, String title, String url) {
        this.adapter = adapter;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(title, url);
    }
}
