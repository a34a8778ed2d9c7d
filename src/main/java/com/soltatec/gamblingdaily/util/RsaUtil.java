package com.soltatec.gamblingdaily.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request JSON with the server's RSA public key (1024 bit, PKCS#1 padding). The UTF-8
 * bytes are encrypted in blocks of 117 bytes, the cipher blocks joined and Base64-encoded.
 */
public class RsaUtil {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+WuSbRmXssaa3lbgITDZKOTGrqaA8+A2QcqdyyzBpmKtLitHsPOyJ3VoQdp3Y2pYepZQhs3GRAoTAPL3CbT6aEM1EHDhjvevRo12UTqZOjqIvw9d4WrleMu6uByVnA2vIJDqzNVVoEMCA0/H0axTHy4YfBIhvwxvpzbT35ub1zwIDAQAB";

    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String encrypt(String json) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = json.getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
