/*
 * Callbacks ImmersiveHelperImpl makes into its host: setStatusBarState from setImmersiveMode with
 * the pinNavBar and darkText pair, onContentView from setContentView, and setContentLayout from
 * setLayoutRes.
 */
package com.lib.base.base.n;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImmersiveListener {
    void setupImmersive(@Nullable Bundle bundle, @NonNull ImmersiveHelper helper);

    void setStatusBarState(boolean importanceStatusBar, boolean isDarkText);

    void onContentView(View view);

    void setContentLayout(int layoutId);

}
