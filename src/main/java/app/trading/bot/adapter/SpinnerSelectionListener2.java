/*
 * Reports a leverage choice for one PositionEntry to the ConditionEditor's listener and shows the
 * chosen option's text in the stop-loss holder.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {

    final ConditionEditor adapter;

    final PositionEntry item;

    final ConditionEditor.StopLossHolder holder;

    SpinnerSelectionListener2( ConditionEditor adapter, PositionEntry item, ConditionEditor.StopLossHolder holder )
    {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onItemSelected( AdapterView<?> parentView, View selectedItemView, int position, long id )
    {
        // With no listener, neither the report nor the label update happens.
        if( adapter.listener != null ) {
            adapter.listener.onLeverageSelected( item, position );
            // The same position indexes the listener call and trailingLeverageOptions, so that
            // list must follow the spinner's item order and hold String entries.
            String value = (String) adapter.trailingLeverageOptions.get( position );
            holder.leverageValue.setText( value );
        }
    }

    @Override
    public void onNothingSelected( AdapterView<?> parentView) {
    }

}
