/*
 * Single-method interface that returns a Bitmap for sharing a pair's detail.
 */
package com.dorvirex.market.ui.detail.pair.detail;

import android.graphics.Bitmap;

/**
 * 交易对分享业务提供者
 */
public interface PairDetailShareProvider {
    Bitmap createShareBitmap();
}
