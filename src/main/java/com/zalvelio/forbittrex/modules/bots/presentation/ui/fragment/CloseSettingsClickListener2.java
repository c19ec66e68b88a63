/*
 * Forwards a debounced click on any bound view to the held PumpFragment's onCloseSettingsButton
 * handler, whichever view was pressed; the DebouncingOnClickListener base drops rapid repeat
 * clicks before doClick runs.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

class CloseSettingsClickListener2 extends butterknife.internal.DebouncingOnClickListener {
	final PumpFragment_ViewBinding binding;
	final PumpFragment fragment;

	CloseSettingsClickListener2(PumpFragment_ViewBinding binding, PumpFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onCloseSettingsButton();
	}
}
