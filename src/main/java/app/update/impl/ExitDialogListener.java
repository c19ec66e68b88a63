package app.update.impl;

import b.a.a.l;

/**
 * Confirm action: opens the store link, then finishes the activity.
 */
class ExitDialogListener implements l.j {
    final UpdatePresenter owner;

    ExitDialogListener(UpdatePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(l dialog, b.a.a.c_2 action) {
        this.owner.openStoreLink();
        this.owner.activity.finish();
    }
}
