/*
 * Presenter that reads the discount from ReferralManager and the referral code from
 * SessionManager, fetches the server time asynchronously, and derives a short code from a key, a
 * timestamp and a discount. requestTime runs ReferralManager's time Observable on the inherited
 * schedulers. It hands the result to the callback through TimeCallbackSubscriber and keeps the
 * subscription in a CompositeSubscription.
 */
package app.referral.api.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.orders.sync.SessionManager;
import app.mvp.base.ScheduledPresenter;
import app.referral.api.ReferralTimeApi;
import app.referral.service.ReferralManager;

import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public class ReferralTimeImpl extends ScheduledPresenter implements ReferralTimeApi {

    private Handler mainHandler = null;
    private CompositeSubscription subscriptions = null;
    private Context context = null;


    /**
     * Constructor
     * @param observeOn Observable Scheduler
     * @param subscribeOn Subscription Scheduler
     * @param ctx the context
     */
    public ReferralTimeImpl(Scheduler observeOn, Scheduler subscribeOn, Context ctx) {
        super(observeOn,subscribeOn);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.subscriptions = new CompositeSubscription();
        this.context = ctx;
    }

    public void initialize() {
        // The first getInstance call builds the manager, which registers its database listeners
        // when the session is logged in.
        ReferralManager manager = ReferralManager.getInstance(context);

    }

    public int getCount() {
        ReferralManager manager = ReferralManager.getInstance(context);
        // Returns the discount last stored by DiscountListener, which is 0 until a snapshot
        // arrives.
        return manager.getDiscount();
    }

    public String getReferralCode() {
        SessionManager manager = SessionManager.getInstance(context);
        return manager.getReferralCode();
    }

    public void requestTime(TimeCallback callback) {
        if (subscriptions != null) {
            subscriptions.add(ReferralManager.getInstance(context).getServerTime()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(new TimeCallbackSubscriber(this, callback))
            );
        }
    }


    /**
     * Generate a referral code
     *
     * @param key          the key
     * @param timeStamp    the time stamp
     * @param discount     the discount
     * @param addDelimiter True to use every character of the key, else only the first five
     * @return Referral Code
     */
    public String generateCode(String key, String timeStamp, int discount, boolean addDelimiter) {
        String code = "";
        int value = 0;

        try {
            if (addDelimiter == true) {
                code += key;
                code += "-";
                for (int i = 0; i < key.length(); i++) {
                    char c = key.charAt(i);
                    // Characters at even positions add their code, and characters at odd positions
                    // subtract it; the five-character branch below does the same.
                    if (i % 2 == 0) {
                        value+=c;
                    } else  {
                        value-=c;
                    }
                }
            } else {
                code += key;
                code += "-";
                // This loop assumes at least five characters. A shorter key throws, and the outer
                // catch then returns only the key and the dash.
                for (int i = 0; i < 5; i++) {
                    char c = key.charAt(i);
                    if (i % 2 == 0) {
                        value+=c;
                    } else  {
                        value-=c;
                    }
                }
            }
            for (int i = 0; i < timeStamp.length(); i++) {
                char c = timeStamp.charAt(i);
                value+=c;
            }
            value-=(6*discount);
            // A discount of 0 zeroes the value at this step, which leaves only the square term
            // below.
            value*=(2*discount);
            String substr = timeStamp.substring(0,2);
            try {
                // If the first two characters are not numeric, the square term is skipped. A
                // timestamp shorter than two characters has already thrown at substring and falls
                // to the outer catch.
                int v = Integer.valueOf(substr);
                if (v % 2 == 0) {
                    value+=(v*v);
                } else {
                    value-=(v*v);
                }
            } catch (Exception e) {
            }
            int val = Math.abs(value) % 1000;
            // Example with key ABCDE, timestamp 12, discount 1 and the five-character branch:
            // 65-66+67-68+69=67; adding 49+50 gives 166; minus 6 is 160; times 2 is 320; plus 12
            // squared is 464. The code is ABCDE-464, and smaller values are zero-padded, so 7
            // becomes 007.
            code+=String.format("%03d",val);

        } catch (Exception e) {

        }

        return code;
    }


}
