// Stand-in for the closed TopOn/AnyThink ad SDK (a loaded native ad): reports the impression once
// an event listener is attached (on the main thread, after the caller has placed its view), without
// showing an ad.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMainThread;

public class NativeAd {
    private final String placementId;
    private ATNativeEventListener eventListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
        if (listener != null) {
            ATMainThread.post(() -> listener.onAdImpressed(null, new ATAdInfo(placementId)));
        }
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }
}
