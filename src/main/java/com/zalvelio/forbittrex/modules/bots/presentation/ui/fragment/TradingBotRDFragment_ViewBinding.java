/*
 * Finds the fragment's two tab buttons by view ID, casts them to ViewGroup and attaches click
 * listeners for the open and closed orders handlers named in the description strings. The found
 * views are kept so that unbind can detach those listeners later.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.profittrading.forkraken.R;

public class TradingBotRDFragment_ViewBinding implements Unbinder {
  private TradingBotRDFragment target;

  private View runningBotsView;

  private View finishedBotsView;

  public TradingBotRDFragment_ViewBinding(final TradingBotRDFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the ID; the description string only feeds that
    // error message.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.runningBotsButton, "field 'mRunningBotsButton' and method 'onOpenOrdersButtonPressed'");
    target.mRunningBotsButton = butterknife.internal.Utils.castView(view, R.id.runningBotsButton, "field 'mRunningBotsButton'", ViewGroup.class);
    runningBotsView = view;
    view.setOnClickListener(new OpenOrdersClickListener(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.finishedBotsButton, "field 'mFinishedBotsButton' and method 'onClosedOrdersButtonPressed'");
    target.mFinishedBotsButton = butterknife.internal.Utils.castView(view, R.id.finishedBotsButton, "field 'mFinishedBotsButton'", ViewGroup.class);
    finishedBotsView = view;
    view.setOnClickListener(new ClosedOrdersClickListener(this, target));
  }

  @Override
  public void unbind() {
    TradingBotRDFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRunningBotsButton = null;
    target.mFinishedBotsButton = null;

    // The listeners were created with this binding and the fragment, so clearing them detaches
    // both from the views.
    runningBotsView.setOnClickListener(null);
    runningBotsView = null;
    finishedBotsView.setOnClickListener(null);
    finishedBotsView = null;
  }
}
