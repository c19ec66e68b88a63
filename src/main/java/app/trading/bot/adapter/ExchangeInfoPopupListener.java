/*
 * On a tap, builds a new popup from popup_content and shows it below the row's exchange logo. The
 * popup's info text is a string resource with the exchange name formatted into it. A fresh window
 * is made on every tap, and this class keeps no reference to it.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.profittrading.forkraken.R;

/**
 * Shows the exchange info popup below the exchange logo.
 */
class ExchangeInfoPopupListener implements View.OnClickListener {

    private final TopProfitAdapter2 owner;
    private final String exchangeName;
    private final TopProfitAdapter2.TopProfitViewHolder holder;

    ExchangeInfoPopupListener(TopProfitAdapter2 owner, String exchangeName, TopProfitAdapter2.TopProfitViewHolder holder) {
        this.owner = owner;
        this.exchangeName = exchangeName;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PopupWindow pw = new PopupWindow(owner.context);
        LayoutInflater inflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the window's size comes from the WRAP_CONTENT values set
        // below and not from the layout's root params.
        View popupContent = inflater.inflate(R.layout.popup_content, null);
        pw.setContentView(popupContent);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets a touch outside the popup, or the back key, close
        // it.
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // exchangeName fills the first format slot of the resource string, formatted with the
        // default locale.
        String hintText = String.format(owner.context.getString(R.string.bot_exchange_creation_info_text), exchangeName);
        TextView hint = (TextView) popupContent.findViewById(R.id.info);
        hint.setText(hintText);
        // An empty background drawable is set because older Android releases need a background
        // before a popup closes on outside touch.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(holder.exchangeLogo);
    }
}
