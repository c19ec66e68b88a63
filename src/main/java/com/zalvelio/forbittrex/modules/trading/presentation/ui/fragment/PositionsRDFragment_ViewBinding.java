/*
 * Assigns PositionsRDFragment's view fields from views looked up by id in the inflated layout, and
 * attaches click listeners to the two selector buttons. unbind undoes both steps. The required
 * lookups fail if an id is missing from the layout or has the wrong type, and the description
 * strings name the field in that error. unbind may run only once for each binding.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class PositionsRDFragment_ViewBinding implements Unbinder {
    private PositionsRDFragment target;

    /**
     * These are kept so that unbind can detach the click listeners after the target's fields have
     * been nulled.
     */
    private View openButtonView;
    private View closedButtonView;


    public PositionsRDFragment_ViewBinding(PositionsRDFragment target, View view) {
        this.target = target;

        target.mSelectorView = Utils.findRequiredViewAsType(view, R.id.selectorView, "field 'mSelectorView'", ViewGroup.class);
        target.mSelectCoinView = Utils.findRequiredViewAsType(view, R.id.select_coin_view, "field 'mSelectCoinView'", ViewGroup.class);
        target.mCoinSpinner = Utils.findRequiredViewAsType(view, R.id.coinSpinner, "field 'mCoinSpinner'", AppCompatSpinner.class);
        target.mMarketSpinner = Utils.findRequiredViewAsType(view, R.id.marketSpinner, "field 'mMarketSpinner'", AppCompatSpinner.class);

        View openButton = Utils.findRequiredView(view, R.id.openPositionsButton, "field 'mOpenPositionsButton' and method 'onOpenPositionsButtonPressed'");
        // castView checks that the found view is a ViewGroup before it is assigned.
        target.mOpenPositionsButton = Utils.castView(openButton, R.id.openPositionsButton, "field 'mOpenPositionsButton'", ViewGroup.class);
        openButtonView = openButton;
        openButton.setOnClickListener(new PositionsOpenButtonListener(this, target));

        View closedButton = Utils.findRequiredView(view, R.id.closedPositionsButton, "field 'mClosedPositionsButton' and method 'onClosedPositionsButtonPressed'");
        target.mClosedPositionsButton = Utils.castView(closedButton, R.id.closedPositionsButton, "field 'mClosedPositionsButton'", ViewGroup.class);
        closedButtonView = closedButton;
        closedButton.setOnClickListener(new PositionsClosedButtonListener(this, target));

        target.mPositionsRootLayout = Utils.findRequiredViewAsType(view, R.id.positionsRootLayout, "field 'mPositionsRootLayout'", FrameLayout.class);
    }


    @Override
    public void unbind() {
        // The target is copied into a local first, so its fields can still be cleared after
        // this.target is set to null; a second call throws.
        PositionsRDFragment target = this.target;
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSelectorView = null;
        target.mSelectCoinView = null;
        target.mCoinSpinner = null;
        target.mMarketSpinner = null;
        target.mOpenPositionsButton = null;
        target.mClosedPositionsButton = null;
        target.mPositionsRootLayout = null;

        // With the listeners cleared, a click after unbind reaches no handler.
        openButtonView.setOnClickListener(null);
        openButtonView = null;
        closedButtonView.setOnClickListener(null);
        closedButtonView = null;
    }
}
