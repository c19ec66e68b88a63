package app.kraken.orders;

import com.profittrading.forkraken.R;

import a.b.h.g.l;

import app.model.error.ApiError;

import java.util.ArrayList;
import java.util.Timer;

import app.trading.model2.OrderSummary;

class DelayedTradesHistorySource implements h.g_2.a_2<l<ArrayList<OrderSummary>, ApiError>> {
    final KrakenClient client;

    DelayedTradesHistorySource(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void a(h.o<? super l<ArrayList<OrderSummary>, ApiError>> listener) {
        // Once serviceUnavailable is set, requests end at once with an error and a null list, and
        // no failure is counted.
        if (client.serviceUnavailable) {
            ApiError error = new ApiError();
            error.setMessage(client.context.getString(R.string.unavailable_api_requests_error_text));
            listener.a(new l(null, error));
            listener.c();
            return;
        }

        // The failure is added before the penalty is read.
        client.addFailures(1);
        int penaltySeconds = client.getPenaltySeconds();

        // The delay is in milliseconds. For example, 3 waits 3000 ms and 0 runs at once.
        new Timer().schedule(new TradesHistoryTask(this, listener), penaltySeconds * 1000);
    }
}
