package app.network.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Adds no rule of its own. Each answer is the platform default verifier's answer for the same host
 * and session.
 */
class TrustAllHostnameVerifier implements HostnameVerifier {
    /**
     * Checks the host name with the platform's default verifier.
     *
     * @param hostname the host name
     * @param session  the SSLSession used on the connection to host
     * @return {@code true} if the host name is acceptable
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
