/*
 * Phone verification reads a cached initialization flag and, when it is set, passes a
 * VerifyListener to a_2.b().c; otherwise it reports error code -1 at once. VerifyListener turns
 * each reported code into a VerifyCallback call. Only code 1022 becomes onSuccess with the result
 * string. Every other code becomes onError built from the prefix, the code and the result text.
 * showDialog is a separate helper that shows a one-button alert whose button adds nothing to the
 * default dismissal.
 */
package com.dorvirex.user.auth

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.chuanglan.shanyan_sdk.a_2
import com.chuanglan.shanyan_sdk.e.c_2
import com.lib.base.util.LogUtil
import com.dorvirex.data.store.AppCacheManager

/**
 * Phone number verification through the one-click login SDK.
 */
class PhoneVerifier {
    companion object {
        fun verifyPhone(context: Context, verifyCallback: VerifyCallback) {
            // Without the flag the SDK is never called, so the error reaches the callback
            // synchronously on the caller's thread.
            val initialized: Boolean = AppCacheManager.getInstance().isFlashInit()
            if (initialized) {
                a_2.b().c(VerifyListener(verifyCallback, "请使用SIM卡并打开数据流量进行验证\n错误码："))
            } else {
                // Same prefix-plus-code format as the listener's errors, but with no result line
                // after the code.
                verifyCallback.onError("请使用SIM卡并打开数据流量进行验证\n错误码："+"-1")
            }
        }

        fun showDialog(context: Context, title: String, content: String) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", NoOpClickListener.INSTANCE)
                .show()
        }
    }


    /**
     * mErrPrefix is put before every error, so code 1003 with result "x" yields prefix +
     * "1003\nx".
     */
    private class VerifyListener internal constructor(
        private val mCallback: VerifyCallback,
        private val mErrPrefix: String
    ) : c_2 {
        override fun a(code: Int, result: String?) {
            LogUtil.log("test","获取手机号： code==${code}   result==${result}")
            when (code) {
                1000 -> mCallback.onError(mErrPrefix+code+"\n"+result)
                1001 -> mCallback.onError(mErrPrefix+code+"\n"+result)
                1002 -> mCallback.onError(mErrPrefix+code+"\n"+result)
                1003 -> mCallback.onError(mErrPrefix+code+"\n"+result)
                1007,1011,1014,1016,1019-> mCallback.onError(mErrPrefix+code+"\n"+result)
                // The only success branch. Every other arm builds identical error text, so
                // regrouping those codes changes no output.
                1022->mCallback.onSuccess(result!!)
                1023,1031,1032 -> mCallback.onError(mErrPrefix+code+"\n"+result)
                2000,2001,2003,2020 -> mCallback.onError(mErrPrefix+code+"\n"+result)
                else -> mCallback.onError(mErrPrefix+code+"\n"+result)
            }
        }

    }

    private class NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
        companion object {
            /**
             * One shared stateless instance serves every dialog.
             */
            val INSTANCE = NoOpClickListener()
        }
    }

    interface VerifyCallback {
        fun onSuccess(result: String)
        fun onError(message: String)
    }
}
