/*
 * Click handler that dismisses the NormalDialog it was built with through
 * DialogUtils.dismissSafely.
 */
package com.dorvirex.my.ui.setting;

import android.view.View;

import com.lib.base.common.dialog.base.DialogUtils;
import com.lib.base.common.dialog.base.NormalDialog;

final class CloseClickListener implements View.OnClickListener {
    /**
     * Same dialog instance that PushDialogHelper creates and shows.
     */
    final NormalDialog dialog;


    @Override
    public final void onClick(View v) {
        DialogUtils.dismissSafely(dialog);
    }

    CloseClickListener(NormalDialog dialog) {
        this.dialog = dialog;
    }
}
