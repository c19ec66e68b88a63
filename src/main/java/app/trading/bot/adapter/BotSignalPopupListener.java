/*
 * Shows a small info popup below the row's linkGroupImage that names the signal which created the
 * bot. A new PopupWindow is built and inflated on every click.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.melsatra.model.CoinInfo;

import com.profittrading.forkraken.R;

class BotSignalPopupListener implements View.OnClickListener {

    final TradingBotAdapter2 owner;
    final CoinInfo signal;
    final TradingBotAdapter2.RowHolder holder;

    BotSignalPopupListener(TradingBotAdapter2 owner, CoinInfo signal, TradingBotAdapter2.RowHolder holder) {
        this.owner = owner;
        this.signal = signal;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PopupWindow popup = new PopupWindow(owner.context);
        LayoutInflater inflater = (LayoutInflater)
                owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout params, so the size is set
        // explicitly to wrap content below.
        View view = inflater.inflate(R.layout.popup_content, null);
        popup.setContentView(view);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        String signalName = signal.getName();
        // The bot_signal_created_info_text resource is a format string, and the signal's name
        // fills its placeholder.
        String info = String.format(owner.context.getString(R.string.bot_signal_created_info_text), signalName);
        TextView textView = (TextView) view.findViewById(R.id.info);
        textView.setText(info);
        // A background drawable is set so that, together with outside-touchable and focusable, a
        // tap outside the popup or Back dismisses it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(holder.linkGroupImage);
    }
}
