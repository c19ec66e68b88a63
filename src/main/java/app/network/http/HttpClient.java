/*
 * Holds one lazily built Retrofit instance that parses JSON with Gson and returns RxJava results.
 * getInstance builds it on the first call with a 60-second-timeout OkHttp client.
 * rebuildUnsafeRetrofit replaces it with one whose client uses an explicit TLSv1.2 context. Both
 * clients send every request through ServerSettingInterceptor, and both Retrofit builds share the
 * same converter and call adapter setup.
 */
package app.network.http;

import com.google.gson.GsonBuilder;
import com.zalvelio.forbittrex.modules.utils.widget.TlsSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Client for network connection
 */

public class HttpClient {

    private static HttpClient instance;
    public Retrofit retrofit;
    private static final Interceptor cacheInterceptor = new NetworkCacheInterceptor();
    private static final Interceptor offlineInterceptor = new OfflineCacheInterceptor();
    private static final Interceptor serverInterceptor = new ServerSettingInterceptor();
    /**
     * Seconds in a day (60 × 60 × 24 = 86400), used as the Cache-Control max-age by both cache
     * interceptors.
     */
    static int maxAge = 60 * 60 * 24; // 24 horas

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
            instance.initRetrofit();
        }
        return instance;
    }

    /**
     * Creates the default OkHttpClient with 60 second timeouts
     */
    public static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(serverInterceptor);
        return builder.build();
    }

    public static OkHttpClient.Builder createTrustAllBuilder() {
        try {
            // The platform's default trust manager is used both to initialise the context and,
            // below, by OkHttp to check certificate chains.
            final X509TrustManager trustManager = defaultTrustManager();

            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            // Wrap the context's socket factory
            TlsSocketFactory sslSocketFactory = new TlsSocketFactory(sslContext.getSocketFactory());

            // No timeouts are set on this builder, so OkHttp's defaults apply rather than the 60
            // seconds used by createHttpClient.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            builder.addInterceptor(serverInterceptor);

            return builder;

        } catch (Exception e) {
            // Any failure, such as TLSv1.2 being unavailable or no X509 trust manager being found,
            // surfaces as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trust store; the first
        // X509TrustManager it offers is returned.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager available");
    }

    private void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://www.google.es");
        builder.client(HttpClient.createHttpClient());
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The flags are the java.lang.reflect.Modifier values FINAL (16), TRANSIENT (128) and
        // STATIC (8); Gson skips any field with one of them.
        gsonBuilder.excludeFieldsWithModifiers(16, 128, 8);
        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        retrofit = builder.build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Replaces the shared retrofit field; service proxies already created from the old instance
     * keep using that instance.
     */
    public void rebuildUnsafeRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://www.google.es");
        builder.client(HttpClient.createTrustAllBuilder().build());
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithModifiers(16, 128, 8);
        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        retrofit = builder.build();
    }

}
