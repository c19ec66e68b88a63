package app.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ContextFragment extends Fragment {
    public Context context;

    public boolean isContextRequired() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The context is captured in onActivityCreated and cleared in onDestroy, so it may be null outside that span.
        this.context = getActivity();
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
    }
}
