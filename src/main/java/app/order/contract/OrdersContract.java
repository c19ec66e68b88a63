/*
 * Declares the orders presenter contract and the callback that receives loaded groups or an error.
 */
package app.order.contract;

import app.group.model.Group;
import app.model.error.ApiError;
import app.mvp.base.Presenter;

import java.util.ArrayList;

public interface OrdersContract extends Presenter {
    interface LoadCallback {
        void onLoaded(ArrayList<Group> groups, ApiError apiError);
    }
}
