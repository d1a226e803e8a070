// Stand-in for the closed TopOn/AnyThink ad SDK (native ad loader): makeAdRequest loads a native
// ad at once and reports it to the network listener.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATMainThread;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
        ATMainThread.post(() -> {
            nativeAd = new NativeAd(placementId);
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    /** The loaded ad, handed out once (a second call gives null until the next request). */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
