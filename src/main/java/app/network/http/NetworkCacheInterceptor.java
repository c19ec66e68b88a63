package app.network.http;

import e.Interceptor;
import e.Request;
import e.Response;

import java.io.IOException;

class NetworkCacheInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        Response.Builder builder = response.newBuilder();
        builder.b("Cache-Control");
        // The value set here is max-age=86400, so a response counts as fresh for one day.
        builder.b("Cache-Control", "max-age=" + HttpClient.maxAge);
        return builder.build();
    }
}
