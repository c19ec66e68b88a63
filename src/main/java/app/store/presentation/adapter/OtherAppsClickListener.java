/*
 * Handles a tap on a whole row: keeps one entry's title and link and forwards them to the
 * adapter's callback, doing nothing while no callback is set.
 */
package app.store.presentation.adapter;

import android.view.View;

class OtherAppsClickListener implements View.OnClickListener {

    final OtherAppsAdapter adapter;
    final String title;
    final String url;

    OtherAppsClickListener(OtherAppsAdapter adapter, String title, String url) {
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
