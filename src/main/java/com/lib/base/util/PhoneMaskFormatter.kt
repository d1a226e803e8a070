package com.lib.base.util

/**
 * Masks the middle of a phone number: 13812345678 -> 138****5678. Short or empty values are
 * returned as given (empty for null).
 */
object PhoneMaskFormatter {
    @JvmStatic
    fun format(phone: String?): String {
        if (phone == null) return ""
        if (phone.length < 7) return phone
        return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    }

    @JvmStatic
    fun formatPhoneNumber(phone: String?): String = format(phone)
}
