/*
 * Builds AES ciphers from one shared static key and uses them to encrypt strings or bytes into raw
 * bytes and to decrypt them back. Every failure is logged and turned into null. The key is created
 * lazily: getKey falls back to setKey(null), which Base64-decodes the built-in key string. A later
 * setKey call with a non-empty string replaces that key for every cipher built afterwards. Each
 * encrypt or decrypt call builds a fresh Cipher through getEncryptCipher or getDecryptCipher, so
 * no cipher state is shared between calls.
 */
package com.elsavia.sdk.lib_app.record.security;

import android.text.TextUtils;
import android.util.Base64;

import com.elsavia.sdk.lib_common.utils.log.DebugLog;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private final static String DEFAULT_KEY_STRING = "REPLACE_WITH_BASE64_AES_KEY";
    private static String KEY_ALGORITHM = "AES";
    private static String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";
    /**
     * Stays null if Base64 decoding in setKey throws; getKey then returns null, cipher init fails,
     * and every operation returns null.
     */
    private static SecretKey key = null;

    public static SecretKey getKey() {
        if (key == null) {
            setKey(null);
        }
        return key;
    }

    /**
     * 如果不设置，则使用默认Key
     * @param strKey Key的String形式
     */
    public static void setKey(String strKey) {
        if(TextUtils.isEmpty(strKey))
        {
            strKey = DEFAULT_KEY_STRING;
        }
        try {
            byte[] b = Base64.decode(strKey, Base64.DEFAULT);
            key = new SecretKeySpec(b, KEY_ALGORITHM);
        } catch (Exception e) {
            DebugLog.d("","",e);
        }
    }

    public static Cipher getEncryptCipher() {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            return cipher;
        } catch (Exception e) {
            DebugLog.d("","",e);
        }
        return null;
    }

    public static Cipher getDecryptCipher() {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, getKey());
            return cipher;
        } catch (Exception e) {
            DebugLog.d("","",e);
        }
        return null;
    }

    public static byte[] encrypt(String str) {
        if(str == null)
            return null;

        try {
            // If getEncryptCipher returned null, the NullPointerException here is caught and null
            // is returned, the same as for a doFinal failure.
            return getEncryptCipher().doFinal(str.getBytes("UTF-8"));
        } catch (Exception e) {
            DebugLog.d("","",e);
            return null;
        }
    }

    public static byte[] encrypt(byte[] source) {
        if(source == null)
            return null;
        try {
            return getEncryptCipher().doFinal(source);
        } catch (Exception e) {
            DebugLog.d("","",e);
            return null;
        }
    }

    public static byte[] decrypt(byte[] source) {
        if (source == null)
            return null;
        try {
            return getDecryptCipher().doFinal(source);
        } catch (Exception e) {
            DebugLog.d("","",e);
            return null;
        }
    }

    public static String decrypt(String source) {
        if (source == null)
            return null;
        try {
            // Expects Base64 text, whereas encrypt returns raw bytes, so ciphertext must be
            // Base64-encoded before it is passed here; raw bytes go to decryptToString instead. A
            // null from decrypt makes new String throw, which is caught and also gives null.
            byte[]bSource = Base64.decode(source, Base64.DEFAULT);
            return new String(decrypt(bSource),"UTF-8");
        } catch (Exception e) {
            DebugLog.d("","",e);
            return null;
        }
    }

    public static String decryptToString(byte[] source) {
        if (source == null)
            return null;

        try {
            return new String(decrypt(source),"UTF-8");
        } catch (Exception e) {
            DebugLog.d("","",e);
            return null;
        }
    }
}
