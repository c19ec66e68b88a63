/*
 * Forwards clicks on the save button of the leverage view to the fragment's
 * onSaveUpdateLeverageViewButtonClicked.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener drops clicks until the previous click's posted re-enable
 * runs.
 */
class PumpRDSaveLeverageClickListener extends DebouncingOnClickListener {
  final PumpRDFragment_ViewBinding binding;
  final PumpRDFragment fragment;

  PumpRDSaveLeverageClickListener (PumpRDFragment_ViewBinding binding,
                                   PumpRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onSaveUpdateLeverageViewButtonClicked();
  }
}
