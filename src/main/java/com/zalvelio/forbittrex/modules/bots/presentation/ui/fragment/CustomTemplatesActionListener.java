/*
 * Forwards the template list's row actions to the presenter of CustomTemplatesRDFragment, one call
 * per action, with the template passed unchanged. Editing goes to onTemplateEditRequested, removal
 * to onTemplateDeleted and copying to onTemplateSelected.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TemplateAdapter;
import app.trading.model.SecurityHolding;

class CustomTemplatesActionListener implements TemplateAdapter.TemplateActionListener {

  final CustomTemplatesRDFragment fragment;

  CustomTemplatesActionListener(CustomTemplatesRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEditTemplate(SecurityHolding template) {
    this.fragment.presenter.onTemplateEditRequested(template);
  }

  @Override
  public void onRemoveTemplate(SecurityHolding template) {
    this.fragment.presenter.onTemplateDeleted(template);
  }

  @Override
  public void onCopyTemplate(SecurityHolding template) {
    this.fragment.presenter.onTemplateSelected(template);
  }
}
