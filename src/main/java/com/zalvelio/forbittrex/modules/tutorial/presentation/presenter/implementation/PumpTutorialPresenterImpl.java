/*
 * Abstract presenter that PumpTutorialPresenterImpl_ViewBinding wires its continue and skip
 * buttons to; its constructor gives ProviderBase null for both schedulers.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import app.base.model.ProviderBase;
import app.ui.callback.PumpCallbacks;

public abstract class PumpTutorialPresenterImpl extends ProviderBase implements PumpCallbacks {

    protected PumpTutorialPresenterImpl() {
        super(null, null);
    }

    @Override
    public void onContinueButtonClick() {
        // Always throws a NullPointerException.
        throw null;
    }

    @Override
    public void onSkipButtonClick() {
        // Always throws a NullPointerException.
        throw null;
    }

}
