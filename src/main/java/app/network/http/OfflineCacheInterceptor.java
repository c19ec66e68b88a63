/*
 * Sets the Cache-Control header of each outgoing request from the current connectivity, which
 * ConnectivityMonitor checks on every request.
 */
package app.network.http;

import com.zalvelio.forbittrex.modules.main.presentation.Application;

import app.network.connectivity.ConnectivityMonitor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Network cache configuration
 */

class OfflineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String cacheControl;

        ConnectivityMonitor connectivityMonitor = ConnectivityMonitor.getInstance(Application.getAppContext());
        // Offline, a cached response up to a day old (86400 seconds) is acceptable. Online,
        // no-cache makes the cache revalidate with the server before it uses a stored response.
        if (!connectivityMonitor.isNetworkAvailable()) {
            cacheControl = "max-age=" + HttpClient.maxAge;
        } else {
            cacheControl = "no-cache";
        }

        Request.Builder builder = request.newBuilder();
        builder.removeHeader("Cache-Control");
        builder.header("Cache-Control", cacheControl);

        return chain.proceed((builder.build()));
    }
}
