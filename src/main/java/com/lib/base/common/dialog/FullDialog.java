/*
 * Dialog that, once created, stretches its window to the full screen width and height reported by
 * DensityUtils. The one-argument constructor applies the library's translucent dialog theme.
 */
package com.lib.base.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lib.base.R;
import com.lib.base.common.dialog.base.NormalDialog;
import com.lib.base.util.DensityUtils;

public class FullDialog extends NormalDialog {


    public FullDialog(Context context) {
        this(context, R.style.lib_base_dialog_theme_translucent);
    }

    public FullDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, and the window is sized after it. If there is no window,
        // sizing is skipped and the theme's size stays.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = DensityUtils.getScreenWidth(getContext());
            wlp.height = DensityUtils.getScreenHeight(getContext());
            window.setAttributes(wlp);
        }
    }
}
