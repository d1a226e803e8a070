/*
 * Declares a single no-argument view callback, onSearch, returning nothing.
 */
package com.dorvirex.question.ui.kol.kolsearch;

public interface KolSearchView {
    void onSearch();
}
