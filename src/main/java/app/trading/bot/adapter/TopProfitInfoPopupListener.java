/*
 * On tap, builds a popup from popup_content, sets its info text to the
 * bot_exchange_creation_info_text resource formatted with the stored info string, and shows it as
 * a dropdown below the holder's exchange logo.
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

class TopProfitInfoPopupListener implements View.OnClickListener {
    final TopProfitAdapter owner;
    final String info;
    final TopProfitAdapter.TopProfitViewHolder holder;

    TopProfitInfoPopupListener(TopProfitAdapter owner, String info, TopProfitAdapter.TopProfitViewHolder holder) {
        this.owner = owner;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A fresh PopupWindow is created on every tap, and earlier ones are not reused.
        PopupWindow popWindow = new PopupWindow(owner.context);
        LayoutInflater layoutInflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = layoutInflater.inflate(R.layout.popup_content, null);
        popWindow.setContentView(popUpView);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable, together with the empty BitmapDrawable background set
        // below, let a touch outside the popup or the back key dismiss it.
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        String sinfo = String.format(owner.context.getString(R.string.bot_exchange_creation_info_text), info);
        TextView infoTv = (TextView) popUpView.findViewById(R.id.info);
        infoTv.setText(sinfo);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAsDropDown(holder.exchangeLogo);
    }
}
