/*
 * Shows a small popup under a TopRankingAdapter row's exchange logo, holding detail-info text
 * formatted from the captured string. Each tap inflates a fresh popup_content layout sized to its
 * content. The popup is anchored to holder.exchangeLogo, not to the tapped view.
 */
package app.trading.bot.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.profittrading.forkraken.R;

class UserExchangeInfoClickListener implements View.OnClickListener {

  final TopRankingAdapter host;
  final String info;
  final TopRankingAdapter.RankingViewHolder holder;

  UserExchangeInfoClickListener(TopRankingAdapter host, String info, TopRankingAdapter.RankingViewHolder holder) {
    this.host = host;
    this.info = info;
    this.holder = holder;
  }

  @Override
  public void onClick(View anchorView) {
    PopupWindow popup = new PopupWindow(host.context);
    LayoutInflater layoutInflater = (LayoutInflater) host.context
            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    View mPopup = layoutInflater.inflate(R.layout.popup_content, null);

    popup.setContentView(mPopup);
    popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
    // Outside-touchable plus focusable lets a tap outside the popup, or the back key, close it.
    popup.setOutsideTouchable(true);
    popup.setFocusable(true);

    // The resource string is the format pattern and info fills its placeholder, using the default
    // locale.
    String text = String.format(host.context.getString(R.string.user_exchange_detail_info_text), info);
    TextView textView = (TextView) mPopup.findViewById(R.id.info);
    textView.setText(text);

    // A non-null background is needed for outside-touch dismissal on older Android releases; this
    // empty drawable draws nothing.
    popup.setBackgroundDrawable(new BitmapDrawable());

    popup.showAsDropDown(holder.exchangeLogo);
  }
}
