package app.melsatra.api;

import app.melsatra.model.HodlItem;
import app.model.error.ApiError;
import app.mvp.base.Presenter;

import java.util.ArrayList;

/**
 * ItemsCallback gets the whole item list once every price reply for an update has arrived, or
 * with the error when the rate request fails.
 */
public interface HodlStore extends Presenter {

    interface ItemsCallback {
        void onItemsLoaded(ArrayList<HodlItem> items, ApiError error);
    }
}
