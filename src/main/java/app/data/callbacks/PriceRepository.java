/*
 * Serves OrderCallbacks requests through the exchange client singleton. Each request method builds
 * an Observable from the client, subscribes on one scheduler and observes on the other, and wraps
 * the listener in a subscriber that also receives this repository. Each subscription goes into a
 * CompositeSubscription, so release can cancel every one at once. After release the composite is
 * null, and the next request creates a new one, so the repository can still be used.
 */
package app.data.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.kraken.orders.KrakenClient;
import app.mvp.base.ScheduledPresenter;
import app.trade.api.OrderCallbacks;
import rx.Scheduler;
import rx.subscriptions.CompositeSubscription;

public class PriceRepository extends ScheduledPresenter implements OrderCallbacks {

    /**
     * Bound to the main Looper; it is set and cleared only in this class.
     */
    private Handler handler;
    private Context context;

    private CompositeSubscription disposables;

    /**
     * The two schedulers go to ScheduledPresenter, whose subscribeScheduler and observeScheduler
     * the request methods use.
     */
    public PriceRepository(Scheduler main, Scheduler background, Context context) {
        super(main, background);
        handler = new Handler(Looper.getMainLooper());
        disposables = new CompositeSubscription();
        this.context = context;
        // With a null context the client is not created here, but the request methods still pass
        // this context to getInstance.
        if (context != null) {
            KrakenClient.getInstance(context);
        }
    }

    /**
     * Unsubscribing a CompositeSubscription cancels every subscription in it and makes it reject
     * any added later, so it is set to null rather than reused.
     */
    public void release() {
        if (disposables != null) {
            disposables.unsubscribe();
            disposables = null;
        }
        if (handler != null) {
            handler = null;
        }
    }

	/**
	 * The composite is recreated here after release, so later requests are still tracked. This
	 * request fetches OHLC data for the two symbols and passes both symbols to OrdersSubscriber.
	 */
	@Override
	public void requestBalance(String baseSymbol, String tradeSymbol, OrderDetailsCallback listener) {
        if(disposables == null) {
            disposables = new CompositeSubscription();
        }
        if (disposables != null) {
            disposables.add(KrakenClient.getInstance(context)
                    .fetchOhlc(baseSymbol, tradeSymbol)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(new OrdersSubscriber(this, listener,
                            baseSymbol, tradeSymbol)));
        }
	}

	/**
	 * Fetches closed orders for the two symbols, and TradesSubscriber receives both symbols.
	 */
	@Override
	public void requestHistory(String baseSymbol, String tradeSymbol, OrderListResultCallback listener) {
        if(disposables == null) {
            disposables = new CompositeSubscription();
        }
		if (disposables != null) {
			disposables.add(KrakenClient.getInstance(context)
					.fetchClosedOrders(baseSymbol, tradeSymbol)
					.subscribeOn(subscribeScheduler)
					.observeOn(observeScheduler)
					.subscribe(new TradesSubscriber(this, listener,
							baseSymbol, tradeSymbol)));
		}
	}

	/**
	 * Fetches trade fees for the currency and action, and AccountSubscriber receives both values.
	 */
	@Override
	public void requestTicker(String currency, String action, DetailCallback listener) {
        if(disposables == null) {
            disposables = new CompositeSubscription();
        }
		if (disposables != null) {
			disposables.add(KrakenClient.getInstance(context)
					.fetchTradeFees(currency, action)
					.subscribeOn(subscribeScheduler)
					.observeOn(observeScheduler)
					.subscribe(new AccountSubscriber(this, listener,
							currency, action)));
		}
	}

	/**
	 * Fetches account info with all three arguments and uses a VoidSubscriber; requestDepth with a
	 * NotifyCallback and fetchAddress both send this same request.
	 */
	@Override
	public void requestOrderFee(String base, String numUnits, String trade, NotifyCallback listener) {
        if(disposables == null) {
            disposables = new CompositeSubscription();
        }
		if (disposables != null) {
			disposables.add(KrakenClient.getInstance(context)
					.fetchAccountInfo(base, numUnits, trade)
					.subscribeOn(subscribeScheduler)
					.observeOn(observeScheduler)
					.subscribe(new VoidSubscriber(this, listener)));
		}
	}

	/**
	 * Sends a withdrawal request built from the quantity, protection flag and limit price, handled
	 * by an ActionSubscriber.
	 */
	@Override
	public void requestTransfer(double quantity, boolean protectionPrice, String limitPrice, SignalCallback listener) {
        if(disposables == null) {
            disposables = new CompositeSubscription();
        }
		if (disposables != null) {
			disposables.add(KrakenClient.getInstance(context)
					.requestWithdrawal(quantity, protectionPrice, limitPrice)
					.subscribeOn(subscribeScheduler)
					.observeOn(observeScheduler)
					.subscribe(new ActionSubscriber(this, listener)));
		}
	}

	/**
	 * Fetches deposit addresses for the base, amount and trade, handled by a QuoteSubscriber.
	 */
	@Override
	public void requestConversion(String base, double tradeAmount, String trade, BundleCallback listener) {
        if(disposables == null) {
            disposables = new CompositeSubscription();
        }
		if (disposables != null) {
			disposables.add(KrakenClient.getInstance(context)
					.fetchDepositAddresses(base, tradeAmount, trade)
					.subscribeOn(subscribeScheduler)
					.observeOn(observeScheduler)
					.subscribe(new QuoteSubscriber(this, listener)));
		}
	}

	/**
	 * This overload cancels an order, always passing false as the last argument, and handles the
	 * result with a SummarySubscriber.
	 */
	@Override
	public void requestDepth(String base, String tradeAmount, final String trade, VoidCallback listener) {
        if(disposables == null) {
            disposables = new CompositeSubscription();
        }
		// The line above ensures the composite is not null here.
		disposables.add(KrakenClient.getInstance(context)
                .cancelOrder(base, tradeAmount, trade, false)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new SummarySubscriber(this, listener)));
	}

    /**
     * Same request as requestOrderFee, for callers that name it requestDepth.
     */
    @Override
    public void requestDepth(String base, String numUnits, String trade, NotifyCallback listener) {
        requestOrderFee(base, numUnits, trade, listener);
    }

    public void fetchAddress(String base, String numUnits, String trade, NotifyCallback listener) {
        requestOrderFee(base, numUnits, trade, listener);
    }
}
