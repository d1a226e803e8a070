/*
 * Three ranking kinds, each holding the lowercase string that value() returns, e.g. VITALITY gives
 * vitality.
 */
package com.dorvirex.api.module.author.entity;

/**
 * Description: 排行榜类型
 */
public enum  RankType {
    TOTAL("total"),
    VITALITY("vitality"),
    POPULARITY("popularity");
    private final String type;

    RankType(String type) {
        this.type = type;
    }

    public final String value() {
        return type;
    }
}
