/*
 * Shows and hides one app-wide loading dialog held in a static field. Each public show method ends
 * in createIndicatorLoading or createHintLoading. These inflate a layout, set the spinning
 * indicator, close any dialog still tracked, and then create, show and store a new one.
 * dismissLoading closes whatever is stored and clears it, so this class tracks at most one loading
 * dialog at a time.
 */
package com.lib.base.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.lib.base.R;
import com.lib.base.common.dialog.base.DialogUtils;
import com.lib.base.view.aviloading.AVLoadingIndicatorView;
import com.lib.base.view.aviloading.Indicator;
import com.lib.base.view.aviloading.indicators.BallClipRotateMultipleIndicator;
import com.lib.base.view.aviloading.indicators.BallSpinFadeLoaderIndicator;

public final class LoadingDialogUtils {
    /**
     * Shared by all callers. It holds the last dialog shown here, or null before the first show
     * and after a dismiss.
     */
    private static AppCompatDialog dialog;

    /** 关闭弹窗 */
    public static void dismissLoading() {
        if (dialog != null) {
            DialogUtils.dismissSafely(dialog);
            // Clearing the field makes a second dismissLoading call do nothing.
            dialog = null;
        }
    }

    /** 显示弹窗 */
    public static Dialog showLoading(Context context) {
        // The default loading can be cancelled by the user; showLoadingHint below passes false
        // instead.
        return createDefaultLoading(context, true);
    }

    /** 显示带提示的进度弹窗 */
    public static Dialog showLoadingHint(Context activity, String msg) {
        return createHintLoading(activity, false, msg);
    }

    /**
     * 显示进度弹窗
     *
     * @param cancelable 是否可以清除
     */
    public static Dialog showLoadingCancelable(Context activity, boolean cancelable) {
        return createDefaultLoading(activity, cancelable);
    }

    /**
     * 创建带提示的Loading
     *
     * @param cancelable 是否可以清除
     * @param msg 显示的文字
     */
    private static Dialog createHintLoading(Context context, boolean cancelable, String msg) {
        // A null context returns null and shows nothing, so callers must handle a null result.
        if (context == null) {
            return null;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.lib_base_loading, null);

        AVLoadingIndicatorView loadingView = v.findViewById(R.id.loading_view);
        TextView hintTv = v.findViewById(R.id.loading_hint_tv);
        loadingView.setIndicator(new BallSpinFadeLoaderIndicator());
        hintTv.setText(msg);

        // The old dialog is closed before the field is overwritten. Otherwise it would stay on
        // screen with no reference left to dismiss it.
        dismissLoading();
        dialog = DialogUtils.createNoTranslucentDialog(context, v, cancelable);
        DialogUtils.showSafely(context, dialog);
        return dialog;
    }

    /**
     * 创建Loading
     *
     * @param cancelable 是否可以清除
     */
    public static Dialog createIndicatorLoading(Context context, boolean cancelable, Indicator indicator) {
        if (context == null) {
            return null;
        }

        View v = LayoutInflater.from(context).inflate(R.layout.lib_base_loading2, null);

        AVLoadingIndicatorView loadingView = v.findViewById(R.id.loading_view);
        loadingView.setIndicator(indicator);
        // Unlike the hint layout, this layout also recolours the indicator with a fixed colour
        // resource.
        loadingView.setIndicatorColor(ContextCompat.getColor(context, R.color.lib_base_app_002FA1));

        dismissLoading();
        dialog = DialogUtils.createNoTranslucentDialog(context, v, cancelable);
        DialogUtils.showSafely(context, dialog);
        return dialog;
    }


    /**
     * 创建一个显示文字的Loading
     */
    public static Dialog showHintLoadingCancelable(Context context, boolean cancelable, String msg) {
        return createHintLoading(context, cancelable, msg);
    }

    /**
     * 创建一个Loading  BallClipRotateMultipleIndicator
     *
     * @param cancelable 是否可以清除
     */
    public static Dialog createDefaultLoading(Context context, boolean cancelable) {
        // showLoading, showLoadingCancelable and LoadingResponseObserver all reach the spinner
        // through this method.
        return createIndicatorLoading(context, cancelable, new BallClipRotateMultipleIndicator());
    }
}
