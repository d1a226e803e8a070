/*
 * Callbacks a screen supplies so a StatusBarHelper can set status bar padding and its content
 * layout or view, and initialise views.
 */
package com.lib.base.base.control;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ContentView {
    void setStatusBarPadding(boolean enableStatusBar, boolean needPadding);

    void setContentLayout(int layoutResID);

    void onContentView(View view);

    void initViews(@Nullable Bundle savedInstanceState, @NonNull StatusBarHelper helper);
}
