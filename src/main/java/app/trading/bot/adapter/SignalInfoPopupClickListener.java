/*
 * Shows an information popup under a TradingBotAdapter3 row's linkGroupImage when clicked. It
 * inflates popup_content and sizes the window to its content. The layout's info TextView gets the
 * bot_signal_created_info_text resource, formatted with the bound coin's name. A new PopupWindow
 * is built on every click, and the listener keeps no reference to it.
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

class SignalInfoPopupClickListener implements View.OnClickListener
{
	final TradingBotAdapter3 owner;
	final TradingBotAdapter3.BotViewHolder row;
	final CoinInfo coin;

	SignalInfoPopupClickListener(TradingBotAdapter3 ref, CoinInfo c, TradingBotAdapter3.BotViewHolder r)
	{
		owner = ref;
		row = r;
		coin = c;
	}

	@Override
	public void onClick(View view)
	{
		// Initialize a new instance of popup window
		final PopupWindow popupWindow = new PopupWindow(owner.context);

		LayoutInflater layoutInflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the layout root's own layout params, so the
		// WRAP_CONTENT sizes set on the window decide its size.
		View popupSelectorView = layoutInflater.inflate(R.layout.popup_content, null);

		// Set the popup window layout
		popupWindow.setContentView(popupSelectorView);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		// Together with the background drawable set before showing, outside-touchable and
		// focusable let a tap outside the popup or the back key close it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		// Find the TextView in the popup layout
		String coinName = coin.getName();
		String infoTemplate = owner.context.getString(R.string.bot_signal_created_info_text);
		// String.format puts coinName into the template's format specifier; for a template "Signal
		// for %s" and the name "ABC", the text reads "Signal for ABC". A null name appears as the
		// word null.
		String infoText = String.format(infoTemplate, coinName);

		TextView txtInfo = popupSelectorView.findViewById(R.id.info);

		txtInfo.setText(infoText);

		// finally, show the popup window on app
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The popup is anchored at the bottom-left of linkGroupImage, so it opens just below the
		// tapped image.
		popupWindow.showAsDropDown(row.linkGroupImage);
	}
}
