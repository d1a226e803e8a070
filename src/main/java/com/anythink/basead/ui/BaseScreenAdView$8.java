/*
 * Forwards clicks on its view to the owning BaseScreenAdView's onButtonClicked. Each call is
 * wrapped in an AspectJ join point that AspectHelper receives afterwards.
 */
package com.anythink.basead.ui;

import android.view.View;

import com.ralmetec.sdk.AspectHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class BaseScreenAdView$8 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BaseScreenAdView this$0;

    BaseScreenAdView$8(BaseScreenAdView baseScreenAdView) {
        this.this$0 = baseScreenAdView;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", BaseScreenAdView$8.class);
        // The static join point data for onClick's execution is created once, when the class
        // loads.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("11", "onClick", "com.anythink.basead.ui.BaseScreenAdView$8", "android.view.View", "v", "", "void"), 863);
    }

    static {
        ajc$preClinit();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        try {
            this.this$0.onButtonClicked();
        } finally {
            // Reported in finally, so AspectHelper gets the join point even when onButtonClicked
            // throws.
            AspectHelper.aspectOf().onClickMethod(joinPoint);
        }
    }
}
