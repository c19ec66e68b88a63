/*
 * ItemTouchHelper callback for the custom-templates list that reorders templates by drag. It keeps
 * three things in step: the adapter's data, the RecyclerView's animation and the presenter. Swipe
 * callbacks are ignored.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.RecyclerView;

class TemplatesDragCallback extends android.support.v7.widget.helper.ItemTouchHelper.SimpleCallback {

    final CustomTemplatesRDFragment fragment;

    TemplatesDragCallback(CustomTemplatesRDFragment fragment, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder viewHolder,
                     RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // The adapter's data is moved before notifyItemMoved, so the rows match the data when
        // RecyclerView animates. The presenter is told last with the same positions; dragging row
        // 3 up one step, for example, gives moveTemplate(3, 2), notifyItemMoved(3, 2) and
        // onTemplateMoved(3, 2).
        fragment.adapter.moveTemplate(fromPosition, toPosition);
        recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);

        fragment.presenter.onTemplateMoved(fromPosition, toPosition);

        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

}
