/*
 * Forwards the index chosen in a bot settings price sign spinner to the settings view's listener,
 * paired with the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;
import app.trading.model.PositionEntry;

class OperationPriceSignSelectListener implements AdapterView.OnItemSelectedListener {
    private final BotSettingsView owner;
    private final PositionEntry item;

    OperationPriceSignSelectListener(BotSettingsView owner, PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // With a null listener the selection is lost, because the index is not saved anywhere
        // else.
        if (owner.listener != null) {
            owner.listener.onPriceSignChanged(item, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // n/a
    }
}
