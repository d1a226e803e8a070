package com.lib.base.base.n;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * 沉浸式辅助接口
 */
public interface ImmersiveHelper {
    boolean isImmersiveSupported();

    /**
     * Setters return this so calls can be chained.
     */
    ImmersiveHelper setImmersiveOnly(boolean immersive);

    ImmersiveHelper setImmersiveMode(boolean pinNavBar, boolean darkText);

    ImmersiveHelper setLightStatusBar(boolean dark);

    ImmersiveHelper padTopForStatusBar(View view);

    ImmersiveHelper setContentView(View contentView);

    ImmersiveHelper showContentView(View contentView, View loadingView);

    ImmersiveHelper setLayoutRes(@LayoutRes int layoutRes);

    ImmersiveHelper showLoading(View contentView, View loadingView);

    /**
     * After release, calls that need the activity or listener do nothing.
     */
    void release();
}
