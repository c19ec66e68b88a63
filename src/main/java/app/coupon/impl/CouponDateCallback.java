/*
 * Receives the coupon activation time and works out the coupon's expiry, code and display date for
 * the coupon dialog. It shows the error or success screen instead when the data does not allow
 * this.
 */
package app.coupon.impl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.referral.api.ReferralTimeApi;

class CouponDateCallback implements ReferralTimeApi.TimeCallback {

    final CouponPresenter owner;

    CouponDateCallback(CouponPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Long activationDate) {
        // The time is in seconds, since the expiry is multiplied by 1000 to get milliseconds. A
        // value of zero or less shows the success screen.
        if ( activationDate > 0 ) {
            int days = owner.userRepository.getCouponDays();
            if ( days > 0 ) {
                int percent =  owner.userRepository.getCouponPercent();
                // Caducidad en segundos: activación + días de validez
                long expires = activationDate + (days * 24 * 60 * 60);

                // For 30 days the expiry is the activation time plus 2,592,000 seconds. Both date
                // formats below use the default time zone, and the display date names the month in
                // English.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(expires * 1000);

                String displayDate = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + String.valueOf(calendar.get(Calendar.DATE)) + ", " + String.valueOf(calendar.get(Calendar.YEAR));
                String dateString = new SimpleDateFormat("ddMMyyyy").format(new Date(expires * 1000));
                String referralCode = owner.couponRepository.getReferralCode();
                String message = owner.couponRepository.generateCode(referralCode, dateString, percent, false);

                owner.view.showCouponDialog(percent, message, displayDate);

            } else {
                owner.view.showCouponError();
            }
        } else {
            owner.view.showCouponSuccess();
        }

    }
}
