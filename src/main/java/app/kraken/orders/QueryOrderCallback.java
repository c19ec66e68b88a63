/*
 * Handles the reply to the signed QueryOrders request from QueryOrderTask. It emits a Pair of
 * CurrencyPair and ApiError to the subscriber of QueryOrdersObservable. The CurrencyPair fields
 * carry order data: txid, user reference, filter, type, volumes, prices, open time and status
 * flags. An HTTP 520 failure triggers up to two delayed re-subscriptions through RetryQueryTask,
 * tracked by queryRetryPending and queryRetryExhausted, which are separate from the cancel-order
 * flags. Other failures are passed on through onError, and error details in a reply can set the
 * client's locked or rateLimited flag.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;
import app.exchange.response.QueryOrderResponse;
import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;
import com.profittrading.forkraken.R;
import retrofit2.adapter.rxjava.HttpException;

import java.util.Date;

class QueryOrderCallback extends rx.Subscriber<QueryOrderResponse> {

    final QueryOrderTask task;

    QueryOrderCallback(QueryOrderTask task) {
        this.task = task;
    }

    @Override
    public void onError(Throwable e) {

        ApiError transient_error = new ApiError();

        if(e instanceof HttpException) {
            HttpException conn_error = (HttpException)e;
            if(conn_error.code() != 200) {

                // The first 520 sets queryRetryPending and the next sets queryRetryExhausted. Each
                // schedules a RetryQueryTask, which runs QueryOrdersObservable.call again after
                // retryLimit seconds. A third 520 in a row falls through, and the error is passed
                // on.
                if(conn_error.code() == 520) {
                    boolean show_warning = false;
                    if(!this.task.owner.api.queryRetryPending) {
                        this.task.owner.api.queryRetryPending = true;
                        show_warning = true;
                    }
                    else if(!this.task.owner.api.queryRetryExhausted) {
                        this.task.owner.api.queryRetryExhausted = true;
                        show_warning = true;
                    }

                    if(show_warning) {
                        // retry after a delay
                        new java.util.Timer().schedule(
                                new RetryQueryTask(this),
                                KrakenClient.retryLimit * 1000
                        );
                        return;
                    }
                }

                // Clearing both flags lets a later 520 start with a full retry budget.
                this.task.owner.api.queryRetryPending = false;
                this.task.owner.api.queryRetryExhausted = false;

                if(conn_error.code() == 429) {
                    transient_error = new ApiError( "ERROR_CODE_0429" );
                    transient_error.setMessage( this.task.owner.api.context.getString(R.string.too_many_api_requests_error_text) );
                }
                else if(conn_error.code() == 503) {
                    transient_error = new ApiError( "ERROR_CODE_0503" );
                    transient_error.setMessage( this.task.owner.api.context.getString(R.string.unavailable_api_requests_error_text) );
                }
                else {
                    transient_error = new ApiError( "ERROR_CODE_0000" );
                }
            }
        }

        // The original throwable is forwarded, so these failures reach the subscriber as onError
        // and not as an error Pair.
        this.task.subscriber.onError( e );
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(QueryOrderResponse response) {
        // Any reply, even one with an error detail, ends the 520 retry sequence.
        this.task.owner.api.queryRetryPending = false;
        this.task.owner.api.queryRetryExhausted = false;

        CurrencyPair output = null;

        ApiError error = null;

        if(response != null) {
            String error_message = response.getErrorDetail();
            if (error_message != null && !error_message.isEmpty()) {

                error = new ApiError();

                // check against exchange locked message
                String exchange_locked = KrakenClient.getLockoutMessage();
                // The lockout text is checked before the rate-limit text. Once locked is set,
                // QueryOrdersObservable answers later subscriptions at once with the unavailable
                // message.
                if(error_message.contains(exchange_locked)) {
                    this.task.owner.api.locked = true;

                    error = new ApiError( "ERROR_CODE_0503" );
                    error.setMessage( this.task.owner.api.context.getString(R.string.unavailable_api_requests_error_text) );
                }
                // check against exchange rate hit message
                else {
                    String exchange_rate = KrakenClient.getRateLimitMessage();
                    if(error_message.contains(exchange_rate)) {
                        this.task.owner.api.rateLimited = true;

                        error = new ApiError( "ERROR_CODE_0429" );
                        error.setMessage( this.task.owner.api.context.getString(R.string.too_many_api_requests_error_text) );
                    }
                    else {
                        // Any other detail becomes a code-less ApiError with the message "Error: "
                        // plus the detail.
                        error.setMessage("Error: " + error_message);
                    }
                }

                // Error replies emit a null CurrencyPair together with the error.
                this.task.subscriber.onNext( new Pair<CurrencyPair, ApiError>(output, error) );
                this.task.subscriber.onCompleted();
                return;
            }

            // reset rate limited flag
            this.task.owner.api.rateLimited = false;

            // Only the first order in the reply is mapped.
            QueryOrderResponse.QueryOrder order = response.getFirstOrder();

            // set json_output
            output = new CurrencyPair();

            output.setDescription( String.valueOf(order.getOrderTxid()) );
            output.setMarketCurrency( this.task.owner.userRef );
            output.setBaseCurrency( this.task.owner.filter );
            output.setCategory( order.getDescriptionType() );

            // Volumes arrive as strings. With volume 2.0 and 0.5 executed, minimumTradeSize is
            // 2.0, maximumTradeSize is 1.5 and suspended is true.
            double qty = Double.valueOf(order.getVolume());
            double fills = Double.valueOf(order.getVolumeExecuted());
            double remainder = qty - fills;
            output.setMinimumTradeSize( qty );
            output.setMaximumTradeSize( remainder );
            // Partly filled: something executed and something left.
            output.setSuspended( fills > 0 && remainder > 0 );

            // The order price goes to tickSize and the description price goes to fee.
            double min_price = Double.valueOf(order.getPrice());
            double max_price = Double.valueOf(order.getDescriptionPrice());

            output.setTickSize( min_price );
            output.setFee( max_price );

            try {
                // Open time may be fractional, so 1700.25 becomes 1700250 ms before
                // isoFormatMillis formats it into both link and notice. If parsing or formatting
                // fails, both stay unset.
                double openDateSeconds = Double.valueOf(order.getOpenTime()) * 1000;
                Date openDate = new Date((long)openDateSeconds);
                String isoDate = this.task.owner.api.isoFormatMillis.format(openDate);
                output.setLink( isoDate );
                output.setNotice( isoDate );
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // Status pending or open sets enabled, and canceled or expired sets trusted. Any other
            // status leaves both false.
            if(order.getStatus().equalsIgnoreCase("pending") || order.getStatus().equalsIgnoreCase("open")) {
                output.setEnabled(true);
            }
            else {
                output.setEnabled(false);
            }

            if(order.getStatus().equalsIgnoreCase("canceled") || order.getStatus().equalsIgnoreCase("expired")) {
                output.setTrusted(true);
            }
            else {
                output.setTrusted(false);
            }
        }
        else {
            // A null response emits a null CurrencyPair with a plain ApiError.
            error = new ApiError();
        }

        this.task.subscriber.onNext( new Pair<CurrencyPair, ApiError>(output, error) );
        this.task.subscriber.onCompleted();
    }
}
