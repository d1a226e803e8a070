// Stand-in for the closed Pangle/CSJ ad SDK (ad loader): every request loads at once (posted to the
// main thread) and hands back an ad that reports shown/rewarded/closed without showing anything.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        // Neither this nor loadExpress ever fails, while the real SDK reports failed requests
        // through onError.
        MAIN.post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener) {
        MAIN.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            int count = Math.max(1, adSlot.getAdCount());
            for (int i = 0; i < count; i++) {
                ads.add(new TTNativeExpressAd(adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight()));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
