/*
 * Chainable contract for status bar and loading-state handling: each setter returns the helper so
 * calls can be chained. ImmersiveHelperImpl forwards the layout calls to its ImmersiveListener,
 * and release drops the helper's references. The default methods only forward older call names to
 * the abstract members.
 */
package com.lib.base.base.n;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * 沉浸式辅助接口
 */
public interface ImmersiveHelper {
    boolean isImmersiveSupported();

    ImmersiveHelper setImmersiveOnly(boolean immersive);

    ImmersiveHelper setImmersiveMode(boolean pinNavBar, boolean darkText);

    ImmersiveHelper setLightStatusBar(boolean dark);

    ImmersiveHelper padTopForStatusBar(View view);

    ImmersiveHelper setContentView(View contentView);

    /**
     * Pairs with showLoading: in ImmersiveHelperImpl a reveal is scheduled only after showLoading
     * has hidden the content.
     */
    ImmersiveHelper showContentView(View contentView, View loadingView);

    ImmersiveHelper setLayoutRes(@LayoutRes int layoutRes);

    ImmersiveHelper showLoading(View contentView, View loadingView);

    /**
     * In ImmersiveHelperImpl this nulls the activity and listener, and the guarded calls then do
     * nothing.
     */
    void release();

    /**
     * Other names screens call for the members above.
     */
    default ImmersiveHelper setImmersive(boolean immersive) {
        return setImmersiveOnly(immersive);
    }

    default ImmersiveHelper setContentLayout(@LayoutRes int layoutRes) {
        return setLayoutRes(layoutRes);
    }

    default ImmersiveHelper browserLayout(@LayoutRes int layoutRes) {
        return setLayoutRes(layoutRes);
    }
}
