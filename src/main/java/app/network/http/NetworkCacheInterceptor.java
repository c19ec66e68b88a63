/*
 * Rewrites the Cache-Control header of every response to max-age=86400, dropping whatever the
 * server sent, so a cache may serve the response for up to a day.
 */
package app.network.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class NetworkCacheInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        Response.Builder builder = response.newBuilder();
        builder.removeHeader("Cache-Control");
        builder.header("Cache-Control", "max-age=" + HttpClient.maxAge);
        return builder.build();
    }
}
