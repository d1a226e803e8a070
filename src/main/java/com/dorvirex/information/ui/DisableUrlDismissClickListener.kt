/*
 * On click, opens the page from WebUrls.copilotGuideUrl full screen with flag "0" and then
 * dismisses the dialog. The page is requested before the dialog closes.
 */
package com.dorvirex.information.ui

import android.view.View
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls

internal class DisableUrlDismissClickListener(
    private val dialog: NormalDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        AppRouter.openFullScreenWeb(WebUrls.copilotGuideUrl(), "0")
        DialogUtils.dismissSafely(dialog)
    }
}
