/*
 * Passes a tap on to the TrailingSellHolder's leverage spinner via performClick, so this view
 * works as a trigger for that spinner.
 */
package app.trading.bot.adapter;

import android.view.View;

class ButtonClickListener6 implements View.OnClickListener {
    final ConditionEditor adapter;
    final ConditionEditor.TrailingSellHolder holder;

    ButtonClickListener6(ConditionEditor operationAdapter2, ConditionEditor.TrailingSellHolder trailingSellHolder) {
        this.adapter = operationAdapter2;
        this.holder = trailingSellHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.leverageSpinner.performClick();
    }
}
