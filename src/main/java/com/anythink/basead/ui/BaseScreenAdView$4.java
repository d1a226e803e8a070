/*
 * Bridges ad event callbacks to the owning BaseScreenAdView. Finishing goes to its static
 * onAdFinished, and proceeding runs the view's own handling before notifying proceedCallback.
 */
package com.anythink.basead.ui;

import com.anythink.basead.AdEventHelper;

final class BaseScreenAdView$4 implements AdEventHelper.Listener {
    final BaseScreenAdView this$0;

    BaseScreenAdView$4(BaseScreenAdView baseScreenAdView) {
        this.this$0 = baseScreenAdView;
    }

    @Override // com.anythink.basead.AdEventHelper.Listener
    public final void onFinish() {
        BaseScreenAdView.onAdFinished(this.this$0);
    }

    @Override // com.anythink.basead.AdEventHelper.Listener
    public final void onProceed() {
        // Local handling comes first, so proceedCallback is notified only after it.
        this.this$0.handleProceed();
        this.this$0.proceedCallback.notifyProceed();
    }
}
