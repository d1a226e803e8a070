/*
 * Shows short messages to the user in two ways: a toast built from a custom layout through
 * ToastUtils, and a tip dialog with an optional icon that closes itself after 3000 ms. The plain
 * toast helpers all go through showToastWithContext with the application context, so they need no
 * Activity. The tip uses the caller's context to inflate and show its dialog.
 */
package com.lib.base.common;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lib.base.R;
import com.lib.base.common.dialog.base.DialogUtils;
import com.lib.base.common.dialog.base.NormalDialog;

public final class MessageUtils {

    /**
     * Uses the application context from Utils.getApp(), so callers need no screen context.
     */
    public static void showToast(String message) {
        showToastWithContext(Utils.getApp().getApplicationContext(), message);
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showToastWithContext(Context c, String message) {
        // Null or empty text shows nothing, so callers can pass strings without checking them.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // These settings are applied again on every call, before show displays the custom view.
        ToastUtils toast = ToastUtils.make();
        toast.setTextColor(0xFEFFFFFF);
        toast.setBgColor(0xFEFFFFFF);

        toast.setBgResource(-1);
        toast.setGravity(-1, -1, -1);

        View v = LayoutInflater.from(c).inflate(R.layout.lib_base_toast, null);

        TextView toastTv = v.findViewById(R.id.toast_tv);
        toastTv.setText(message);

        toast.show(v);
    }

    public static void showTip(Context context, int iconId, String msg) {
        showTipWithListener(context, iconId, msg, null);
    }

    public static void showTipWithListener(Context context, int iconId, String msg, DialogInterface.OnDismissListener onDismissListener) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            View v = LayoutInflater.from(context).inflate(R.layout.lib_base_tip_dialog, null);
            AppCompatImageView iconIv = v.findViewById(R.id.icon_iv);
            AppCompatTextView hintTv = v.findViewById(R.id.hint_tv);

            // An id of zero or less means no icon, so the image view is hidden and the text takes
            // its place.
            if (iconId <= 0) {
                iconIv.setVisibility(View.GONE);
            } else {
                iconIv.setVisibility(View.VISIBLE);
                iconIv.setImageResource(iconId);
            }
            hintTv.setText(msg);
            NormalDialog dialog = DialogUtils.createNormalDialogNotTouchable(context, v, true);
            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }
            // The auto-dismiss is posted on the inflated view only when showSafely reports
            // success, so a dialog that failed to show gets no delayed dismiss. The listener runs
            // whenever the dialog is dismissed, whether early or after 3000 ms.
            if (DialogUtils.showSafely(context, dialog)) {
                v.postDelayed(() -> DialogUtils.dismissSafely(dialog), 3000);
            }
        }
    }
}
