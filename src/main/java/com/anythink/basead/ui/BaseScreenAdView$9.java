/*
 * Routes clicks on its view to BaseScreenAdView's static onCloseClick for the owning view. It then
 * hands the click's AspectJ join point to AspectHelper.
 */
package com.anythink.basead.ui;

import android.view.View;

import com.ralmetec.sdk.AspectHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class BaseScreenAdView$9 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BaseScreenAdView this$0;

    BaseScreenAdView$9(BaseScreenAdView baseScreenAdView) {
        this.this$0 = baseScreenAdView;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", BaseScreenAdView$9.class);
        // Prepared once in the static initializer, so each click only builds a per-call join point
        // from this shared static part.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("11", "onClick", "com.anythink.basead.ui.BaseScreenAdView$9", "android.view.View", "v", "", "void"), 904);
    }

    static {
        ajc$preClinit();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        try {
            BaseScreenAdView.onCloseClick(this.this$0);
        } finally {
            // Because this is in finally, the report still happens if onCloseClick throws.
            AspectHelper.aspectOf().onClickMethod(joinPoint);
        }
    }
}
