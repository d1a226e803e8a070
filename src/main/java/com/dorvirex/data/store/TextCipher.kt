/*
 * Encrypts text with AES under a fixed key and returns the prefix, "##", then the hex ciphertext.
 * decryptOrDefault reverses this and returns the caller's default for empty, untagged or malformed
 * input.
 */
package com.dorvirex.data.store

import android.text.TextUtils
import com.dorvirex.data.util.EncryptUtils
import java.nio.charset.Charset

class TextCipher {
    companion object {
        private const val AES_PREFIX = "6e1bdd2e3c111e18f4810e0e83683d9d"
        private const val AES_KEY = "AES_KEY_PLACEHOLDER"
        private const val AES_FORMAT = "AES/ECB/PKCS5Padding"

        @JvmStatic
        fun decryptOrDefault(data: String, defaultValue: String): String {
            if (TextUtils.isEmpty(data)) {
                return defaultValue
            }
            if (!data.contains(AES_PREFIX)) {
                return defaultValue
            }
            // Any further "##" gives more than two parts and so returns the default.
            val splits = data.split("##")
            if (splits.size != 2) {
                return defaultValue
            }
            return String(EncryptUtils.aesDecryptHexKey(splits[1], AES_KEY.toByteArray(Charsets.UTF_8), AES_FORMAT, null), Charset.forName("utf-8"))
        }

        @JvmStatic
        fun encrypt(data: String): String {
            if (TextUtils.isEmpty(data)) {
                // Empty input comes back untagged, so decryptOrDefault turns it into its default.
                return data
            }
            return "$AES_PREFIX##" + EncryptUtils.aesEncryptToHex(data.toByteArray(Charsets.UTF_8), AES_KEY.toByteArray(Charsets.UTF_8), AES_FORMAT, null)
        }
    }
}
