/*
 * Turns a tap on a "my" page entry into navigation. performAction returns at once on a null
 * activity, and otherwise runs its dispatch inside the block given to runIfLoggedIn, and within
 * that, inside the block given to runIfVerified. The dispatch is keyed on the entry's icon
 * resource id, so the drawable doubles as the entry's identity. Different branches use ARouter
 * paths, direct activity navigation, web URLs, the help-desk client or an EventBus event.
 * getMyEntries builds entries whose icons match branches here.
 */
package com.dorvirex.my.utils

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.helpdesk.coustom.EaseUiClient
import com.lib.base.base.BaseActivity
import com.lib.base.util.LogUtil
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.data.event.HomeTabChangeStringEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.my.R
import com.dorvirex.my.enter.MyEnterEntity
import com.dorvirex.my.ui.attention.MyAttentionActivity
import com.dorvirex.my.ui.comment.MyCommentListActivity
import com.dorvirex.my.ui.mark.MyMarkActivity
import org.greenrobot.eventbus.EventBus

object EnterUtils {
    fun performAction(activity: BaseActivity?, entity: MyEnterEntity) {
        // Logs the whole entity before the null check, so taps with no activity are still logged.
        LogUtil.d("test", "入口点击Action:$entity")
        if (activity == null)return

        UserSession.getInstance().runIfLoggedIn {
            UserSession.getInstance().runIfVerified(
                activity,
                {
                        // Matched by drawable id, so an entry whose icon matches no branch does
                        // nothing when tapped.
                        when (entity.iconRes) {
                            R.drawable.ic_my_message -> {
                                // Navigates by route path string, so the target is resolved by
                                // ARouter at runtime, not at compile time.
                                ARouter.getInstance().build("/my/MessageCenterActivity").navigation()
                            }

                            R.drawable.ic_my_attention -> {
                                activity.navigateTo(MyAttentionActivity::class.java)
                            }

                            R.drawable.ic_my_comment -> {
                                activity.navigateTo(MyCommentListActivity::class.java)
                            }

                            R.drawable.ic_my_mark -> {
                                val bundle = Bundle()
                                // The target screen gets the key type_num with the value 3 in its
                                // bundle.
                                bundle.putInt("type_num", 3)
                                activity.navigateWithBundle(MyMarkActivity::class.java, bundle)
                            }

                            R.drawable.ic_my_more_task -> {
                                ARouter.getInstance().build("/my/TaskCenterActivity").navigation()
                            }

                            R.drawable.ic_my_more_push_setting -> {

                            }

                            R.drawable.ic_my_more_wallet -> {

                            }

                            R.drawable.ic_my_more_order -> {

                            }

                            R.drawable.ic_my_more_my_medal -> {

                            }

                            R.drawable.ic_my_more_customer -> {
                                // Opens the help-desk client with the current user's nickname from
                                // UserSession.
                                EaseUiClient.launcherEaseKeFu(
                                    activity,
                                    UserSession.getInstance().getUserInfo().nickname
                                )
                            }

                            R.drawable.ic_my_more_help -> {
                                // Opens a URL from WebUrls through AppRouter instead of starting
                                // an activity directly.
                                AppRouter.openWebUrl(WebUrls.HELP_DOCUMENT_URL)
                            }

                            R.drawable.ic_my_more_invite -> {
                                ARouter.getInstance().build("/my/TaskInviteFriendActivity").navigation()
                            }

                            R.drawable.ic_my_more_report -> {

                            }

                            R.drawable.ic_my_more_tl -> {
                                AppRouter.openWebUrl(WebUrls.gyroEcologyUrl)
                            }

                            R.drawable.ic_my_more_join -> {

                            }
                            R.drawable.ic_my_vip -> {
                                // Opens no screen itself; it posts a HomeTabChangeStringEvent
                                // carrying "vip" to the default EventBus for any subscriber to
                                // handle.
                                EventBus.getDefault().post(HomeTabChangeStringEvent(
                                    "vip"))
                            }
                        }
                }
            )
        }
    }

    fun getMyEntries(): List<MyEnterEntity> {
        // Three entries in fixed display order; each icon matches a branch in performAction, so
        // every listed entry triggers its branch when tapped.
        return listOf(
            MyEnterEntity(R.drawable.ic_my_attention, "关注"),
            MyEnterEntity(R.drawable.ic_my_vip,"会员"),
            MyEnterEntity(R.drawable.ic_my_mark,"收藏")
        )
    }
}
