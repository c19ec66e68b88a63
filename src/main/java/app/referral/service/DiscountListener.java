/*
 * Stores the referral discount from a configuration snapshot on ReferralManager.
 */
package app.referral.service;

import app.billing.orders.sync.SessionManager;
import com.google.firebase.database.DataSnapshot;

class DiscountListener implements SessionManager.ConfigCallback  {

    final ReferralManager owner;

    /**
     * Constructor
     * @param obj the owner
     */
    DiscountListener(ReferralManager obj) {
        this.owner = obj;
    }

    @Override
    public void onConfig(DataSnapshot dataSnapshot) {
        int discount = 0;
        try {
            // A missing child yields null, whose unboxing throws, so the discount falls back to 0.
            discount = dataSnapshot.child("discount").getValue(Integer.class);
        } catch (Exception e) {
        }
        owner.setDiscount(discount);
    }
}
