/*
 * Asks for the device's phone number through a listener passed to a_2.b().c, and reports the
 * outcome through Callback. If AppCacheManager says the flash setup has not been initialised,
 * onError fires at once with code -1 and the listener is never registered. Otherwise the
 * listener's (code, result) pair decides the outcome: only 1022 succeeds. showErrorDialog shows a
 * titled alert whose single button only dismisses it.
 */
package com.dorvirex.user.flashlogin

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.chuanglan.shanyan_sdk.a_2
import com.chuanglan.shanyan_sdk.e.c_2
import com.lib.base.util.LogUtil
import com.dorvirex.data.store.AppCacheManager

class PhoneAuth {

    interface Callback {
        fun onSuccess(phone: String)
        fun onError(error: String)
    }

    companion object {

        fun getPhoneInfo(context: Context, call: Callback) {
            if (AppCacheManager.getInstance().isFlashInit()) {
                val errorMess = "请使用SIM卡并打开数据流量进行验证\n错误码："

                a_2.b().c(object : c_2 {

                    // Each result code is logged before it is mapped to a callback.
                    override fun a(code: Int, result: String) {
                        LogUtil.log("test", "获取手机号： code==$code   result==$result")
                        when (code) {
                            // On success, result is handed over unchanged as the phone string.
                            1022 -> call.onSuccess(result)
                            // Every other code, whether listed or caught by else, builds the same
                            // text: the prefix, the code, a newline, then result. For example,
                            // code 1000 with result "x" gives prefix + "1000\nx".
                            1000 -> call.onError("$errorMess$code\n$result")
                            1001 -> call.onError("$errorMess$code\n$result")
                            1002 -> call.onError("$errorMess$code\n$result")
                            1003 -> call.onError("$errorMess$code\n$result")
                            1007 -> call.onError("$errorMess$code\n$result")
                            1011 -> call.onError("$errorMess$code\n$result")
                            1014 -> call.onError("$errorMess$code\n$result")
                            1016 -> call.onError("$errorMess$code\n$result")
                            1019 -> call.onError("$errorMess$code\n$result")
                            2003 -> call.onError("$errorMess$code\n$result")
                            2020 -> call.onError("$errorMess$code\n$result")
                            1023 -> call.onError("$errorMess$code\n$result")
                            1031 -> call.onError("$errorMess$code\n$result")
                            1032 -> call.onError("$errorMess$code\n$result")
                            2000 -> call.onError("$errorMess$code\n$result")
                            2001 -> call.onError("$errorMess$code\n$result")
                            else -> call.onError("$errorMess$code\n$result")
                        }
                    }
                })
            } else {
                val init = "请使用SIM卡并打开数据流量进行验证\n错误码："
                // -1 marks a failure from the initialisation check rather than a code reported by
                // the listener.
                call.onError(init + (-1).toString())
            }
        }

        fun showErrorDialog(context: Context, title: String, allMessage: String) {
            AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(allMessage)
                    .setPositiveButton("确定", NoOpClickListener.NO_OP)
                    .show()
        }

        /**
         * One shared NO_OP instance is reused, because the button needs no action beyond the
         * dialog's default dismissal.
         */
        private class NoOpClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // nothing to do
            }

            companion object {
                val NO_OP = NoOpClickListener()
            }
        }
    }
}
