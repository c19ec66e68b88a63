/*
 * Binds the ranking activity's toolbar, title and two tab buttons from a root view and wires each
 * button to its tab handler; unbind reverses all of it.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class RankingUserBotsRDActivity_ViewBinding implements Unbinder {
  /**
   * This is cleared on unbind, and null marks the binding as spent.
   */
  private RankingUserBotsRDActivity target;

  /**
   * These are kept so unbind can detach the click listeners installed here.
   */
  private View runningBotsButtonView;
  private View profitBotsButtonView;

  public RankingUserBotsRDActivity_ViewBinding(final RankingUserBotsRDActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the given description if the id is missing or the view has
    // the wrong type, so a layout mismatch fails here rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.runningBotsButton, "field 'mRunningBotsButton' and method 'onRunningBotsButtonPressed'");
    target.mRunningBotsButton = Utils.castView(view, com.profittrading.forkraken.R.id.runningBotsButton, "field 'mRunningBotsButton'", ViewGroup.class);
    runningBotsButtonView = view;
    // Debouncing is shared by all DebouncingOnClickListener instances, so a second tap in the same
    // frame, even on the other button, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onRunningBotsButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.profitBotsButton, "field 'mProfitBotsButton' and method 'onProfitBotsButtonPressed'");
    target.mProfitBotsButton = Utils.castView(view, com.profittrading.forkraken.R.id.profitBotsButton, "field 'mProfitBotsButton'", ViewGroup.class);
    profitBotsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onProfitBotsButtonPressed();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingUserBotsRDActivity target = this.target;
    // A second unbind throws rather than repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views.
    target.mToolbar = null;
    target.mRunningBotsButton = null;
    target.mProfitBotsButton = null;
    target.mToolbarTitle = null;

    // Removing the listeners cuts the path from the views back to the target through the anonymous
    // listeners.
    runningBotsButtonView.setOnClickListener(null);
    runningBotsButtonView = null;
    profitBotsButtonView.setOnClickListener(null);
    profitBotsButtonView = null;
  }
}
