/*
 * Looks up the templates screen's views by id, stores them in the activity's fields and attaches
 * click listeners to the two tab buttons, and unbind reverses all of it. A required lookup throws
 * when the id is missing from the layout or the view has the wrong type, so the binding fails at
 * creation rather than later. The button views are kept here so their listeners can be detached.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

/**
 * Binds the templates screen's toolbar, title and two tab buttons; each tab button forwards its
 * click to the activity.
 */
public class BotTemplatesRDActivity_ViewBinding implements Unbinder {
  private BotTemplatesRDActivity target;

  private View customTemplatesButtonView;
  private View suggestedTemplatesButtonView;

  public BotTemplatesRDActivity_ViewBinding(final BotTemplatesRDActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.customTemplatesButton, "field 'mCustomTemplatesButton' and method 'onCustomTemplatesButtonPressed'");
    target.mCustomTemplatesButton = Utils.castView(view, R.id.customTemplatesButton, "field 'mCustomTemplatesButton'", ViewGroup.class);
    // Kept so unbind can clear the listener without another lookup.
    customTemplatesButtonView = view;
    view.setOnClickListener(new CustomTemplatesClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.suggestedTemplatesButton, "field 'mSuggestedTemplatesButton' and method 'onSuggestedTemplatesButtonPressed'");
    target.mSuggestedTemplatesButton = Utils.castView(view, R.id.suggestedTemplatesButton, "field 'mSuggestedTemplatesButton'", ViewGroup.class);
    suggestedTemplatesButtonView = view;
    view.setOnClickListener(new SuggestedTemplatesClickListener(this, target));
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BotTemplatesRDActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call and the fields were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCustomTemplatesButton = null;
    target.mSuggestedTemplatesButton = null;
    target.mToolbarTitle = null;

    // Listeners are detached so the views no longer reach the activity after unbinding.
    customTemplatesButtonView.setOnClickListener(null);
    customTemplatesButtonView = null;
    suggestedTemplatesButtonView.setOnClickListener(null);
    suggestedTemplatesButtonView = null;
  }
}
