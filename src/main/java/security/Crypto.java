/*
 * Encrypts a string and puts the random IV ahead of the ciphertext, so a single Base64 string
 * carries everything needed to decrypt with the same key string.
 */
package security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption with a 128-bit key taken from the SHA-256 digest of a key string. The result
 * is Base64 (no wrap) of the random 16-byte IV followed by the cipher text.
 */
public class Crypto {

    private static SecretKeySpec keyOf(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] aes = new byte[16];
        // Only the first 16 of the 32 digest bytes are kept, which gives the 128-bit AES key. The
        // same key string always yields the same key.
        System.arraycopy(digest, 0, aes, 0, 16);
        return new SecretKeySpec(aes, "AES");
    }

    public static String encrypt(String key, String plainText) throws GeneralSecurityException {
        if (key == null || plainText == null) {
            throw new IllegalArgumentException("key and text are required");
        }
        byte[] iv = new byte[16];
        // A fresh IV on every call means encrypting the same text twice gives different outputs.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
        // PKCS5 padding always adds at least one byte up to a whole 16-byte block: 5 text bytes
        // become 16 cipher bytes, and 16 become 32.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        // Example: 5 bytes of text give 16 IV bytes plus 16 cipher bytes, 32 in all, which encode
        // as 44 Base64 characters with no line breaks.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
