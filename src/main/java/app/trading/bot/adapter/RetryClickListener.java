/*
 * On click, shows the owner's popup at the TrailingSellHolder row's infoView for the key given at
 * construction. It calls showPopup without any listener check.
 */
package app.trading.bot.adapter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final ConditionEditor.TrailingSellHolder holder;
  final String key;
  final ConditionEditor owner;

  RetryClickListener(ConditionEditor outerInstance, ConditionEditor.TrailingSellHolder trailingSellHolder, String str) {
    owner = outerInstance;
    holder = trailingSellHolder;
    key = str;
  }

  @Override
  public void onClick(View view) {
    owner.showPopup(holder.infoView, key);
  }
}
