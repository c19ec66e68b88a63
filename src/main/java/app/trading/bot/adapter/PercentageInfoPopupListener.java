/*
 * On a tap, builds a new popup from popup_content_rd and anchors it below the sell row's
 * sellPercentageTypeInfo view. Which info text it shows depends on whether the row's position
 * entry is preferred. A fresh window is created on every tap, and the class does not keep it.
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

import app.trading.model.PositionEntry;

/**
 * Shows the percentage units info popup below the info icon.
 */
class PercentageInfoPopupListener implements View.OnClickListener {

    private final ConditionEditor owner;
    private final PositionEntry item;
    private final ConditionEditor.SellHolder holder;

    PercentageInfoPopupListener(ConditionEditor owner, PositionEntry item, ConditionEditor.SellHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PopupWindow pw = new PopupWindow(owner.context);
        LayoutInflater inflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The null parent means the root layout params are dropped, and the WRAP_CONTENT sizes set
        // next decide the window size.
        View popupContent = inflater.inflate(R.layout.popup_content_rd, null);
        pw.setContentView(popupContent);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with setFocusable, a touch outside the popup or the back key closes it.
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        // A preferred entry gets the text that mentions the selector, and any other entry gets the
        // plain percentage units text.
        String hintText = item.isPreferred() ? owner.context.getString(R.string.percentage_units_info_with_selector_text) : owner.context.getString(R.string.percentage_units_info_text);
        TextView hint = (TextView) popupContent.findViewById(R.id.info);
        hint.setText(hintText);
        // Older Android releases need a background drawable for the outside-touch dismissal to
        // work, so an empty one is set.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(holder.sellPercentageTypeInfo);
    }
}
