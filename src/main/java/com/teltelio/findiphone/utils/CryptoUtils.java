/*
 * Encrypts a string with AES in CBC mode under a key hashed from a secret, and returns Base64 text
 * whose decoded bytes are a fresh random 16-byte IV followed by the ciphertext. Decrypt splits
 * that same layout back apart and reverses it. Both directions build their cipher through one
 * helper, so a text decrypts only with the secret it was encrypted under, and any crypto failure
 * is rethrown as an unchecked IllegalStateException.
 */
package com.teltelio.findiphone.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of short texts with a key derived from a secret, as Base64 text (IV first).
 */
public final class CryptoUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private CryptoUtils() {
    }

    public static String encrypt(String text, String secret) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, secret, iv)
                    .doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The output is the IV and then the ciphertext: a 3-byte text pads to one 16-byte
            // block, giving 32 bytes and 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String encoded, String secret) {
        try {
            byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
            byte[] plain = cipher(Cipher.DECRYPT_MODE, secret, Arrays.copyOf(data, IV_LENGTH))
                    .doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String secret, byte[] iv) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Only the first 16 of the 32 SHA-256 bytes are used, so the key is AES-128.
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
