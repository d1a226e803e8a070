/*
 * Shows a screen where the user enters a code to claim a reward, in one of three modes chosen by
 * the intent extra read in getTaskProgress. setupImmersive inflates the binding, shows either the
 * free-text invite field or the fixed-length password view, and sets the title and hint texts for
 * the mode. Each input's listener marks the confirm button as selected once the input is complete,
 * and only a selected button passes the text to presenter.followTarget. On success the presenter
 * calls showAttentionTask, which refreshes user data and closes the screen when the tip is
 * dismissed.
 */
package com.dorvirex.my.ui.taskcenter.task.attention

import androidx.fragment.app.Fragment
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.util.ClipboardUtil
import com.lib.base.view.CustomPasswordView
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.my.entity.TaskAttentionEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.my.R
import com.dorvirex.my.databinding.ModuleMyTaskAttentionBinding
import com.dorvirex.my.presenter.TaskAttentionPresenter

@Route(path = "/my/TaskAttentionActivity")
class TaskAttentionActivity : ToolbarMvpActivity<AttentionTaskView, AttentionTaskPresenter>(), AttentionTaskView {

    private lateinit var mViewBinding: ModuleMyTaskAttentionBinding

    private val shareHelper = WxShareClient()

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        mViewBinding = ModuleMyTaskAttentionBinding.inflate(layoutInflater)
        viewControl.setContentView(mViewBinding.root)
        val taskType = getTaskProgress()
        // The button's selected state acts as its enabled flag, so taps are ignored until an input
        // listener below sets it.
        mViewBinding.sureTv.setOnClickListener {
            if (mViewBinding.sureTv.isSelected) {
                // Mode 0 reads the invite field, and every other value, including any unknown one,
                // reads the password view, matching the layout chosen below.
                val input = if (taskType == 0) mViewBinding.inviteInputView else mViewBinding.passwordView
                presenter.followTarget(input.text.toString())
            }
        }

        if (taskType == 0) {
            mViewBinding.passwordView.visibility = View.GONE
            mViewBinding.inviteInputLayout.visibility = View.VISIBLE
            mViewBinding.inviteInputView.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // Three characters leave the button unselected and four or more select it,
                        // so deleting back below four deselects it again.
                        mViewBinding.sureTv.isSelected = it.length >= 4
                    }
                }

                // do nothing
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // do nothing
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            toolbarHelper.setTitle(resources.getString(R.string.module_my_task_ver_invite_code))
            mViewBinding.hint1Tv.text = "按照如下步骤填写邀请码\n即可领取${getRewardText()}绿钻"
            mViewBinding.hint2Tv.text = "1.获取好友的邀请码\n2.在下方输入验证码，验证成功后即可领取绿钻（请区分大小写）"
            mViewBinding.hint2Tv.visibility = View.VISIBLE
            mViewBinding.hint3Tv.visibility = View.GONE
            mViewBinding.wxOpenTv.visibility = View.GONE
            // The keyboard request is posted to the field with a 100 ms delay rather than made
            // directly, so it runs after setup returns.
            mViewBinding.inviteInputView.postDelayed({ KeyboardUtils.showSoftInput(mViewBinding.inviteInputView) }, 100)
        } else {
            mViewBinding.passwordView.visibility = View.VISIBLE
            mViewBinding.inviteInputLayout.visibility = View.GONE
            mViewBinding.passwordView.setIsPassword(false)
            mViewBinding.passwordView.setInputResultListener(object : CustomPasswordView.OnInputResultListener {
                override fun onResult(result: String) {
                    // Only an exact match with passwordLength selects the button, so any shorter
                    // entry clears it.
                    mViewBinding.sureTv.isSelected = result.length == mViewBinding.passwordView.passwordLength
                }
            })
            // Only modes 1 and 2 have a branch, so any other non-zero value keeps the password
            // view with the layout's default title and hints.
            when (taskType) {
                1 -> {
                    toolbarHelper.setTitle(resources.getString(R.string.module_my_task_attention_tlbc_wx))
                    mViewBinding.hint1Tv.text = "关注公众号"
                    mViewBinding.hint2Tv.text = "1.在微信公众号搜索“@示例工作室”并关注\n2.在示例工作室公众号中回复“领取绿钻”获取6位数验证码\n3.在下方输入验证码，验证成功后即可领取绿钻"
                    mViewBinding.hint3Tv.text = "关注【示例工作室】公众号\n关注公众号后回复关键词“领取绿钻”\n获取验证码"
                    mViewBinding.hint2Tv.visibility = View.GONE
                    mViewBinding.hint3Tv.visibility = View.VISIBLE
                    mViewBinding.wxOpenTv.visibility = View.VISIBLE
                    // The text is copied to the clipboard before openWxApp is called.
                    mViewBinding.wxOpenTv.setOnClickListener {
                        ClipboardUtil.copy("示例工作室")
                        shareHelper.openWxApp(this)
                    }
                }
                2 -> {
                    toolbarHelper.setTitle(resources.getString(R.string.module_my_task_attention_tlbc_weibo))
                    mViewBinding.hint1Tv.text = "按照如下步骤完成关注微博@示例工作室\n即可领取${getRewardText()}绿钻"
                    mViewBinding.hint2Tv.text = "1.在微博搜索“@示例工作室”并关注\n2.在微博私聊界面回复“领取绿钻”获取6位数验证码\n3.在下方输入验证码，验证成功后即可领取绿钻\n说明：每个账号仅有一次领取机会"
                    mViewBinding.hint2Tv.visibility = View.VISIBLE
                    mViewBinding.hint3Tv.visibility = View.GONE
                    mViewBinding.wxOpenTv.visibility = View.GONE
                }
            }
            mViewBinding.passwordView.postDelayed({ KeyboardUtils.showSoftInput(mViewBinding.passwordView) }, 100)
        }
    }

    /**
     * This is left empty because the title is set per mode in setupImmersive through the
     * toolbarHelper property.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {

    }

    override fun createPresenter(): AttentionTaskPresenter = TaskAttentionPresenter()

    override fun getFragment(): Fragment? = null

    // 0：填写邀请码，1：关注公众号，2：关注微博
    override fun getTaskProgress(): Int {
        // If the extra is missing, the default 0 selects the invite-code mode.
        return getExtraOrDefault("attention_type", 0).toInt()
    }

    private fun getRewardText(): String {
        return ""
    }

    override fun showAttentionTask(entity: TaskAttentionEntity) {
        AppRouter.refreshUserData(this)
        // User data is refreshed before the tip is shown, and dismissing the tip finishes the
        // activity.
        MessageUtils.showTipWithListener(this, R.drawable.ic_tip_success, "绿钻领取成功", DialogInterface.OnDismissListener { finish() })
    }

}
