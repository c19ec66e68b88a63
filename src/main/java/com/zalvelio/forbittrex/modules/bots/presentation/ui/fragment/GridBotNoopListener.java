package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

/**
 * Any action on this dialog passes nothing to the fragment or presenter.
 */
class GridBotNoopListener implements b.a.a.l.j {

    final GridBotRDFragment fragment;

    GridBotNoopListener(GridBotRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
    }

}
