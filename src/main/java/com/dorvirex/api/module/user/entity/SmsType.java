/*
 * Lists the SMS purposes. Each constant carries the lowercase string that value() returns;
 * UN_REGISTER's string is "cancellation".
 */
package com.dorvirex.api.module.user.entity;

public enum SmsType {

    BIND("bind"), // 绑定时
    LOGIN("login"), // 登录时
    UPDATE("update"), // 更新时
    FORGET("forget"), // 登录密码找回时
    FORGET_PAY("forget_pay"), // 支付密码找回时
    UN_REGISTER("cancellation"); //注销账号

    private final String type;

    SmsType(String type) {
        this.type = type;
    }

    public final String value() {
        return type;
    }
}
