/*
 * Shares a capture of shareView through the optional WBShareClient, then dismisses the dialog and
 * reports "weibo".
 */
package com.lib.share

import android.app.Activity
import android.view.View
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ViewUtils
import com.lib.share.share.WBShareClient

class WeiboClickListener(
    private val client: WBShareClient?,
    private val activity: Activity,
    private val shareView: View,
    private val dialog: BottomDialog,
    private val callback: ((String) -> Unit)?
) :View.OnClickListener {
    override fun onClick(view: View) {
        // With no client, the tap does nothing: the dialog stays open and the callback is not
        // invoked.
        if (client == null) {
            return
        } else {
            client.shareImage(activity, ViewUtils.captureView(shareView))
            DialogUtils.dismissSafely(dialog)
            callback?.invoke("weibo")
        }
    }
}
