// Stand-in for the closed Pangle/CSJ ad SDK (express ad): render succeeds at once without a view; an interstitial show reports shown and dismissed without showing an ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTNativeExpressAd {
    private final float widthDp;
    private final float heightDp;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View expressView;
    private boolean destroyed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(float widthDp, float heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void render() {
        TTAdNative.MAIN.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            // No ad view is made: render succeeds with a null view, so nothing is placed on screen.
            listener.onRenderSuccess(expressView, widthDp, heightDp);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (destroyed) {
            return;
        }
        if (expressView == null) {
            expressView = new View(activity);
        }
        TTAdNative.MAIN.post(() -> {
            if (listener != null) {
                listener.onAdShow(expressView, 0);
                listener.onAdDismiss();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        dislikeCallback = null;
    }
}
