/*
 * Maps each search scope to the int code that the search endpoints receive as search_type.
 */
package com.dorvirex.api.module.search.entity;

public enum SearchType {
    TOTAL(0), TOPIC(1), WIKI(2);
    private final int type;

    SearchType(int type) {
        this.type = type;
    }

    public final int value() {
        return type;
    }

}
