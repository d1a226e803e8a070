/*
 * Lets the user turn push notifications on or off by category, backed by the system notification
 * permission and a six-entry cached status array. On setup the master toggle shows whether system
 * notifications are enabled, and the six category toggles show the cached entries in the order
 * article, news, subject, question, quality question and comment star. Tapping a category flips
 * it, sends the full six-flag tag set to PushManager and locks every toggle until a PushTagEvent
 * arrives on the main thread. Tapping the master toggle only opens the system settings, and
 * onResume re-reads the permission afterwards.
 */
package com.dorvirex.my.ui.setting.push

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.util.AppSettingsOpener
import com.lib.base.view.ToggleView
import com.dorvirex.data.AppRouter
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.lib_push.PushManager
import com.dorvirex.lib_push.PushTagEvent
import com.dorvirex.lib_push.PushTagUtils
import com.dorvirex.my.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The ARouter path is how other modules open this screen, so it must match what callers use.
 */
@Route(path = "/my/PushSettingActivity")
class PushSettingActivity : ToolbarActivity(), View.OnClickListener {

    /**
     * Each ToggleView is assigned in setupImmersive, so none may be used before that method runs.
     */
    private lateinit var mTotalToggleView: ToggleView
    private lateinit var mArticleToggleView: ToggleView
    private lateinit var mNewsToggleView: ToggleView
    private lateinit var mSubjectToggleView: ToggleView
    private lateinit var mQuestionToggleView: ToggleView
    private lateinit var mQualityQuestionToggleView: ToggleView
    private lateinit var mNewsCommentStarToggleView: ToggleView

    // Set when the user is sent to the system notification settings; re-checked in onResume
    private var needsRefresh = false

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // Registering here pairs with the unregister in onDestroy, so pushTagEvent is received for
        // the whole life of the screen.
        EventBusHelper.register(this)

        // The layout must be set before the findViewById calls below, or they would not find the
        // toggles.
        viewControl.setLayoutRes(R.layout.module_my_activity_setting_push)
        mTotalToggleView = findViewById(R.id.total_toggle_view)
        mArticleToggleView = findViewById(R.id.article_toggle_view)
        mNewsToggleView = findViewById(R.id.news_toggle_view)
        mSubjectToggleView = findViewById(R.id.subject_toggle_view)
        mQuestionToggleView = findViewById(R.id.question_toggle_view)
        mQualityQuestionToggleView = findViewById(R.id.quality_question_toggle_view)
        mNewsCommentStarToggleView = findViewById(R.id.news_comment_star_toggle_view)
        val testTv:AppCompatTextView=findViewById(R.id.test_tv)

        mTotalToggleView.setOnClickListener(this)
        mArticleToggleView.setOnClickListener(this)
        mNewsToggleView.setOnClickListener(this)
        mSubjectToggleView.setOnClickListener(this)
        mQuestionToggleView.setOnClickListener(this)
        mQualityQuestionToggleView.setOnClickListener(this)
        mNewsCommentStarToggleView.setOnClickListener(this)

        // The status entries are read by index 0 to 5, so the cached array must have at least six
        // entries or these reads throw.
        val status = AppCacheManager.getInstance().pushStatus
        val enabled = AppSettingsOpener.isNotificationEnabled(this)
        // Every toggle, the master one included, starts enabled only when system notifications are
        // allowed.
        setTogglesEnabled(enabled)
        // The master toggle is then re-enabled unconditionally so it can still be tapped to reach
        // the system settings when notifications are off.
        mTotalToggleView.setEnable(true)
        mTotalToggleView.setToggleAnimated(enabled)
        mArticleToggleView.setToggleAnimated(status[0])
        mNewsToggleView.setToggleAnimated(status[1])
        mSubjectToggleView.setToggleAnimated(status[2])
        mQuestionToggleView.setToggleAnimated(status[3])
        mQualityQuestionToggleView.setToggleAnimated(status[4])
        mNewsCommentStarToggleView.setToggleAnimated(status[5])
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.my_setting))
    }

    /**
     * This sets the enabled state of all seven toggles at once. Callers that need the master
     * toggle to stay usable re-enable it afterwards.
     */
    private fun setTogglesEnabled(enabled: Boolean) {
        mTotalToggleView.setEnable(enabled)
        mArticleToggleView.setEnable(enabled)
        mNewsToggleView.setEnable(enabled)
        mSubjectToggleView.setEnable(enabled)
        mQuestionToggleView.setEnable(enabled)
        mQualityQuestionToggleView.setEnable(enabled)
        mNewsCommentStarToggleView.setEnable(enabled)
    }

    /**
     * The master toggle never changes push tags itself. Each category branch toggles only its own
     * view and rebuilds the complete tag set from the current states of all six.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.total_toggle_view -> {
                // The permission is re-read on every tap, so the dialog text matches the current
                // system state, not the state shown when the screen opened.
                val enabled = AppSettingsOpener.isNotificationEnabled(this)
                val message = if (enabled) {
                    "通知栏权限已打开，是否前往关闭？"
                } else {
                    "通知栏权限已关闭，是否前往打开？"
                }
                // The negative button uses the shared no-op listener, so it only dismisses the
                // dialog.
                AlertDialog.Builder(this)
                    .setMessage(message)
                    .setNegativeButton("取消", NoOpClickListener.INSTANCE)
                    .setPositiveButton("确定", DialogInterface.OnClickListener { _, _ ->
                        needsRefresh = true
                        // needsRefresh is set before leaving, so onResume knows to re-check the
                        // permission when the user comes back.
                        AppSettingsOpener.openNotificationSettings(this)
                    })
                    .show()
            }

            // isToggleEnabled guards each branch, so taps made while a tag update is still pending
            // are ignored.
            R.id.article_toggle_view -> {
                if (mArticleToggleView.isToggleEnabled) {
                    // For example, if article push is on, isOpen becomes false, and buildTags
                    // receives false first while the other five flags stay as currently shown.
                    val isOpen = !mArticleToggleView.toggle
                    mArticleToggleView.setToggleAnimated(isOpen)
                    MessageUtils.showToast((if (!isOpen) "已关闭" else "已开启") + "文章推送")
                    // All toggles stay locked until pushTagEvent re-enables them, which keeps a
                    // second update from starting before the first one finishes.
                    setTogglesEnabled(false)
                    // Arguments go to buildTags in the fixed order article, news, subject,
                    // question, quality question, comment star. The new value takes the slot of
                    // the tapped toggle.
                    PushManager.setTags(this@PushSettingActivity, PushTagUtils.buildTags(
                        isOpen,
                        mNewsToggleView.toggle,
                        mSubjectToggleView.toggle,
                        mQuestionToggleView.toggle,
                        mQualityQuestionToggleView.toggle,
                        mNewsCommentStarToggleView.toggle
                    ))
                }
            }

            R.id.news_toggle_view -> {
                if (mNewsToggleView.isToggleEnabled) {
                    val isOpen = !mNewsToggleView.toggle
                    mNewsToggleView.setToggleAnimated(isOpen)
                    MessageUtils.showToast((if (!isOpen) "已关闭" else "已开启") + "快讯推送")
                    setTogglesEnabled(false)
                    PushManager.setTags(this@PushSettingActivity, PushTagUtils.buildTags(
                        mArticleToggleView.toggle,
                        isOpen,
                        mSubjectToggleView.toggle,
                        mQuestionToggleView.toggle,
                        mQualityQuestionToggleView.toggle,
                        mNewsCommentStarToggleView.toggle
                    ))
                }
            }

            R.id.subject_toggle_view -> {
                if (mSubjectToggleView.isToggleEnabled) {
                    val isOpen = !mSubjectToggleView.toggle
                    mSubjectToggleView.setToggleAnimated(isOpen)
                    MessageUtils.showToast((if (!isOpen) "已关闭" else "已开启") + "文章专题推送")
                    setTogglesEnabled(false)
                    PushManager.setTags(this@PushSettingActivity, PushTagUtils.buildTags(
                        mArticleToggleView.toggle,
                        mNewsToggleView.toggle,
                        isOpen,
                        mQuestionToggleView.toggle,
                        mQualityQuestionToggleView.toggle,
                        mNewsCommentStarToggleView.toggle
                    ))
                }
            }

            R.id.question_toggle_view -> {
                if (mQuestionToggleView.isToggleEnabled) {
                    val isOpen = !mQuestionToggleView.toggle
                    mQuestionToggleView.setToggleAnimated(isOpen)
                    MessageUtils.showToast((if (!isOpen) "已关闭" else "已开启") + "问答圆桌推送")
                    setTogglesEnabled(false)
                    PushManager.setTags(this@PushSettingActivity, PushTagUtils.buildTags(
                        mArticleToggleView.toggle,
                        mNewsToggleView.toggle,
                        mSubjectToggleView.toggle,
                        isOpen,
                        mQualityQuestionToggleView.toggle,
                        mNewsCommentStarToggleView.toggle
                    ))
                }
            }

            R.id.quality_question_toggle_view -> {
                if (mQualityQuestionToggleView.isToggleEnabled) {
                    val isOpen = !mQualityQuestionToggleView.toggle
                    mQualityQuestionToggleView.setToggleAnimated(isOpen)
                    MessageUtils.showToast((if (!isOpen) "已关闭" else "已开启") + "精选问题推送")
                    setTogglesEnabled(false)
                    PushManager.setTags(this@PushSettingActivity, PushTagUtils.buildTags(
                        mArticleToggleView.toggle,
                        mNewsToggleView.toggle,
                        mSubjectToggleView.toggle,
                        mQuestionToggleView.toggle,
                        isOpen,
                        mNewsCommentStarToggleView.toggle
                    ))
                }
            }

            R.id.news_comment_star_toggle_view -> {
                if (mNewsCommentStarToggleView.isToggleEnabled) {
                    val isOpen = !mNewsCommentStarToggleView.toggle
                    mNewsCommentStarToggleView.setToggleAnimated(isOpen)
                    MessageUtils.showToast((if (!isOpen) "已关闭" else "已开启") + "评论获赞提醒")
                    setTogglesEnabled(false)
                    PushManager.setTags(this@PushSettingActivity, PushTagUtils.buildTags(
                        mArticleToggleView.toggle,
                        mNewsToggleView.toggle,
                        mSubjectToggleView.toggle,
                        mQuestionToggleView.toggle,
                        mQualityQuestionToggleView.toggle,
                        isOpen
                    ))
                }
            }
        }
    }

    /**
     * Reports the current notification permission together with the six cached status entries,
     * read by index as in setupImmersive.
     */
    override fun onDestroy() {
        val status = AppCacheManager.getInstance().pushStatus
        AppRouter.updatePushStatus(this@PushSettingActivity,
            AppSettingsOpener.isNotificationEnabled(this),
                status[0],
                status[1],
                status[2],
                status[3],
                status[4],
                status[5]
        )
        super.onDestroy()
        // Unregistering happens after super.onDestroy, so the subscriber stays registered until
        // the very end of destruction.
        EventBusHelper.unregister(this)
    }

    // Re-enables the toggles once the push tags have been updated
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pushTagEvent(event: PushTagEvent) {
        // When the master toggle is on, the whole screen is unlocked. When it is off, only the
        // master toggle is unlocked, so categories cannot be changed without notification
        // permission.
        if (mTotalToggleView.toggle) {
            setTogglesEnabled(true)
        } else {
            mTotalToggleView.setEnable(true)
        }
    }

    /**
     * When no trip to the system settings is pending, resuming leaves all toggle states as they
     * are.
     */
    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so later resumes without a settings trip do not re-check the
        // permission.
        if (needsRefresh) {
            needsRefresh = false
            val enabled = AppSettingsOpener.isNotificationEnabled(this)
            setTogglesEnabled(enabled)
            // As in setup, the master toggle stays clickable even when the permission was turned
            // off.
            mTotalToggleView.setEnable(true)
            mTotalToggleView.setToggleAnimated(enabled)
        }
    }

    /**
     * This listener ignores every click, so a single shared instance serves any dialog that needs
     * a button that only dismisses it.
     */
    private class NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
        companion object {
            val INSTANCE = NoOpClickListener()
        }
    }
}
