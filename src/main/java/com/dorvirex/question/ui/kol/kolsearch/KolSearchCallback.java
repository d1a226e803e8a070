/*
 * Callback with a single no-argument search method that a search trigger can call.
 */
package com.dorvirex.question.ui.kol.kolsearch;

public interface KolSearchCallback {
    void search();
}
