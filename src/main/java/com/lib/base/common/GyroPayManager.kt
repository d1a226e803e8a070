/*
 * Shows a bottom dialog for the payment password, verifies the entry through the user repository
 * and passes the verified entity to the caller. The password view's input listener marks the
 * confirm button as selected once all digits are typed. Confirm hides the keyboard and sends the
 * password with payType. Success closes the dialog and calls block. An error either opens the lock
 * notice (code 281) or shows a toast, and always clears the input. The repository's subscription
 * is released when the dialog is dismissed.
 */
package com.lib.base.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.R
import com.lib.base.animation.addClickScale
import com.lib.base.animation.setOnDebounceClickAction
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.view.CustomPasswordView
import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.module.user.entity.VerPayPasswordEntity
import com.dorvirex.api.net.ResponseObserver

object GyroPayManager {
    /**
     * The manager itself, for callers that reach it as GyroPayManager.instance.
     */
    @JvmStatic
    val instance: GyroPayManager
        get() = this

    /**
     * Lock notice shown when verification returns 281. It does nothing if either argument is null.
     * The cancel button is relabelled to reset the password: it navigates to the password route
     * and closes this notice.
     */
    private fun buildLockedDialog(context: Context?, inflater: LayoutInflater?) {
        if (context == null||inflater==null) return
        val view = inflater.inflate(R.layout.lib_base_common_dialog,null)
        val titleTv = view.findViewById<AppCompatTextView>(R.id.title_tv)
        val contentTv = view.findViewById<AppCompatTextView>(R.id.content_tv)
        val cancelTv = view.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val sureTv = view.findViewById<AppCompatTextView>(R.id.sure_tv)
        titleTv.text = "安全提示"
        contentTv.text = "密码多次错误，为了账户安全已暂时锁定，可重置密码后解锁或次日0点自动解除锁定"
        cancelTv.text = "重置密码"
        sureTv.text = "确定"

        val dialog = DialogUtils.createNormalDialogNotTouchable(context, view, true)
        cancelTv.setOnClickListener {
            ARouter.getInstance().build("/user/PayPasswordActivity").navigation()
            DialogUtils.dismissSafely(dialog)
        }
        sureTv.setOnClickListener {
            DialogUtils.dismissSafely(dialog)
        }
        DialogUtils.showSafely(context, dialog)
    }

    fun showVerPayPasswordDialog(
        context: Context?,
        layoutInflater: LayoutInflater?,
        payType: Int,
        block:(entity:VerPayPasswordEntity)->Unit
    ) {
        if (context == null || layoutInflater==null) return
        // A new repository is made for each dialog, so unSubscribe on dismiss cancels only this
        // dialog's request.
        val userRepository = UserRepositoryV2()

        val view = layoutInflater.inflate(R.layout.lib_base_dialog_ver_paypassword, null)
        val dialog = DialogUtils.createBottomDialog(context, view, true)

        val sureTv = view.findViewById<AppCompatTextView>(R.id.sure_btn)
        val passwordView = view.findViewById<CustomPasswordView>(R.id.password_view)
        val forgetPasswordTv = view.findViewById<AppCompatTextView>(R.id.forget_password_tv)
        passwordView.setInputResultListener(object :CustomPasswordView.OnInputResultListener{
            override fun onResult(result: String) {
                // isSelected serves as the enabled flag read by the confirm handler. With
                // passwordLength 6, the input "12345" gives false and "123456" gives true.
                sureTv.isSelected = result.length == passwordView.passwordLength
            }
        })
        passwordView.bgStyle = CustomPasswordView.BgStyle.RECT_ROUND
        val text = "忘记支付密码"
        val spannable = SpannableStringBuilder(text)

        // 下划线样式
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        forgetPasswordTv.text = spannable

        val closeIv=view.findViewById<AppCompatImageView>(R.id.close_iv)

        closeIv.setOnClickListener {
            DialogUtils.dismissSafely(dialog)
        }
        forgetPasswordTv.setOnClickListener {
            ARouter.getInstance().build("/user/PayPasswordActivity").navigation()
        }
        addClickScale(sureTv)
        sureTv.setOnDebounceClickAction {
            // Presses before the password is complete are ignored.
            if(sureTv.isSelected){
                try {
                    // Hiding the keyboard is posted to the view's queue, and any exception from
                    // posting is discarded.
                    passwordView.post {
                        KeyboardUtils.hideSoftInput(passwordView)
                    }
                }catch (e:Exception){ }
                userRepository.verPayPasswordCallback(
                    passwordView.text.toString(), payType, object :
                        ResponseObserver<VerPayPasswordEntity>() {

                        override fun success(data: VerPayPasswordEntity) {
                            DialogUtils.dismissSafely(dialog)
                            block(data)
                        }

                        override fun error(code: Int, msg: String) {
                            // 281 时弹出锁定提示
                            if(code==281){
                                buildLockedDialog(context,layoutInflater)
                            }else{
                                MessageUtils.showToast(msg)
                            }

                            // Every error clears the typed password so the user must enter it
                            // again.
                            passwordView.setText("")
                        }
                    })
            }
        }
        // Any dismissal, whether by close button, success or other means, cancels the outstanding
        // verification request.
        dialog.setOnDismissListener {
            userRepository.unSubscribe()
        }
        DialogUtils.showSafely(context, dialog)
        // The 100 ms delay lets the dialog show before the keyboard is requested for the password
        // view.
        passwordView.postDelayed({
            KeyboardUtils.showSoftInput(passwordView)
        }, 100)
    }
}
