/*
 * Selects which signing interceptor RetrofitClient installs; NO_AUTH installs none.
 */
package com.dorvirex.api.net;

public enum ExtraParamsAction {
    TLCJ_AUTH, TLBC_AUTH, TLCJ_MARKET_AUTH, NO_AUTH
}
