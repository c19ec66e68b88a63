/*
 * Runs the deferred feed load for FeedsPresenter: reads every feed from the loader and partitions
 * them by isFavourite into two lists, keeping their order.
 */
package app.news.presenter;

import app.news.model.Feed;

import java.util.ArrayList;

class FeedsSplitTask implements Runnable {

    final FeedsPresenter presenter;

    FeedsSplitTask(FeedsPresenter mPresenter) {
        presenter = mPresenter;
    }

    @Override
    public void run() {

        ArrayList<Feed> feeds = presenter.repository.getFeeds();

        ArrayList<Feed> favoriteFeeds = new ArrayList<>();
        ArrayList<Feed> otherFeeds = new ArrayList<>();

        for( Feed feed : feeds ) {
            if(feed.isFavourite()) {
                favoriteFeeds.add(feed);
            } else {
                otherFeeds.add(feed);
            }
        }


        if (presenter.view != null && !presenter.ready) {
            presenter.view.hideProgress();

            // Tested on the full list, so with feeds present but no favorites the view still gets
            // showFeeds with an empty favorites list.
            if ((feeds != null) && (!feeds.isEmpty())) {
                presenter.view.showFeeds( favoriteFeeds, otherFeeds );
            } else {
                presenter.view.showMessage("Currently there are not any feeds in the list");
            }
        }
    }
}
