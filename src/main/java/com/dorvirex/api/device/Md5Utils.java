/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 hex characters. It returns an
 * empty string if the algorithm is unavailable.
 */
package com.dorvirex.api.device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    /**
     * 返回md5值
     */
    public static String computeMd5(String s) {
        String result = "";
        try {
            byte[] bytes = MessageDigest.getInstance("md5").digest(s.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking maps the signed byte into 0..255, so -1 becomes 255 and prints as ff.
                int result1 = b & 0xff;
                String value = Integer.toHexString(result1);
                // Pads single digits so each byte yields two characters: 10 becomes a, written 0a.
                if (value.length() == 1) {
                    sb.append("0");
                }
                sb.append(value);
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 返回小写字母的md5值
     */
    public static String computeMd5LowerCase(String s){
        return computeMd5(s).toLowerCase();
    }
}
