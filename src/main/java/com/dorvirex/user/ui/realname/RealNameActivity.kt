/*
 * Collects a name and ID card number and submits them for real-name verification through the
 * presenter. setupImmersive wires the views: two text watchers keep the confirm button's selected
 * state matched to whether both fields have text, and onClick submits only while that state is
 * set. The RealNameView callbacks report the outcome. showIdCardBound opens a dialog offering a
 * help page, and showVerified refreshes user data and closes the screen after its success tip is
 * dismissed. The skip label is a clickable span that finishes the activity.
 */
package com.dorvirex.user.ui.realname

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.user.R
import com.dorvirex.user.presenter.RealNamePresenter

@Route(path = "/user/RealNameActivity")
class RealNameActivity : ToolbarMvpActivity<RealNameView, RealNamePresenter2>(),
    View.OnClickListener, RealNameView {

    private lateinit var mNameEdit: AppCompatEditText
    private lateinit var mIdcardEdit: AppCompatEditText
    private lateinit var mSureTv: AppCompatTextView
    private lateinit var mSkipTv: AppCompatTextView

    /**
     * Holds the dialog from showIdCardBound. A repeat call uses it to dismiss the previous dialog, and
     * the dialog's buttons use it to dismiss the current one.
     */
    private var dialog: NormalDialog? = null

    override fun setupImmersive(extra: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_real_name)

        mNameEdit = findViewById(R.id.name_edit)
        mIdcardEdit = findViewById(R.id.idcard_edit)
        mSureTv = findViewById(R.id.sure_tv)
        mSkipTv = findViewById(R.id.skip_tv)

        // mSureTv starts unselected, so clicks do nothing until both fields have text (see
        // onClick).
        mSureTv.addClickScale()
        mSureTv.setOnClickListener(this)

        // The span covers the whole label, from 0 to its length, so a tap anywhere on it finishes
        // the screen. The LinkMovementMethod set below is what routes taps to the ClickableSpan.
        val skipLabel = SpannableStringBuilder(resources.getString(R.string.skip))
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                finish()
            }

            // Only turns underlining on. The super call is skipped, so the default link colour is
            // not applied.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        skipLabel.setSpan(clickableSpan, 0, skipLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSkipTv.movementMethod = LinkMovementMethod.getInstance()
        mSkipTv.text = skipLabel

        mNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each watcher combines its own new text with the other field's current text, so the
            // button reflects both fields whichever one changed. For example, name "A" with an
            // empty ID field leaves it unselected.
            override fun afterTextChanged(s: Editable?) {
                mSureTv.isSelected = isInputFilled(s.toString(), mIdcardEdit.text.toString())
            }
        })
        mIdcardEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mSureTv.isSelected = isInputFilled(mNameEdit.text.toString(), s.toString())
            }
        })
        // Posted with a 100 ms delay rather than called directly, so the keyboard request runs
        // after setup returns.
        mNameEdit.postDelayed({ KeyboardUtils.showSoftInput(mNameEdit) }, 100)
    }

    /**
     * TextUtils.isEmpty only tests for null or zero length, so whitespace such as " " counts as
     * filled.
     */
    private fun isInputFilled(userName: String, idCard: String): Boolean {
        return !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(idCard)
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_user_info_real_name))
    }

    override fun createPresenter(): RealNamePresenter2 {
        return RealNamePresenter()
    }

    /**
     * Dismisses a dialog kept from an earlier call first, so repeated calls do not stack dialogs.
     */
    override fun showIdCardBound() {
        if (null != dialog) {
            DialogUtils.dismissSafely(dialog)
            dialog = null
        }
        val view = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        val titleTv = view.findViewById<AppCompatTextView>(R.id.title_tv)
        val contentTv = view.findViewById<AppCompatTextView>(R.id.content_tv)
        val cancelTv = view.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val sureTv = view.findViewById<AppCompatTextView>(R.id.sure_tv)

        titleTv.text = resources.getString(R.string.module_user_id_card_by_bind)
        contentTv.text = resources.getString(R.string.module_user_phone_by_bind_hint)
        cancelTv.text = resources.getString(R.string.module_user_phone_by_bind_back)
        sureTv.text = resources.getString(R.string.module_user_phone_by_bind_help)

        cancelTv.setOnClickListener { v: View? ->
            DialogUtils.dismissSafely(dialog)
        }
        sureTv.setOnClickListener { v: View? ->
            DialogUtils.dismissSafely(dialog)
            AppRouter.openWebUrl(WebUrls.HELP_DOCUMENT_URL)
        }
        // The field is assigned here, before showSafely. The button listeners above read dialog
        // only when clicked, so they find this instance.
        dialog = DialogUtils.createNormalDialogNotTouchable(this, view, true)
        DialogUtils.showSafely(this, dialog)
    }

    /**
     * User data is refreshed first. The activity finishes only when the success tip is dismissed.
     */
    override fun showVerified() {
        AppRouter.refreshUserData(this)
        MessageUtils.showTipWithListener(this, R.drawable.ic_tip_success, "实名认证成功",
            DialogInterface.OnDismissListener { finish() })
    }

    /**
     * Guarded by mSureTv's selected state, so taps with either field empty are ignored. The text
     * is sent as typed, without trimming.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.sure_tv) {
            if (mSureTv.isSelected) {
                presenter.submitRealName("", mNameEdit.text.toString(), mIdcardEdit.text.toString()
                )
            }
        }
    }
}
