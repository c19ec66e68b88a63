package app.update.impl;

import b.a.a.l;

/**
 * Cancel action: skips the update and goes on to the main screen.
 */
class UpdateLaterListener implements l.j {
    final UpdatePresenter owner;

    UpdateLaterListener(UpdatePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(l dialog, b.a.a.c_2 action) {
        this.owner.finishActivity();
    }
}
