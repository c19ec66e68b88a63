/*
 * Presenter contract whose nested callback receives a fetched server time.
 */
package app.referral.api;

import app.mvp.base.Presenter;

/**
 * Referral Time API
 */
public interface ReferralTimeApi extends Presenter {

    interface TimeCallback {

        void onResult(Long timeValue);
    }
}
