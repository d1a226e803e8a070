/*
 * Single no-argument callback, onUpdate, for signalling a market update to a listener.
 */
package com.dorvirex.market;

/**
 * 市场回调
 */
public interface MarketCallback {

    void onUpdate();

}
