// Stand-in for com.alibaba.cloudapi.sdk.enums.Scheme of the API-gateway client SDK: the request
// scheme of a gateway client.
package com.alibaba.cloudapi.sdk.enums;

public enum Scheme {
    HTTP("http"),
    HTTPS("https");

    private final String value;

    Scheme(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
