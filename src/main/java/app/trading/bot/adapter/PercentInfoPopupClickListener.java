/*
 * Shows an information popup under a TrailingSellHolder row's sellPercentageTypeInfo view when
 * clicked. It inflates popup_content_rd and sizes the window to its content. The info TextView
 * gets one of two string resources: the selector variant when the bound PositionEntry reports
 * isPreferred(), otherwise the plain percentage text. A new PopupWindow is built on every click,
 * and the listener keeps no reference to it.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.trading.model.PositionEntry;

import com.profittrading.forkraken.R;

class PercentInfoPopupClickListener implements View.OnClickListener
{
	final ConditionEditor owner;
	final PositionEntry field;
	final ConditionEditor.TrailingSellHolder row;

	PercentInfoPopupClickListener(ConditionEditor ref, PositionEntry sb, ConditionEditor.TrailingSellHolder r)
	{
		owner = ref;
		field = sb;
		row = r;
	}

	@Override
	public void onClick(View v)
	{
		// Initialize a new instance of popup window
		final PopupWindow popupWindow = new PopupWindow(owner.context);

		LayoutInflater layoutInflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the layout root's own layout params, so the
		// WRAP_CONTENT sizes set on the window decide its size.
		View popupSelectorView = layoutInflater.inflate(R.layout.popup_content_rd,null);

		// Set the popup window layout
		popupWindow.setContentView(popupSelectorView);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		// Together with the background drawable set before showing, outside-touchable and
		// focusable let a tap outside the popup or the back key close it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		// Find the TextView in the popup layout
		String infoText = (field.isPreferred() ? owner.context.getString(R.string.percentage_units_info_with_selector_text) : owner.context.getString(R.string.percentage_units_info_text));
		// The inflated layout must contain a TextView with id info, or findViewById returns null
		// and setText throws.
		TextView txtInfo = popupSelectorView.findViewById(R.id.info);

		txtInfo.setText(infoText);

		// finally, show the popup window on app
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The popup is anchored at the bottom-left of the info view, so it opens just below the
		// view that was tapped.
		popupWindow.showAsDropDown(row.sellPercentageTypeInfo);
	}
}
