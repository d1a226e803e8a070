/*
 * Shows a centred AppCompatDialog whose content view and cancel flags are stored in fields by its
 * Builder and applied only in onCreate, which runs on first show. The Builder collects the
 * context, an optional theme id, the content view and the two flags through chained setters.
 * create() makes a NormalDialog from these settings, while build() hands the builder to a
 * BuilderCallback so callers can produce another dialog type from the same settings. onCreate
 * sizes the window to 80% of the display width, with the height wrapping the content.
 */
package com.lib.base.common.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.lib.base.R;

/**
 * 一般类型的AppCompatDialog
 */
public class NormalDialog extends AppCompatDialog {
    /**
     * These are set by Builder.create or a build callback before the dialog is shown; onCreate
     * reads them, so changing them after the first show has no effect.
     */
    protected View contentView;
    protected boolean cancelable;
    protected boolean canceledOnTouchOutside;

    protected NormalDialog(Context context) {
        this(context, R.style.lib_base_dialog_theme_translucent);
    }

    protected NormalDialog(@NonNull Context context, int themeResId) {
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
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setContentView(contentView);

        Window window = getWindow();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (window != null && windowManager != null) {
            int width = windowManager.getDefaultDisplay().getWidth();
            int height = windowManager.getDefaultDisplay().getHeight();
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a display 1080 px wide gives a window 864 px wide, and the height
            // follows the content.
            lp.width = (int) (width * 0.8f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public static class Builder {
        private Context context;
        public boolean cancelable, canceledOnTouchOutside;
        public View contentView;
        private int themeResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public NormalDialog create() {
            NormalDialog dialog;
            // A theme id of 0, the default when the one-argument constructor is used, or any
            // negative id selects the default translucent theme.
            if (themeResId <= 0) {
                dialog = new NormalDialog(context);
            } else {
                dialog = new NormalDialog(context, themeResId);
            }

            // Without a content view the flags are not copied, so the dialog keeps cancelable and
            // canceledOnTouchOutside false.
            if (contentView == null) {
                return dialog;
            }

            dialog.contentView = contentView;
            dialog.cancelable = cancelable;
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return dialog;
        }

        public <T> T build(BuilderCallback<T> callback) {
            // With no callback this falls back to create(). The unchecked cast means T must be
            // NormalDialog or a supertype, or the caller's assignment throws ClassCastException.
            if (callback == null) {
                return (T) create();
            }
            return callback.apply(this);
        }

        /**
         * Each setter returns the builder for chaining; the fields are also public, and build
         * callbacks read them directly.
         */
        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean cancelable) {
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }
    }
}
