/*
 * Turns a click into a removal request for one PositionEntry, sent to the owning ConditionEditor's
 * listener; with no listener set the click is ignored.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ItemClickListener3 implements View.OnClickListener {

    final ConditionEditor owner;

    final PositionEntry item;

    ItemClickListener3( ConditionEditor owner, PositionEntry item )
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick( View view )
    {
        if( owner.listener != null ) {
            owner.listener.onOperationRemoved( item );
        }
    }

}
