/*
 * Chainable operations on a screen's status bar and content: light or translucent mode, top
 * padding, setting the content layout or view, and switching between a content view and a loading
 * view; release ends use.
 */
package com.lib.base.base.control;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface StatusBarHelper {
    StatusBarHelper setLightMode(boolean isLightMode);


    StatusBarHelper setStatusBarMode(boolean translucent, boolean needPadding);

    boolean isTranslucentSupported();

    StatusBarHelper setTranslucent(boolean translucent);

    StatusBarHelper applyStatusBarPadding(View view);

    StatusBarHelper setContentView(View view);

    StatusBarHelper switchToContentDelayed(View content, View loading);

    StatusBarHelper setContentLayoutRes(@LayoutRes int layoutRes);

    StatusBarHelper switchToLoading(View content, View loading);

    void release();
}
