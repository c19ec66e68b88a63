/*
 * Keeps one inflated view per fragment and returns it on each createView call, so the layout is
 * inflated once and then reused. It inherits capture and release of the context from
 * ContextFragment. onDestroy drops the view and clears viewCreated.
 */
package app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewFragment extends ContextFragment {
    public boolean viewCreated;
    private View view;

    public ViewFragment() {
        this.viewCreated = false;
    }

    /**
     * stub is the layout resource inflated on the first call. Later calls ignore inflater and stub
     * and return the same view, detached so that it can be attached to a new container.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int stub) {
        // Reuse the inflated view, detaching it from any previous parent
        if (view == null) {
            view = inflater.inflate(stub, null);
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        return view;
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (view != null) {
            view = null;
        }

        this.viewCreated = false;
    }
}
