/*
 * Builds an RSA public key from the decoded X.509 bytes, feeds the UTF-8 bytes of the signed data
 * to the verifier and returns whether the base64-decoded signature matches them.
 */
package app.billing.security;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase was signed by the store: the signature is an RSA signature (SHA1withRSA)
 * over the purchase JSON, checked against the app's base64-encoded X.509 public key. A missing
 * value, a key that does not decode or a signature that does not match all give false.
 */
public class Security {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // Empty or null arguments never reach the crypto code, so an unset key gives false rather
        // than an exception.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed base64, and bytes that
            // are not a valid X.509 RSA key throw a GeneralSecurityException; the catch below
            // turns both into false.
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(key);
            // These must be exactly the bytes that were signed; any change of characters or
            // encoding in signedData makes verify return false.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
