/*
 * Toggles sound on the ad's video player when the mute control is clicked, keeping the muted flag,
 * the mute control and the player in step. Each click's execution is reported to AspectHelper
 * through an AspectJ join point.
 */
package com.anythink.basead.ui;

import android.view.View;

import com.ralmetec.sdk.AspectHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class BaseScreenAdView$7 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BaseScreenAdView this$0;

    BaseScreenAdView$7(BaseScreenAdView baseScreenAdView) {
        this.this$0 = baseScreenAdView;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", BaseScreenAdView$7.class);
        // Builds the static join point for onClick's execution once at class load, and every click
        // reuses it.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("11", "onClick", "com.anythink.basead.ui.BaseScreenAdView$7", "android.view.View", "v", "", "void"), 838);
    }

    static {
        ajc$preClinit();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        try {
            // Does nothing unless both player and mute control exist; the player's current state,
            // not the muted field, decides the direction.
            if (!(this.this$0.playerView == null || this.this$0.muteView == null)) {
                if (!this.this$0.playerView.isMute()) {
                    this.this$0.muted = true;
                    this.this$0.muteView.setMute(true);
                    this.this$0.playerView.setMute(true);
                } else {
                    this.this$0.muted = false;
                    this.this$0.muteView.setMute(false);
                    this.this$0.playerView.setMute(false);
                }
            }
        } finally {
            // Runs in finally, so the aspect sees the click even if toggling throws.
            AspectHelper.aspectOf().onClickMethod(joinPoint);
        }
    }
}
