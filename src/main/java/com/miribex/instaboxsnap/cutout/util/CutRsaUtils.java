/*
 * Encrypts and decrypts short strings with RSA and PKCS#1 v1.5 padding. encrypt takes a Base64
 * X.509 public key and returns Base64 ciphertext of the UTF-8 text; decrypt takes a Base64 PKCS#8
 * private key and reverses it. Each call parses its key again, and both throw on a malformed key
 * or malformed data.
 */
package com.miribex.instaboxsnap.cutout.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CutRsaUtils {
    public static final String PublurKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAto4URLiN/OkTVcD1XNF8\nZ7Guj0TP6ZhsWb3qr9ycv6ZG4ZUI/781SmzKqJLYlb2xAXJj+6wqkiqwLWE/VYlI\n+42G3o466iZt2KCfu/ce+OAeJYbAcFUzkZFGnH+VorZ63YMWx6SHIpJHKYsFdCcg\nwcbPlXkOL37/f9VrzcD1DJAMPAFn7kMRWbWKqCzQskJzi3KyJmcnydbuP8bvXs4/\nYSKqTg0kH12aWZbeNVTGhNli7raOONeN4LTYcgaihER1Rkp0a1gb86bfoco2c3IA\njPp8D9NMeR8t7IRoy70Fhn9H2oJZ3o6RSMCiaSNokK+XYyxTUbdZfxwdy8l9P2CB\n1QIDAQAB";

    public static String decrypt(String data, String privateKeyText) throws Exception {
        byte[] encrypted = Base64.decode(data.getBytes("UTF-8"), 0);
        byte[] keyBytes = Base64.decode(privateKeyText, 0);

        RSAPrivateKey privateKey = (RSAPrivateKey)KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        // 2 is Cipher.DECRYPT_MODE; the plaintext is rebuilt with the platform default charset,
        // not the UTF-8 that encrypt uses.
        cipher.init(2, privateKey);
        data = new String(cipher.doFinal(encrypted));
        return data;
    }

    public static String encrypt(String data, String publicKeyText) throws Exception {
        byte[] keyBytes = Base64.decode(publicKeyText, 0);

        RSAPublicKey publicKey = (RSAPublicKey)KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        // 1 is Cipher.ENCRYPT_MODE; one doFinal accepts at most the key size in bytes minus 11
        // (245 bytes for a 2048-bit key), and longer input throws.
        cipher.init(1, publicKey);
        data = Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), 0);
        return data;
    }
}
