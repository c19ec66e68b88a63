/*
 * Go button tap handler for the Rd list: carries one entry's title and link to the adapter's
 * callback at click time, and does nothing when no callback is registered.
 */
package app.store.presentation.adapter;

import android.view.View;

class OtherAppsRdGoClickListener implements View.OnClickListener {

    final OtherAppsRdAdapter adapter;
    final String title;
    final String url;

    OtherAppsRdGoClickListener(OtherAppsRdAdapter adapter,String title, String url) {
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
