/*
 * RSA helpers using PKCS#1 v1.5 padding in a single block. encrypt takes a Base64 X.509 public key
 * and returns Base64 ciphertext of the UTF-8 plaintext; decrypt takes Base64 ciphertext and a
 * Base64 PKCS#8 private key and returns the plaintext. The two constants hold public-key strings.
 * Any decoding, key or cipher error is thrown to the caller.
 */
package com.bramerel.suit.square.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CutRsaUtils {

    public static final String PublurKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAto4URLiN/OkTVcD1XNF8\n" +
            "Z7Guj0TP6ZhsWb3qr9ycv6ZG4ZUI/781SmzKqJLYlb2xAXJj+6wqkiqwLWE/VYlI\n" +
            "+42G3o466iZt2KCfu/ce+OAeJYbAcFUzkZFGnH+VorZ63YMWx6SHIpJHKYsFdCcg\n" +
            "wcbPlXkOL37/f9VrzcD1DJAMPAFn7kMRWbWKqCzQskJzi3KyJmcnydbuP8bvXs4/\n" +
            "YSKqTg0kH12aWZbeNVTGhNli7raOONeN4LTYcgaihER1Rkp0a1gb86bfoco2c3IA\n" +
            "jPp8D9NMeR8t7IRoy70Fhn9H2oJZ3o6RSMCiaSNokK+XYyxTUbdZfxwdy8l9P2CB\n" +
            "1QIDAQAB";
    public static final String PublurKey1 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy48p6N+rzz26tGHOQ645\n" +
            "sRbonoEcMRtUX8OYWEa2iCvo5yqFTsQ7/2s5qJReiLA3Lq3U/pj7ghm6KCofJRT4\n" +
            "u+hdxEmg8uzOdsQch6XJTwsQZimDo4T9e9Eye5uP8wtL7CgolvWvSwkfWywSip58\n" +
            "Pgz4EEFry1ZLMNizc2tD4cbhrbjT0B41+7hEGoNEf/VjyyNIyF6GqMllZ0hQA9PC\n" +
            "egreqTl3BoGDXP3fb/dlqwoSne3zvTyeB+AZ8Mt2rHALYje1VEQfHFZGDBgdwHjo\n" +
            "ktco/LnJPdJxSrUz51OMlTtfpSJKTBpiMT+c0sZU8/KauC4zRgnjBgzkt6AIbNuD\n" +
            "7QIDAQAB";

    /**
     * Private key decryption
     */
    public static String decrypt(String cipherText,String privateKeyStr) throws Exception{
        byte[] cipherData = Base64.decode(cipherText.getBytes("UTF-8"), Base64.DEFAULT);
        // The Android Base64 decoder skips line breaks such as those inside the key constants.
        byte[] keyBytes = Base64.decode(privateKeyStr, Base64.DEFAULT);

        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPrivateKey key = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        // Decrypt data
        cipher.init(Cipher.DECRYPT_MODE, key);

        // The ciphertext must be exactly one RSA block for this key, or doFinal throws.
        byte[] plainText = cipher.doFinal(cipherData);

        return new String(plainText);
    }

    /**
     * Public key encrypted
     */
    public static String encrypt(String plainText,String publicKeyStr) throws Exception {

        byte[] publicKeyByte = Base64.decode(publicKeyStr, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyByte);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        // Encrypt data
        cipher.init(Cipher.ENCRYPT_MODE,publicKey);

        // A single PKCS#1 block holds at most the key size in bytes minus 11, so a 2048-bit key
        // accepts up to 245 UTF-8 bytes; longer input throws.
        byte[] miyu = cipher.doFinal(plainText.getBytes("UTF-8"));

        // Base64.DEFAULT wraps its output at 76 characters and ends with a newline, so the result
        // contains line breaks.
        return Base64.encodeToString(miyu, Base64.DEFAULT);

    }
}
