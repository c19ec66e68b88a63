/*
 * Builds and shows the options popup for one trading bot row when its options icon is clicked. The
 * bot's state picks which of the restart, pause, continue and edit items are visible before the
 * menu is shown. Item clicks go to an EditMenuItemListener that holds this object, so it can reach
 * the same adapter, holder and bot.
 */
package app.trading.bot.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import app.trading.model.StrategyOrder;

import com.profittrading.forkraken.R;

class BotMenuClickListener3 implements View.OnClickListener {

    final StrategyOrder bot;

    final TradingBotAdapter adapter;

    final TradingBotAdapter.NewRowViewHolder holder;

    BotMenuClickListener3( TradingBotAdapter adapter, TradingBotAdapter.NewRowViewHolder holder, StrategyOrder bot )
    {
        this.adapter = adapter;
        this.holder = holder;
        this.bot = bot;
    }

    @Override
    public void onClick( View view )
    {
        // Without an adapter listener the click does nothing at all, and no popup is built.
        if( adapter.listener != null ) {
            // The popup is anchored to the row's options icon rather than to the clicked view.
            PopupMenu popupMenu = new PopupMenu( adapter.context, holder.optionsIcon );
            popupMenu.inflate( R.menu.trading_bot_running_item_menu );
            popupMenu.setOnMenuItemClickListener( new EditMenuItemListener(this) );
            Menu menu = popupMenu.getMenu();
            // If the inflated menu comes back null, the popup is never shown.
            if( menu != null ) {
                // Checked in order: finished first, then paused, then any other state. Restart is only
                // made visible for finished bots; otherwise it keeps the menu resource's default.
                if( bot.isMarkedFinished() ) {
                    menu.findItem( R.id.restart ).setVisible( true );
                    menu.findItem( R.id.pause ).setVisible( false );
                    menu.findItem( R.id.cont ).setVisible( false );
                    menu.findItem( R.id.edit ).setVisible( true );
                } else if( bot.isPaused() ) {
                    menu.findItem( R.id.pause ).setVisible( false );
                    menu.findItem( R.id.cont ).setVisible( true );
                    menu.findItem( R.id.edit ).setVisible( true );
                } else {
                    menu.findItem( R.id.pause ).setVisible( true );
                    menu.findItem( R.id.cont ).setVisible( false );
                    menu.findItem( R.id.edit ).setVisible( false );
                }
                popupMenu.show();
            }
        }
    }

}
