/*
 * Presents the top-ranking bot list and handles taps on its entries. loadTopRanking is the single
 * loading path. It rate-limits itself, then either shows an empty state (ranking blocked or not
 * logged in) or asks SignalPresenter for all bots, with TopUsersCallback filling topUsers and the
 * view asynchronously. The billing session is created in the constructor, connected in
 * startRanking when logged in with billing enabled, and released in stopSession. onBotSelected
 * checks login and bot readiness, logs an analytics event, and then either shows a message or
 * opens the ranking user bots screen.
 */
package app.bots.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import java.util.ArrayList;

import app.base.model.ProviderBase;
import app.billing.callback.PurchaseFlowCallback;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.ArtistView;
import rx.android.schedulers.AndroidSchedulers;
import app.trading.model.PositionBook;
import rx.schedulers.Schedulers;

public class TopRankingPresenter extends ProviderBase implements ArtistView {
    protected Context context;
    protected MainRDActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;
    /**
     * Billing session. Its login, premium and email state gate loading and selection, and
     * TopUsersCallback reads it directly.
     */
    BillingBridge session;
    ArtistView.ArtistListener view;
    /**
     * The list handed to the view by TopUsersCallback; it is cleared at the start of every load
     * that gets past the rate limit.
     */
    ArrayList<PositionBook> topUsers;
    /**
     * Set by loadTopRanking and cleared by ResetRefreshFlagTask about one second later. Calls in
     * between return immediately.
     */
    boolean refreshPending = false;

    public TopRankingPresenter(ArtistView.ArtistListener view, Context context, MainRDActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        session = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        topUsers = new ArrayList<>();
    }

    private void refreshSessionData() {
        // Purchase and subscription clients are connected only for a logged-in session with
        // billing enabled, and neither connection gets a flow callback.
        if (session.isLoggedIn() && session.isBillingEnabled()) {
            session.connectPurchaseClient((Activity) activity, (PurchaseFlowCallback) null);
            session.connectSubscriptionClient((Activity) activity, (PurchaseFlowCallback) null);
        }
    }

    final void loadTopRanking() {
        // ignore repeated requests until the flag is reset a second later
        if (refreshPending) {
            return;
        }
        // Example: a call at t=0 loads; a call at t=0.5 s is ignored; after the reset at about t=1
        // s, the next call loads again.
        refreshPending = true;
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new ResetRefreshFlagTask(this), 1000);
        // The list is emptied first; each branch then calls hideLoading itself or leaves it to
        // TopUsersCallback.
        view.showLoading();
        topUsers.clear();
        // A blocked ranking takes priority over login state. The view gets an empty list with both
        // flags false.
        boolean rankingBlocked = SessionManager.getInstance(activity).isRankingBlocked();
        if (rankingBlocked) {
            view.hideLoading();
            view.showEmptyView("Top Ranking users currently not available");
            ArrayList<PositionBook> empty = new ArrayList<>();
            view.setupList(empty, false, false);
            return;
        }
        // Only a logged-in session fetches. The loading view stays up until TopUsersCallback hides
        // it, on success or error.
        if (session.isLoggedIn()) {
            view.hideEmptyView();
            view.hideErrorView();
            SignalPresenter.getInstance(context).loadAllBotsV2(new TopUsersCallback(this));
        } else {
            view.hideLoading();
            view.showEmptyView("Please login to see the Top Ranking users");
            topUsers.clear();
            ArrayList<PositionBook> empty = new ArrayList<>();
            view.setupList(empty, false, false);
        }
    }

    /**
     * Defers RunnableTask by 200 ms on a Handler bound to the calling thread's looper.
     */
    public void scheduleDelayedLoad() {
        Handler loader = new Handler();
        loader.postDelayed(new RunnableTask(this), 200);
    }

    public void refreshRanking() {
        loadTopRanking();
    }

    private void onCreateHook() {
    }

    public void onPauseHook() {
    }

    public void stopSession() {
        session.release();
    }

    public void onRankingRequested() {
        loadTopRanking();
    }

    public void startRanking() {
        onCreateHook();
        refreshSessionData();
    }

    /**
     * A null bot does nothing. Otherwise the bot is stored on the SignalPresenter singleton before
     * navigation starts.
     */
    private void placeBotOrder(PositionBook b) {
        if (b != null) {
            if (b.getLabel() != null && !b.getLabel().isEmpty()) {
                b.getLabel().equalsIgnoreCase("KRK");
            }
            SignalPresenter.getInstance(context).setPositionBook(b);
            Navigator.openRankingUserBots(activity);
        }
    }

    /**
     * A tap has three outcomes. If not logged in, it logs SeeBotNotLogged and shows the
     * unavailable message. If logged in but the bot is not ready, it shows a not-enabled message,
     * or, when bot ranking is enabled, logs SeeBotNotPurchased and shows a dialog. Otherwise it
     * logs SeeBot and opens the bot.
     */
    public void onBotSelected(PositionBook bot) {
        boolean loggedIn = session.isLoggedIn();
        if (loggedIn) {
            if (!bot.isReady()) {
                boolean trusted = SignalPresenter.getInstance(context).isBotRankingEnabled();
                if (!trusted) {
                    view.showSeeBotsNotEnabledMessage();
                } else {
                    String email = session.getEmail();
                    // The device value is the Settings.Secure android_id. Events are logged only
                    // when an email is present, and they carry the email, that id and the bot
                    // total as rank.
                    String imei = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id");
                    if (email != null && !email.isEmpty()) {
                        Answers answers = Answers.getInstance();
                        CustomEvent customEvent = new CustomEvent("SeeBotNotPurchased");
                        customEvent.putCustomAttribute("email", email);
                        customEvent.putCustomAttribute("userDevice", imei);
                        String rank = String.valueOf(bot.getTotal());
                        customEvent.putCustomAttribute("rank", rank);
                        answers.logCustom(customEvent);
                    }
                    view.showSeeBotsNotEnabledDialog();
                }
                return;
            }
            String email = session.getEmail();
            String imei = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id");
            if (email != null && !email.isEmpty()) {
                Answers answers = Answers.getInstance();
                CustomEvent customEvent = new CustomEvent("SeeBot");
                customEvent.putCustomAttribute("email", email);
                customEvent.putCustomAttribute("userDevice", imei);
                String rank = String.valueOf(bot.getTotal());
                customEvent.putCustomAttribute("rank", rank);
                answers.logCustom(customEvent);
            }
            placeBotOrder(bot);
        } else {
            // The not-logged-in event carries only the rank, with no email or device id.
            Answers answers = Answers.getInstance();
            CustomEvent customEvent = new CustomEvent("SeeBotNotLogged");
            String rank = String.valueOf(bot.getTotal());
            customEvent.putCustomAttribute("rank", rank);
            answers.logCustom(customEvent);
            view.showRankingNotAvailableMessage();
        }
    }
}
