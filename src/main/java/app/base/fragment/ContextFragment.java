package app.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.l;

public class ContextFragment extends l {
    public Context context;

    public boolean isContextRequired() {
        return false;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        // The context is captured in b and cleared in qd, so it may be null outside that span.
        this.context = Gc();
    }

    @Override
    public void h(boolean isVisibleToUser) {
        super.h(isVisibleToUser);
    }

    @Override
    public void qd() {
        super.qd();
        context = null;
    }
}
