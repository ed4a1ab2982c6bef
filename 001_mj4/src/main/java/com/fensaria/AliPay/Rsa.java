/*
 * Creates and checks SHA1withRSA signatures over the UTF-8 bytes of a string, decoding the private
 * key as a PKCS#8 spec and the public key as an X.509 spec. Neither method throws: any failure
 * turns into null from sign or false from verify.
 */
package com.fensaria.AliPay;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/** SHA1withRSA signatures of AliPay orders and answers, with keys and signatures in Base64. */
public class Rsa {
    private static final String ALGORITHM = "SHA1withRSA";

    /** Signs the UTF-8 content with the PKCS#8 private key; null when the key is unusable. */
    public static String sign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the encoded signature free of line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // A malformed key, bad Base64 or null content all yield null, so callers must check
            // before using the result.
            return null;
        }
    }

    /** True when the signature of the UTF-8 content verifies against the X.509 public key. */
    public static boolean verify(String content, String sign, String publicKey) {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            // A bad key, bad Base64 or null content all read as not verified rather than as an
            // error.
            return false;
        }
    }
}
