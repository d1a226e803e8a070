/*
 * Shows a prompt asking the user to turn on notifications; the helper keeps no state and is
 * reached through INSTANCE. showPushDialogIfNeeded asks AppSettingsOpener.isNotificationEnabled
 * and calls showPushDialog only when it returns false. showPushDialog inflates the push layout,
 * wraps it in a NormalDialog, wires the close icon to CloseClickListener and the enable text to
 * EnableClickListener, and shows it through DialogUtils.showSafely.
 */
package com.dorvirex.my.ui.setting;

import android.app.Activity;
import android.view.View;

import com.lib.base.common.dialog.base.DialogUtils;
import com.lib.base.common.dialog.base.NormalDialog;
import com.lib.base.util.AppSettingsOpener;
import com.dorvirex.my.R;

/**
 * 推送对话框辅助类
 * 负责处理推送开启提示对话框的显示逻辑
 */
public final class PushDialogHelper {

    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final PushDialogHelper INSTANCE = new PushDialogHelper();
    
    private PushDialogHelper() {
    }
    
    /**
     * 显示推送对话框如果需要的话
     * 检查推送权限，如果未开启则显示推送对话框
     * 
     * @param activity 当前 Activity
     */
    public final void showPushDialogIfNeeded(android.app.Activity activity) {
        // A null Activity makes the call a no-op instead of failing in the permission check.
        if (activity == null) {
            return;
        }
        boolean isOpen = AppSettingsOpener.isNotificationEnabled(activity);
        if (!isOpen) {
            showPushDialog(activity);
        }
    }
    
    /**
     * 显示推送对话框
     *
     * @param activity 当前 Activity
     */
    public final void showPushDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        // Inflated with a null parent; the dialog then hosts this view, and both listeners below
        // look up their targets in it.
        View contentView = activity.getLayoutInflater().inflate(R.layout.module_my_dialog_push_on, null);
        NormalDialog dialog = DialogUtils.createNormalDialogNotTouchable(activity, contentView, false);
        contentView.findViewById(R.id.close_iv).setOnClickListener(new CloseClickListener(dialog));
        contentView.findViewById(R.id.enable_tv).setOnClickListener(new EnableClickListener(activity, dialog));
        DialogUtils.showSafely(activity, dialog);
    }
}
