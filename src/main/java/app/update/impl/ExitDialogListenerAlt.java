package app.update.impl;

import b.a.a.l;

/**
 * Accept action of the two-button dialog. It opens the store link, then finishes.
 */
class ExitDialogListenerAlt implements l.j {
    final UpdatePresenter owner;

    ExitDialogListenerAlt(UpdatePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(l dialog, b.a.a.c_2 action) {
        this.owner.openStoreLink();
        this.owner.activity.finish();
    }
}
