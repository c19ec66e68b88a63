/*
 * An OkHttp callback that ignores failures and closes each response without reading its body.
 */
package app.billing.orders.sync;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The order-details mail is sent in the background; its outcome is not reported.
 */
class SendMailCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Closing the response releases its connection back to OkHttp, which needs to happen even
        // though the body is not used.
        response.close();
    }
}
