/*
 * Click handler for the push prompt's enable button: it opens the app's settings screen for the
 * stored Activity, then dismisses the stored NormalDialog.
 */
package com.dorvirex.my.ui.setting;

import android.app.Activity;
import android.view.View;

import com.lib.base.common.dialog.base.DialogUtils;
import com.lib.base.common.dialog.base.NormalDialog;
import com.lib.base.util.AppSettingsOpener;

final class EnableClickListener implements View.OnClickListener {
    final Activity activity;
    final NormalDialog dialog;


    @Override
    public final void onClick(View v) {
        // Settings are opened before the dismiss, so the prompt closes only after the settings
        // request has been made.
        AppSettingsOpener.openSettings(activity);
        DialogUtils.dismissSafely(dialog);
    }

    EnableClickListener(Activity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
