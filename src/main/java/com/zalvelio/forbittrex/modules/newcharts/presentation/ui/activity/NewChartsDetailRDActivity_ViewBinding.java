/*
 * Connects NewChartsDetailRDActivity to its inflated layout. The constructor looks up each
 * required view by id, assigns the activity's fields and attaches debounced click listeners that
 * call the activity's click methods. unbind sets every field to null, detaches the listeners and
 * can run only once, because the cleared target is checked first.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.profittrading.forkraken.R;

public class NewChartsDetailRDActivity_ViewBinding implements Unbinder
{
  private NewChartsDetailRDActivity target;
  /**
   * These views are kept only so unbind can remove their click listeners. Except for the add
   * button, none of them is assigned to an activity field.
   */
  private View addIndicatorButtonView;
  private View indicatorsButtonView;
  private View closeIndicatorsButtonView;
  private View closeAddIndicatorViewButtonView;
  private View tradingViewButtonView;
  
  public NewChartsDetailRDActivity_ViewBinding(final NewChartsDetailRDActivity target, View source)
  {
    this.target = target;
    // findRequiredViewAsType also checks the view's class. findRequiredView, used for the plain
    // View fields, checks only that the id exists.
    target.mChartWebView = Utils.findRequiredViewAsType(source, R.id.chartWebView, "field 'mChartWebView'", CustomWebView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mIntervalSpinner = Utils.findRequiredViewAsType(source, R.id.intervalSpinner, "field 'mIntervalSpinner'", AppCompatSpinner.class);
    target.mStyleSpinner = Utils.findRequiredViewAsType(source, R.id.styleSpinner, "field 'mStyleSpinner'", AppCompatSpinner.class);
    target.mTradingViewSymbolLabel = Utils.findRequiredViewAsType(source, R.id.tradingViewSymbolLabel, "field 'mTradingViewSymbolLabel'", TextView.class);
    target.mIndicatorsView = Utils.findRequiredView(source, R.id.indicatorsView, "field 'mIndicatorsView'");
    target.mIndicatorsSelectorRecyclerView = Utils.findRequiredViewAsType(source, R.id.indicatorsSelectorRecyclerView, "field 'mIndicatorsSelectorRecyclerView'", RecyclerView.class);
    target.mIndicatorsSelectorEmptyView = Utils.findRequiredView(source, R.id.indicatorsSelectorEmptyView, "field 'mIndicatorsSelectorEmptyView'");
    // One lookup serves both the button field and its click method, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.addIndicatorButton, "field 'mAddIndicatorButton' and method 'onAddIndicatorButtonClicked'");
    // castView checks that the view found is a FloatingActionButton before assigning it to the
    // field.
    target.mAddIndicatorButton = Utils.castView(view, R.id.addIndicatorButton, "field 'mAddIndicatorButton'", FloatingActionButton.class);
    addIndicatorButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a quick double tap calls the handler once. Each anonymous listener captures the
    // final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onAddIndicatorButtonClicked();
      }
    });
    target.mAddIndicatorView = Utils.findRequiredView(source, R.id.addIndicatorView, "field 'mAddIndicatorView'");
    target.mAddIndicatorsRecyclerView = Utils.findRequiredViewAsType(source, R.id.addIndicatorsRecyclerView, "field 'mAddIndicatorsRecyclerView'", RecyclerView.class);
    // Found only to attach a click listener; the activity has no field for this view.
    indicatorsButtonView = Utils.findRequiredView(source, R.id.indicatorsButton, "method 'onIndicatorsButtonClicked'");
    indicatorsButtonView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onIndicatorsButtonClicked();
      }
    });
    closeIndicatorsButtonView = Utils.findRequiredView(source, R.id.closeIndicatorsButton, "method 'onCloseIndicatorsButtonClicked'");
    closeIndicatorsButtonView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onCloseIndicatorsButtonClicked();
      }
    });
    closeAddIndicatorViewButtonView = Utils.findRequiredView(source, R.id.closeAddIndicatorViewButton, "method 'onCloseAddIndicatorViewButtonClicked'");
    closeAddIndicatorViewButtonView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onCloseAddIndicatorViewButtonClicked();
      }
    });
    // The listener is on the tradingViewView id rather than on the symbol label itself.
    tradingViewButtonView = Utils.findRequiredView(source, R.id.tradingViewView, "method 'onTradingViewSymbolButtonClicked'");
    tradingViewButtonView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onTradingViewSymbolButtonClicked();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    NewChartsDetailRDActivity target = this.target;
    if (target == null) {
      // A second unbind fails here, so the activity calls it once, in onDestroy, behind its own
      // null check.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first means any later unbind call hits the check above.
    this.target = null;
    target.mChartWebView = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mIntervalSpinner = null;
    target.mStyleSpinner = null;
    target.mTradingViewSymbolLabel = null;
    target.mIndicatorsView = null;
    target.mIndicatorsSelectorRecyclerView = null;
    target.mIndicatorsSelectorEmptyView = null;
    target.mAddIndicatorButton = null;
    target.mAddIndicatorView = null;
    target.mAddIndicatorsRecyclerView = null;
    // Each listener keeps a reference to the activity through the captured target. Removing the
    // listeners, then dropping the views, lets both the views and the activity be freed.
    addIndicatorButtonView.setOnClickListener(null);
    addIndicatorButtonView = null;
    indicatorsButtonView.setOnClickListener(null);
    indicatorsButtonView = null;
    closeIndicatorsButtonView.setOnClickListener(null);
    closeIndicatorsButtonView = null;
    closeAddIndicatorViewButtonView.setOnClickListener(null);
    closeAddIndicatorViewButtonView = null;
    tradingViewButtonView.setOnClickListener(null);
    tradingViewButtonView = null;
  }
}
