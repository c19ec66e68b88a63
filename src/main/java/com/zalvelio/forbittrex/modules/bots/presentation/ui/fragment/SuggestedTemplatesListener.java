/*
 * Forwards a template chosen in the suggested-templates list to the presenter of
 * SuggestedTemplatesRDFragment through onTemplateClicked, passing the SecurityHolding unchanged.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TemplateAdapter2;
import app.trading.model.SecurityHolding;

class SuggestedTemplatesListener implements TemplateAdapter2.OnTemplateSelectedListener {

  final SuggestedTemplatesRDFragment fragment;

  SuggestedTemplatesListener(SuggestedTemplatesRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTemplateSelected(SecurityHolding security) {
    this.fragment.presenter.onTemplateClicked(security);
  }
}
