/*
 * Encrypts and decrypts UTF-8 text with Triple DES in ECB mode with PKCS5 padding, carrying the
 * ciphertext as unwrapped Base64. Decryption uses the key given to the constructor, while the
 * static encrypt uses the bytes of YouRenSdkUtil.SIGNKEY. Both build a new Cipher on each call and
 * return a fixed message string instead of throwing.
 */
package com.dalritro.blap.sign;

import android.util.Base64;

import com.dalritro.blap.utils.YouRenSdkUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple DES (DESede/ECB/PKCS5Padding) of UTF-8 text, with Base64 ciphertext.
 */
public class DES3edeHelper {

    private final byte[] key;

    public DES3edeHelper(byte[] key) {
        this.key = key;
    }

    public String decrypt(String text) {
        try {
            byte[] plain = cipher(key, Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a key shorter than 24 bytes and a padding mismatch all end here as the
            // same string.
            return "解密失败";
        }
    }

    public static String encrypt(String text) {
        try {
            // The key bytes come from the platform default charset, while the text itself is
            // encoded as UTF-8.
            byte[] secret = cipher(YouRenSdkUtil.SIGNKEY.getBytes(), Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(secret, Base64.NO_WRAP);
        } catch (Exception e) {
            return "加密失败";
        }
    }

    private static Cipher cipher(byte[] key, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException if fewer are
        // given.
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)));
        return cipher;
    }
}
