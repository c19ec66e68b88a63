/*
 * Receives the reply to the signed cancel-order request sent by CancelOrderTask and forwards an
 * outcome to the subscriber of CancelOrderObservable. An HTTP 520 failure schedules a
 * DelayedRetryTask after KrakenClient.retryLimit seconds, at most twice in a row. The retryPending
 * and retryExhausted flags on the shared KrakenClient track those retries, and any other outcome
 * clears them. A reply without an error detail emits an empty JsonField. Error replies may set the
 * client's locked or rateLimited flag, and the subscriber receives null.
 */
package app.kraken.orders;

import app.exchange.response.PendingCountResponse;
import app.model.error.ApiError;
import app.trading.model2.JsonField;
import com.profittrading.forkraken.R;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

class CancelOrderCallback extends Subscriber<PendingCountResponse> {

    final CancelOrderTask owner;

    CancelOrderCallback(CancelOrderTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable e) {

        ApiError transient_error = new ApiError();

        if(e instanceof HttpException) {
            HttpException conn_error = (HttpException)e;
            if(conn_error.code() != 200) {

                // The first 520 sets retryPending and the second sets retryExhausted, and each of
                // them schedules the delayed task and returns. A third 520 in a row finds both
                // flags set and falls through to the error handling below.
                if(conn_error.code() == 520) {
                    boolean show_warning = false;
                    if(!this.owner.owner.api.retryPending) {
                        this.owner.owner.api.retryPending = true;
                        show_warning = true;
                    }
                    else if(!this.owner.owner.api.retryExhausted) {
                        this.owner.owner.api.retryExhausted = true;
                        show_warning = true;
                    }

                    if(show_warning) {
                        // retry after a delay
                        new java.util.Timer().schedule(
                                new DelayedRetryTask(this),
                                KrakenClient.retryLimit * 1000
                        );
                        return;
                    }
                }

                // Clearing both flags here lets the next 520 start the two-retry budget afresh.
                this.owner.owner.api.retryPending = false;
                this.owner.owner.api.retryExhausted = false;

                // 429 maps to the too-many-requests text and 503 to the unavailable text. Any
                // other non-200 code gets a code-only error.
                if(conn_error.code() == 429) {
                    transient_error = new ApiError( "ERROR_CODE_0429" );
                    transient_error.setMessage( this.owner.owner.api.context.getString(R.string.too_many_api_requests_error_text) );
                }
                else if(conn_error.code() == 503) {
                    transient_error = new ApiError( "ERROR_CODE_0503" );
                    transient_error.setMessage( this.owner.owner.api.context.getString(R.string.unavailable_api_requests_error_text) );
                }
                else {
                    transient_error = new ApiError( "ERROR_CODE_0000" );
                }
            }
        }

        // Subscribers see every error path as a null item followed by completion, never as
        // onError.
        this.owner.subscriber.onNext( null );
        this.owner.subscriber.onCompleted();
    }

    /**
     * No action is needed here, because onNext and onError already complete the downstream
     * subscriber.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(PendingCountResponse response) {
        // Any reply, even one carrying an error detail, is a non-520 answer, so it resets the
        // retry budget.
        this.owner.owner.api.retryPending = false;
        this.owner.owner.api.retryExhausted = false;

        // A null response emits nothing to the subscriber.
        if(response != null) {
            String error_message = response.getErrorDetail();
            if (error_message != null && !error_message.isEmpty()) {

                ApiError transient_error = new ApiError();

                // check against exchange locked message
                String exchange_locked = KrakenClient.getLockoutMessage();
                // The lockout text is checked first, so a detail containing both known texts
                // counts as a lockout. Once locked is set, CancelOrderObservable answers later
                // subscriptions at once with null.
                if(error_message.contains(exchange_locked)) {
                    this.owner.owner.api.locked = true;

                    transient_error = new ApiError( "ERROR_CODE_0503" );
                    transient_error.setMessage( this.owner.owner.api.context.getString(R.string.unavailable_api_requests_error_text) );
                }
                // check against exchange rate hit message
                else {
                    String exchange_rate = KrakenClient.getRateLimitMessage();
                    if(error_message.contains(exchange_rate)) {
                        // rateLimited stays set until a later reply without an error detail clears
                        // it below.
                        this.owner.owner.api.rateLimited = true;

                        transient_error = new ApiError( "ERROR_CODE_0429" );
                        transient_error.setMessage( this.owner.owner.api.context.getString(R.string.too_many_api_requests_error_text) );
                    }
                    else {
                        transient_error.setMessage("Error: " + error_message);
                    }
                }

                // Error replies also reach the subscriber as a null item.
                this.owner.subscriber.onNext( null );
                this.owner.subscriber.onCompleted();
                return;
            }

            // reset rate limited flag
            this.owner.owner.api.rateLimited = false;

            // set json_output
            JsonField json_output = new JsonField();

            // set returned json field
            this.owner.subscriber.onNext( json_output );
            this.owner.subscriber.onCompleted();
        }
    }
}
