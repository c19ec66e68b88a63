package app.coupon;

import app.base.model.ProviderListener;

public interface CouponContract extends ProviderListener {

    /**
     * Callbacks for the coupon screen. Which one runs depends on the activation time and the
     * number of coupon days.
     */
    interface CouponView {

        /**
         * Se llama cuando no hay fecha de activación válida
         */
        void showCouponSuccess();

        /**
         * Se llama cuando el cupón no tiene días de validez
         */
        void showCouponError();

        /**
         * @param value porcentaje de descuento
         * @param bitmap código del cupón
         * @param couponDate fecha de caducidad
         */
        void showCouponDialog(int value, String bitmap, String couponDate);

        /**
         * Called from onCreate before the coupon date is requested.
         */
        void closeCoupon();
    }
}
