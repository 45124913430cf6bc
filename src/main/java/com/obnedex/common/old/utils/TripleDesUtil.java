/*
 * Encrypts text to bytes and back with Triple DES in CBC mode with PKCS5 padding. The key string
 * is padded with spaces to 24 characters. encrypt and decrypt each build a new Cipher through
 * newCipher, using the same padded key and the same eight-byte IV. Output from encrypt therefore
 * decrypts with the same key string, and the same key and text always give the same bytes. Both
 * directions use UTF-8 for the text.
 */
package com.obnedex.common.old.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Abstract with a private constructor, so it can neither be created nor extended elsewhere; only
 * the static methods are used.
 */
public abstract class TripleDesUtil {

    /**
     * Triple DES takes a 24-byte key, made of three 8-byte DES keys.
     */
    private static final int KEY_LENGTH = 24;

    private TripleDesUtil() {
    }

    public static byte[] encrypt(final String key, String text)
            throws Exception {

        Cipher cipher = newCipher(key, Cipher.ENCRYPT_MODE);

        byte[] plainTextBytes = text.getBytes("UTF-8");

        return cipher.doFinal(plainTextBytes);
    }

    public static String decrypt(final String key, byte[] codeText)
            throws Exception {

        Cipher cipher = newCipher(key, Cipher.DECRYPT_MODE);

        // The input length must be a multiple of the 8-byte block, or doFinal throws
        // IllegalBlockSizeException; the PKCS5 padding is removed here.
        byte[] plainTextBytes = cipher.doFinal(codeText);

        return new String(plainTextBytes, "UTF-8");
    }

    private static Cipher newCipher(final String key, int mode)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException,
            InvalidAlgorithmParameterException {

        // The check counts characters, not bytes, so a key of exactly 24 characters passes. For
        // example, "secret" has 6 characters, is allowed, and gets 18 spaces. getBytes() below
        // uses the platform charset, so non-ASCII characters can give more than 24 bytes, and
        // DESedeKeySpec keeps only the first 24.
        if (key.length() > KEY_LENGTH) {
            throw new IllegalArgumentException(
                    "Key length must be less than " + KEY_LENGTH + ".");
        }

        // Keys shorter than 24 characters are padded with spaces
        byte[] keyBytes = padKey(key).getBytes();

        DESedeKeySpec spec = new DESedeKeySpec(keyBytes);

        SecretKeyFactory skf = SecretKeyFactory.getInstance("DESede");
        SecretKey secretKey = skf.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // The IV is one 8-byte DES block. Encrypting and decrypting both use this same constant
        // IV, so they match.
        cipher.init(mode, secretKey, new IvParameterSpec(new byte[8]));
        return cipher;
    }

    private static String padKey(String key) {

        StringBuilder keyBuilder = new StringBuilder(key);

        while (keyBuilder.length() < KEY_LENGTH) {
            keyBuilder.append(" ");
        }
        return keyBuilder.toString();
    }
}
