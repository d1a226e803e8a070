/*
 * Shows a full-screen AppCompatDialog with a fixed loading layout and, by default, the translucent
 * theme. Its constructors are protected, so code outside this package and its subclasses goes
 * through DialogUtils.createLoadingDialog. Unlike NormalDialog it takes no content view or flags:
 * onCreate always makes it cancelable by the back key and by an outside touch, then stretches the
 * window to match the parent in both directions.
 */
package com.lib.base.common.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.lib.base.R;

/**
 * 加载类型的Dialog
 */
public class LoadingDialog extends AppCompatDialog {
    protected LoadingDialog(Context context) {
        this(context, R.style.lib_base_dialog_theme_translucent);
    }

    protected LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These run in onCreate on first show, so a setCancelable(false) made by a caller before
        // showing is reset to true here.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_loading);

        Window window = getWindow();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (window != null && windowManager != null) {
            int width = windowManager.getDefaultDisplay().getWidth();
            int height = windowManager.getDefaultDisplay().getHeight();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (width * 0.8f);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
