/*
 * Connects OpenPositionsRDV2Fragment's view fields and button handlers to the inflated layout, and
 * undoes that connection. ButterKnife.bind in the fragment's onCreateView runs the constructor,
 * which looks up each id in the view tree, assigns the typed view to the matching fragment field
 * and installs click listeners that call the fragment's handlers. The fragment's onDestroyView
 * calls unbind, which nulls those fields and detaches the listeners. An instance binds exactly
 * once and can be unbound exactly once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

/**
 * The three clickable views are kept here so unbind can detach their listeners; the close button
 * has no fragment field, so this is its only reference.
 */
public class OpenPositionsRDV2Fragment_ViewBinding implements Unbinder {

  private OpenPositionsRDV2Fragment target;

  private View addMarginButtonView;
  private View closeTransferMarginButtonView;
  private View removeMarginButtonView;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is missing from the
   * layout or has the wrong type, so a layout mismatch fails at bind time rather than later.
   */
  public OpenPositionsRDV2Fragment_ViewBinding(final OpenPositionsRDV2Fragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOpenOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.openOrdersRecyclerView, "field 'mOpenOrdersRecyclerView'", RecyclerView.class);
    // Both loading containers are bound as plain View, so no type check is made for them.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mTransferMarginView = Utils.findRequiredViewAsType(source, R.id.transferMarginView, "field 'mTransferMarginView'", ViewGroup.class);
    target.mTransferMarginLoadingView = Utils.findRequiredView(source, R.id.transferMarginLoadingView, "field 'mTransferMarginLoadingView'");
    target.mTransferMarginLoadingImage = Utils.findRequiredViewAsType(source, R.id.transferMarginLoadingImage, "field 'mTransferMarginLoadingImage'", ImageView.class);
    target.mMarginTypesRadioGroup = Utils.findRequiredViewAsType(source, R.id.marginTypesRadioGroup, "field 'mMarginTypesRadioGroup'", RadioGroup.class);
    target.mCurrentPositionValue = Utils.findRequiredViewAsType(source, R.id.currentPositionValue, "field 'mCurrentPositionValue'", TextView.class);
    target.mAssignedMarginValue = Utils.findRequiredViewAsType(source, R.id.assignedMarginValue, "field 'mAssignedMarginValue'", TextView.class);
    target.mAvailableMarginView = Utils.findRequiredViewAsType(source, R.id.availableMarginView, "field 'mAvailableMarginView'", ViewGroup.class);
    target.mAvailableMarginValue = Utils.findRequiredViewAsType(source, R.id.availableMarginValue, "field 'mAvailableMarginValue'", TextView.class);
    target.mMaxRemovableView = Utils.findRequiredViewAsType(source, R.id.maxRemovableView, "field 'mMaxRemovableView'", ViewGroup.class);
    target.mMaxRemovableValue = Utils.findRequiredViewAsType(source, R.id.maxRemovableValue, "field 'mMaxRemovableValue'", TextView.class);
    target.mMarginValue = Utils.findRequiredViewAsType(source, R.id.marginValue, "field 'mMarginValue'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.addMarginViewButton, "field 'mAddMarginViewButton' and method 'onAddMarginButtonClicked'");
    target.mAddMarginViewButton = Utils.castView(view, R.id.addMarginViewButton, "field 'mAddMarginViewButton'", TextView.class);
    addMarginButtonView = view;
    // ButterKnife's debouncing listener drops a rapid second tap, so a double tap submits the
    // margin change only once.
    view.setOnClickListener(new DebouncingOnClickListener(){

      @Override
      public void doClick(View p0) {
        target.onAddMarginButtonClicked();
      }

    });
    view = Utils.findRequiredView(source, R.id.removeMarginViewButton, "field 'mRemoveMarginViewButton' and method 'onRemoveMarginButtonClicked'");
    target.mRemoveMarginViewButton = Utils.castView(view, R.id.removeMarginViewButton, "field 'mRemoveMarginViewButton'", TextView.class);
    removeMarginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){

      @Override
      public void doClick(View p0) {
        target.onRemoveMarginButtonClicked();
      }

    });
    // Bound only to a method, so no cast and no fragment field.
    view = Utils.findRequiredView(source, R.id.closeTransferMarginViewButton, "method 'onCloseTransferMarginViewButtonClicked'");
    closeTransferMarginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){

      @Override
      public void doClick(View p0) {
        target.onCloseTransferMarginViewButtonClicked();
      }

    });
  }

  @Override
  public void unbind() {
    OpenPositionsRDV2Fragment target = this.target;
    // target is nulled next, so a second unbind of the same binding throws here instead of
    // silently repeating.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulling releases the views with the destroyed view tree and makes the fragment's null guards
    // skip further UI updates.
    target.mSwipeRefreshLayout = null;
    target.mOpenOrdersRecyclerView = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mTransferMarginView = null;
    target.mTransferMarginLoadingView = null;
    target.mTransferMarginLoadingImage = null;
    target.mMarginTypesRadioGroup = null;
    target.mCurrentPositionValue = null;
    target.mAssignedMarginValue = null;
    target.mAvailableMarginView = null;
    target.mAvailableMarginValue = null;
    target.mMaxRemovableView = null;
    target.mMaxRemovableValue = null;
    target.mMarginValue = null;
    target.mAddMarginViewButton = null;
    target.mRemoveMarginViewButton = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    addMarginButtonView.setOnClickListener(null);
    addMarginButtonView = null;
    removeMarginButtonView.setOnClickListener(null);
    removeMarginButtonView = null;
    closeTransferMarginButtonView.setOnClickListener(null);
    closeTransferMarginButtonView = null;
  }
}
