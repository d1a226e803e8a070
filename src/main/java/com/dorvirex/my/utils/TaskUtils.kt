/*
 * Turns a task entry into what happens when it is tapped, and picks its list icon, both keyed on
 * the entity's task_name string. actionTo logs the entity and checks the activity, then nests all
 * further work inside the session's login gate and then its verification gate, so no action runs
 * unless both callbacks fire. Inside, it first branches on the task status text and only then
 * dispatches on task_name to router paths, a dialog or an activity start. getTaskIcon is a plain
 * lookup with a fallback, and the object keeps no state.
 */
package com.dorvirex.my.utils

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.DrawableRes
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.common.MessageUtils
import com.lib.base.util.LogUtil
import com.dorvirex.api.module.my.entity.TaskWrapEntity.TaskEntity
import com.dorvirex.data.AnalyticsHelper
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.UserSession
import com.dorvirex.my.R
import com.dorvirex.my.ui.setting.guard.AccountGuardActivity
import com.dorvirex.my.ui.taskcenter.TaskCenterActivity

object TaskUtils {
    /**
     * 任务点击跳转
     */
    fun actionTo(activity: Activity?, entity: TaskEntity) {
        LogUtil.debug("test", "任务点击Action:$entity")
        // The log above still runs for a null activity; the return keeps the tip, dialog,
        // transition options and activity starts below from running without a real activity.
        if (activity == null) return
        UserSession.getInstance().runIfLoggedIn {
            UserSession.getInstance().runIfVerified(activity) {
                // Status is compared with fixed labels: the completed label shows only a success
                // tip, the expired label does nothing, and any other value goes on to the
                // task_name dispatch.
                if (entity.task == "已完成") {
                    MessageUtils.showTip(activity, R.drawable.ic_tip_success, "任务完成\n您已成功领取绿钻")
                } else if (entity.task == "已失效") {
                    // 已失效的任务不做处理
                } else {
                    // Declared without a value so each branch that opens the attention page can
                    // assign it exactly once; the other branches never touch it.
                    val bundle: Bundle
                    // Names with no branch here, such as qq or flt, and the empty a_q branch do
                    // nothing on tap.
                    when (entity.task_name) {
                        "login" -> {
                            // The login gate has already passed by this point, so this branch only
                            // closes the task center when that is the current screen; from any
                            // other activity nothing happens.
                            if (activity is TaskCenterActivity) {
                                activity.finish()
                            }
                        }
                        "wechat" -> {
                            bundle = Bundle()
                            // The three attention branches share one route and differ only in
                            // attention_type, which is 1 here, 2 for tlcj and 0 for invite_code;
                            // each passes the status text as attention_award.
                            bundle.putInt("attention_type", 1)
                            bundle.putString("attention_award", entity.task)
                            ARouter.getInstance().build("/my/TaskAttentionActivity").with(bundle)
                                .navigation()
                        }
                        "invitation" ->
                            ARouter.getInstance().build("/my/TaskInviteFriendActivity")
                                .navigation()
                        "writing" -> {
                            // Both buttons have empty listeners, so either one only dismisses the
                            // dialog; no navigation follows.
                            val dialog = AlertDialog.Builder(activity)
                                .setMessage("请登录示例公司PC网站(www.sample.example)，进行撰写文章")
                                .setNegativeButton(
                                    "取消",
                                    DialogInterface.OnClickListener { dialog, which ->
                                    })
                                .setPositiveButton(
                                    "确定",
                                    DialogInterface.OnClickListener { dialog, which ->
                                    })
                            dialog.show()
                        }
                        "binding" ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // On API 21 and later the guard screen opens with a scene
                                // transition built from this activity; older versions start it
                                // without options.
                                activity.startActivity(
                                    Intent(activity, AccountGuardActivity::class.java),
                                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                                )
                            } else {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        AccountGuardActivity::class.java
                                    )
                                )
                            }
                        "tlcj" -> {
                            bundle = Bundle()
                            bundle.putInt("attention_type", 2)
                            bundle.putString("attention_award", entity.task)
                            ARouter.getInstance().build("/my/TaskAttentionActivity").with(bundle)
                                .navigation()
                        }
                        "reg" ->
                            ARouter.getInstance().build("/user/RealNameActivity")
                                .navigation()
                        "final_details" -> ARouter.getInstance()
                            .build("/user/PerfectInfoActivity").navigation()
                        "invite_code" -> {
                            bundle = Bundle()
                            bundle.putInt("attention_type", 0)
                            bundle.putString("attention_award", entity.task)
                            ARouter.getInstance().build("/my/TaskAttentionActivity").with(bundle)
                                .navigation()
                        }
                        "exam" -> {
                            // The analytics event is recorded before the exam page opens, with a
                            // fixed event id and label.
                            AnalyticsHelper.trackEvent(
                                activity,
                                "1DC1CC_bRtcGN0413",
                                "个人中心-答题"
                            )
                            AppRouter.openWebUrl(WebUrls.EXAM_URL)
                        }
                        "author" ->
                            ARouter.getInstance().build("/my/TaskInviteAuthorActivity").navigation()
                        "a_q" -> {}
                    }
                }
            }
        }
    }

    /**
     * Several names share an icon, for example wechat, binding and flt_wechat all give ic_my_wx,
     * and tlcj and flt both give ic_my_weibo; a_q and qq have icons even though actionTo does
     * nothing for them.
     */
    @DrawableRes
    fun getTaskIcon(entity: TaskEntity): Int {
        when (entity.task_name) {
            "wechat" -> return R.drawable.ic_my_wx
            "qq" -> return R.drawable.ic_my_qq
            "flt" -> return R.drawable.ic_my_weibo
            "tlcj" -> return R.drawable.ic_my_weibo
            "reg" -> return R.drawable.ic_my_reg
            "binding" -> return R.drawable.ic_my_wx
            "flt_wechat" ->
                return R.drawable.ic_my_wx
            "a_q" -> return R.drawable.ic_my_a
            "final_details" -> return R.drawable.ic_my_writing
            "login" -> return R.drawable.ic_my_login
            "invite_code" -> return R.drawable.ic_my_invite_code
            "author" -> return R.drawable.ic_my_auth_author
            "exam" -> return R.drawable.ic_my_daily_a
            "invitation" -> return R.drawable.ic_my_invite
            "writing" -> return R.drawable.ic_my_writing
        }
        // Any name without a case gets the same icon as invite_code.
        return R.drawable.ic_my_invite_code
    }
}
