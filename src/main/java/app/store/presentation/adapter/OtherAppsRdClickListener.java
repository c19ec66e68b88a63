/*
 * Row tap handler for the Rd list: stores one entry's title and link and hands them to the
 * adapter's callback, skipping the call when none is registered.
 */
package app.store.presentation.adapter;

import android.view.View;

class OtherAppsRdClickListener implements View.OnClickListener {

    final OtherAppsRdAdapter adapter;
    final String title;
    final String url;

    OtherAppsRdClickListener(OtherAppsRdAdapter adapter, String title, String url) {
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
