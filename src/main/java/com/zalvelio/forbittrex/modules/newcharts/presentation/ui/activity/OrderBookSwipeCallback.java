/*
 * Swipe handler for the indicator list. A swipe removes the row's item from the adapter and
 * reports it to the presenter. During the gesture only the row's container view moves.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import app.signal.model.SignalGroupInfo;
import app.chart.adapters.SwitchIndicatorsAdapter;

class OrderBookSwipeCallback extends ItemTouchHelper.SimpleCallback {
    final NewChartsDetailRDActivity activity;

    OrderBookSwipeCallback(NewChartsDetailRDActivity newChartsDetailRDActivity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        activity = newChartsDetailRDActivity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true reports each drag as accepted, though no reordering happens here.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int swipedPosition = viewHolder.getAdapterPosition();
        // The item is fetched before removal, because removing it shifts later items into the
        // swiped position.
        SignalGroupInfo signal = activity.indicatorsSelectorAdapter.getItem(swipedPosition);
        // The adapter drops the item even when there is no presenter to inform.
        activity.indicatorsSelectorAdapter.removeItem(swipedPosition);
        if (activity.presenter != null) {
            activity.presenter.removeItem(signal);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The cast expects every row to use SwitchIndicatorViewHolder. Moving only containerView
        // leaves the rest of the row in place behind it.
        View foregroundView = ((SwitchIndicatorsAdapter.SwitchIndicatorViewHolder) viewHolder).containerView;
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }
}
