/*
 * Single-method callback; implementers react in onDataChanged, which carries no details of the
 * change.
 */
package com.dorvirex.market;

public interface MarketListener {

    void onDataChanged();

}
