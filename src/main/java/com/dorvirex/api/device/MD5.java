package com.dorvirex.api.device;

/**
 * Password hashing before a password leaves the device: login, set/reset password and pay
 * password all send passwordGen(plain) and never the plain text.
 */
public final class MD5 {

    private MD5() {
    }

    /** Lower-case hex MD5 of the password (UTF-8 as the platform default). */
    public static String passwordGen(String password) {
        if (password == null) return "";
        return Md5Utils.computeMd5LowerCase(password);
    }
}
