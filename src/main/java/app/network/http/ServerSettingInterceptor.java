/*
 * Rewrites only the scheme, host and port of each outgoing request, reading the system property
 * afresh every time.
 */
package app.network.http;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * With the "forkraken.server" setting (a system property such as http://127.0.0.1:8080), every
 * request keeps its path and query and goes to that server instead of the host it names. Without
 * the setting requests go out unchanged.
 */
class ServerSettingInterceptor implements Interceptor {

    static final String SETTING = "forkraken.server";

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // HttpUrl.parse returns null for the empty default and for a malformed value, so both
        // leave the request unchanged.
        HttpUrl server = HttpUrl.parse(System.getProperty(SETTING, ""));
        if (server != null) {
            // If the setting names no port, HttpUrl supplies the scheme's default, e.g. 443 for
            // https.
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
