// Stand-in for Crashlytics Answers (not served here): accepts analytics events and writes them to
// the log; there is no analytics service behind it.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static Answers instance;

    private Answers() {
    }

    /**
     * Makes its own instance on first call, so the result is never null; the real Answers returns
     * the kit registered through Fabric.with.
     */
    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    public void logLogin(LoginEvent event) {
        log(event);
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        log(event);
    }

    private void log(AnswersEvent<?> event) {
        Log.d("Answers", String.valueOf(event));
    }
}
