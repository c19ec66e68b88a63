/*
 * On each click, builds a new popup from popup_content and anchors it just below the holder's
 * exchange logo. The popup shows bot_exchange_creation_info_text used as a format string with the
 * stored text as its argument. The owning TradingBotAdapter4 supplies only the context.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.profittrading.forkraken.R;

class InfoPopupClickListener implements View.OnClickListener {

    final TradingBotAdapter4 owner;
    final String text;
    final TradingBotAdapter4.ItemViewHolder holder;

    InfoPopupClickListener(final TradingBotAdapter4 owner, final String text, final TradingBotAdapter4.ItemViewHolder holder){
        this.owner = owner;
        this.text = text;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final PopupWindow popUp = new PopupWindow(owner.context);
        final LayoutInflater layoutInflater = (LayoutInflater)owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the popup window supplies its own container.
        final View popupView = layoutInflater.inflate(R.layout.popup_content, null);
        popUp.setContentView(popupView);
        popUp.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popUp.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches plus focus let the popup close when the user taps elsewhere or presses
        // back.
        popUp.setOutsideTouchable(true);
        popUp.setFocusable(true);
        final String formatted = String.format(owner.context.getString(R.string.bot_exchange_creation_info_text), text);
        final TextView tv = (TextView)popupView.findViewById(R.id.info);
        tv.setText(formatted);
        // An empty BitmapDrawable gives the window a background, which older platform versions
        // need before an outside touch dismisses it.
        popUp.setBackgroundDrawable(new BitmapDrawable());
        popUp.showAsDropDown(holder.exchangeLogo);
    }
}
