/*
 * Encrypts bytes with AES and returns hex, or turns hex back into plain bytes. Both public methods
 * go through one private routine that builds the key, starts the cipher with or without an IV and
 * runs doFinal. Hex conversion sits on either side of it: after encryption, before decryption.
 */
package com.dorvirex.data.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over javax.crypto with the transformation given by the caller ("AES/ECB/PKCS5Padding", ...);
 * an IV is used only when one is passed. Cipher text travels as upper-case hex.
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static String aesEncryptToHex(byte[] data, byte[] key, String transformation, byte[] iv) {
        return bytesToHex(aes(data, key, transformation, iv, Cipher.ENCRYPT_MODE));
    }

    public static byte[] aesDecryptHexKey(String hex, byte[] key, String transformation, byte[] iv) {
        return aes(hexToBytes(hex), key, transformation, iv, Cipher.DECRYPT_MODE);
    }

    private static byte[] aes(byte[] data, byte[] key, String transformation, byte[] iv, int mode) {
        // Null or empty data or key gives null without touching the cipher. On the encrypt path
        // bytesToHex then turns that null into "".
        if (data == null || data.length == 0 || key == null || key.length == 0) return null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance(transformation);
            // An empty IV array counts as no IV, so a transformation whose mode takes no IV is
            // started with the key alone.
            if (iv == null || iv.length == 0) {
                cipher.init(mode, keySpec);
            } else {
                cipher.init(mode, keySpec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask makes each byte non-negative so it prints as exactly two digits: byte -1
            // gives "FF", byte 10 gives "0A".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] hexToBytes(String hex) {
        if (hex == null) return null;
        int len = hex.length();
        // Odd-length input gives null, which aes then treats as no data and also answers with
        // null.
        if (len % 2 != 0) return null;
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair is parsed in base 16 and narrowed, so "FF" becomes 255 and then byte -1.
            // Lower case is accepted. A non-hex pair throws NumberFormatException, because this
            // runs before aes's try block.
            out[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return out;
    }
}
