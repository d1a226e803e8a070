/*
 * Opens a comment input dialog with a limit of 50 and sends non-empty text back to the web page as
 * a type 501 call.
 */
package com.dorvirex.information.ui

import android.text.TextUtils
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.StringCallback
import com.lib.base.common.dialog.base.DialogUtils
import org.json.JSONObject

/**
 * 显示评论/看法输入弹窗
 */
class ShowCommentDialogAction(
    private val c: CallAndroidContext
) : () -> Unit {
    override fun invoke() {
        val activity = c.jsInterface.activity
        val text = object : StringCallback {
            override fun onString(paramString: String) {
                // Empty input shows a prompt and sends nothing.
                if (TextUtils.isEmpty(paramString)) {
                    MessageUtils.showToast("请输入您的看法")
                    return
                }
                // JSONObject.quote adds the surrounding quotes and escapes the text. For example,
                // the input He said "hi" becomes data:{"commentText":"He said \"hi\""}.
                activity.callJs("nativeCallJs", "", "type:501",
                    "data:{\"commentText\":${JSONObject.quote(paramString)}}")
            }
        }
        DialogUtils.showCommentDialogWithLimit(activity.layoutInflater, 50, text)
    }
}
