/*
 * Carries out one command that a page in the web view sends to native code, chosen by the numeric
 * type of the parsed JsCallJsonEntity. Through the host it reads and writes fields of the
 * activity, such as shareEntity, exitAllowed, needReRequest and recordHelper, and these persist
 * across commands, so one command can change how a later one behaves. Many branches pass
 * themselves, as CallAndroidContext, to a permission callback, click listener, observer or action
 * that finishes the work later. rawData keeps the unparsed message for the branch that needs a
 * field the entity does not carry.
 */
package com.dorvirex.information.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.lib.base.animation.DisplayUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DownloadUtils
import com.lib.base.view.CircleImageView
import com.brivirix.ad.AdInstance
import com.dorvirex.api.ballot.event.BallotRefreshEvent
import com.dorvirex.api.module.common.entity.JsCallJsonEntity
import com.dorvirex.data.AnalyticsHelper
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.JsCloseEvent
import com.dorvirex.data.event.JsNotifyEvent
import com.dorvirex.data.event.LogoutEvent
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.ArticleBrowseTracker
import com.dorvirex.information.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * run creates views and adds them to the toolbar, which Android allows only on the main thread, so
 * whoever schedules this Runnable must run it there.
 */
internal class CallAndroidTask(
    private val host: JsWebActivity.OnJsInterface17,
    private val json: JsCallJsonEntity,
    private val rawData: String
) : Runnable, CallAndroidContext {
    /**
     * These overrides let each helper that receives this reach the activity and the payload.
     */
    override val jsInterface get() = host
    override val jsonEntity get() = json

    override fun run() {
        // The when has no else branch, so a type not listed here does nothing.
        when (json.type) {
            -100 -> AnalyticsHelper.trackEvent(host.activity, json.event_id, json.event_label)
            // Unlike the other permission callbacks, type 50 gets the activity and the entity
            // directly instead of this.
            50 -> host.activity.getStoragePermission(ShareMultiImagePermissionCallback(host.activity, json))
            -2 -> {
                // The flag is set before the close event is posted and before finish, so anything
                // that reacts to either already sees it as true.
                host.activity.webReloadPaused = true
                EventBus.getDefault().post(JsCloseEvent())
                host.activity.finish()
            }

            -1 -> host.activity.finish()

            1 -> {
                // The session is cleared before LogoutEvent is posted, so subscribers see the
                // logged-out state, and only then does the login screen open.
                UserSession.getInstance().logout()
                EventBus.getDefault().post(LogoutEvent())
                ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
            }

            2 -> AppRouter.intentToRoute(host.activity, json.url, json.url)
            3 -> host.activity.getStoragePermission(WxShareJsonPermissionCallback(this))
            4 -> host.activity.getStoragePermission(ImageDownloadPermissionCallback(this))
            5 -> {
                // Any non-null tl_needRerequest sets the flag, whatever its value, and this branch
                // never clears it.
                if (json.tl_needRerequest != null) {
                    host.activity.needReRequest = true
                }
                // These are plain substring tests: "...?isnavHidden=1&statusBarWhite=1" opens full
                // screen with "1", "...?isnavHidden=1" opens with "0", and a url without
                // "isnavHidden" goes through normal routing.
                if (json.url.contains("isnavHidden")) {
                    if (json.url.contains("statusBarWhite=1")) {
                            AppRouter.openFullScreenWeb(json.url, "1")
                    } else {
                        AppRouter.openFullScreenWeb(json.url, "0")
                    }
                } else {
                    AppRouter.intentToRoute(host.activity, json.url, json.url)
                }
            }

            6 -> {
                // The current page decides the icon: on a daily QA page it is the "more" icon with
                // StoragePermissionClickListener, otherwise the share icon with
                // StorageJsonClickListener.
                if (host.activity.isDailyQaUrl(host.activity.mWebView.url)) {
                    val imageView = AppCompatImageView(host.activity)
                    imageView.setImageResource(R.drawable.ic_more)
                    imageView.setOnClickListener(StoragePermissionClickListener(this))
                    host.activity.toolbarHelper.addRightIcon(imageView)
                } else {
                    val imageView = AppCompatImageView(host.activity)
                    imageView.setImageResource(R.drawable.ic_share)
                    imageView.setOnClickListener(StorageJsonClickListener(this))
                    host.activity.toolbarHelper.addRightIcon(imageView)
                }
            }

            7 -> if (host.activity.isDailyQaUrl(host.activity.mWebView.url)) {
                // The payload is kept as shareEntity, and later type 11 and 12 commands read it
                // from there.
                host.activity.shareEntity = json
                // With an empty author_name the branch stops here, so shareEntity stays set but no
                // tracker is started and no toolbar views are added.
                if (TextUtils.isEmpty(host.activity.shareEntity!!.author_name)) return
                host.activity.recordHelper = ArticleBrowseTracker(host.activity.shareEntity!!.s_id)
                host.activity.recordHelper?.start()
                val isMarked = AppCompatImageView(host.activity)
                isMarked.setImageResource(R.drawable.ic_mark_selector)
                // The mark icon starts selected only when is_marked is exactly "1".
                isMarked.isSelected = "1" == json.is_marked
                isMarked.setOnClickListener(CollectClickListener(this, isMarked))
                host.activity.toolbarHelper.addRightIcon(isMarked)
                val avatar = CircleImageView(host.activity)
                avatar.setOnClickListener(OpenUrlClickListener(this))
                ImageLoader.loadAvatar(
                    host.activity,
                    host.activity.shareEntity?.author_head_img,
                    avatar
                )
                host.activity.toolbarHelper.addLeftView(avatar)
                // The avatar is added and then hidden, and the title view is also hidden after it
                // is filled.
                avatar.visibility = View.GONE
                if (host.activity.shareEntity?.author_name.isNullOrEmpty()) {
                    host.activity.toolbarHelper.setTitle(host.activity.shareEntity?.title)
                    host.activity.toolbarHelper.titleView.tag = "showTitle"
                } else {
                    host.activity.toolbarHelper.setTitle(
                        host.activity.shareEntity?.author_name
                    )
                    host.activity.toolbarHelper.titleView.tag = "showTitle"
                }
                host.activity.toolbarHelper.titleView.gravity = Gravity.START
                host.activity.toolbarHelper.titleView.visibility = View.GONE
            }

            // Only these two exact sharetype strings do anything; any other value is ignored.
            8 -> if ("weixin" == json.sharetype) {
                host.activity.getStoragePermission(ShareWithImagePermissionCallback(this))
            } else if ("pengyouquan" == json.sharetype) {
                host.activity.getStoragePermission(ShareLinkPermissionCallback(this))
            }

            9 -> AppRouter.intentToRoute(host.activity, json.url, json.url)
            10 -> AppRouter.intentToRoute(host.activity, json.url, json.url)
            11 -> {
                // The first type 11 command stores the payload and puts an empty-text button in
                // place of the toolbar's right views. A later one with a non-empty rank_name only
                // replaces shareEntity. A later one with an empty rank_name opens the ranking
                // share screen, passing the stored rank_name as rankType.
                if (host.activity.shareEntity == null) {
                    host.activity.shareEntity = json
                    val atv = AppCompatTextView(host.activity)
                    atv.text = ""
                    atv.setTextColor(
                        DisplayUtils.getColorCompat(
                            host.activity,
                            R.color.lib_base_app_002FA1
                        )
                    )
                    atv.setOnClickListener(RankShareClickListener(this))
                    host.activity.toolbarHelper.clearRightViews()
                    host.activity.toolbarHelper.addRightText(atv)
                } else if (!TextUtils.isEmpty(json.rank_name)) {
                    host.activity.shareEntity = json
                } else {
                    val bundle = Bundle()
                    bundle.putString("rankType", host.activity.shareEntity?.rank_name)
                    ARouter.getInstance().build("/author/TLRankingShareActivity").with(bundle)
                        .navigation()
                }
            }

            // Nothing happens unless the activity has an admireComponent.
            12 -> if (host.activity.admireComponent != null) {
                if (host.activity.shareEntity != null) {
                    // The incoming payload takes s_id, and author_head_img when that is non-empty,
                    // from the stored shareEntity, so the admire flow works on the article the
                    // page first reported.
                    json.s_id = host.activity.shareEntity!!.s_id
                    if (!TextUtils.isEmpty(host.activity.shareEntity!!.author_head_img)) {
                        json.author_head_img =
                            host.activity.shareEntity!!.author_head_img
                    }
                }
                // isList 0 runs the password check only after login, 1 passes the payload straight
                // to the component, and any other value is ignored.
                when (json.isList) {
                    0 -> UserSession.getInstance().runIfLoggedIn(PayPasswordCheckAction(this))
                    1 -> host.activity.admireComponent?.handleJsResult(json)
                }
            }

            14 -> host.activity.getStoragePermission(SaveImagePermissionCallback(this))
            15 -> {
                // The login token goes only to a page on the app's own hosts.
                if (WebUrls.isOwnHost(host.activity.mWebView.url)) host.activity.callJs(
                    "nativeCallJs", "nativeCallBack", "type:3",
                    "token:\"" + UserSession.getInstance().getLoginInfo() + "\"",
                    "version:\"" + (AppUtils.getAppVersionName() ?: "") + "\"",
                    "tl_id:\"" + UserSession.getInstance().getUserInfo().tl_id + "\"",
                    "hadTrueName:\"" + UserSession.getInstance()
                        .getUserInfo().verified_status + "\""
                )
                // This flag is set on a gyro answer page whether or not the token was sent above.
                if (host.activity.isGyroAnswerUrl(host.activity.mWebView.url)) {
                    host.activity.exitAllowed =  true
                }
            }

            // For answer_status, 1 blocks exit, 2 allows exit, and 6 allows exit and shows the
            // dialog in mode 2. Status 4 shows mode 1, and 3, 5 and 7 hand off to permission or ad
            // callbacks.
            16 -> when (json.answer_status) {
                1 -> {
                    host.activity.exitAllowed = false
                    AnalyticsHelper.trackEvent(host.activity, "", "")
                }

                2 -> {
                    host.activity.exitAllowed = true
                    // Mode 3 of the reward dialog is shown only when answer_reward_num is not 0.
                    if (json.answer_reward_num != 0) {
                        host.activity.showDailyQaRewardDialog(3, json)
                    }
                }

                3 -> host.activity.getStoragePermission(AnswerRewardPermissionCallback(this))
                4 -> host.activity.showDailyQaRewardDialog(1, json)
                5 -> {
                    AdInstance.requestPermissionAndLoad(
                        host.activity,
                        "",
                        AdRewardTypeFiveCallback(this)
                    )
                }

                6 -> {
                    host.activity.exitAllowed = true
                    host.activity.showDailyQaRewardDialog(2, json)
                }

                7 -> {
                    AdInstance.requestPermissionAndLoad(
                        host.activity,
                        "",
                        AdRewardTypeSevenCallback(this)
                    )
                }
            }

            17 -> DownloadUtils.download(host.activity, json.url)
            18 -> host.activity.showRewardResultDialog(json)
            // Types 19 and 20 work as a pair: 19 stores cacheData under the "h5_cache" key, and 20
            // reads it back for the page.
            19 -> AppCacheManager.getInstance().saveString("h5_cache", json.cacheData)
            // The stored text is appended after "cacheData:" with no quotes added, so the script
            // gets it exactly as type 19 saved it.
            20 -> host.activity.callJs(
                "nativeCallJs", "", "type:20",
                "cacheData:" + AppCacheManager.getInstance().getString("h5_cache")
            )

            // A null goods_id skips the request, and WxPayObserver handles the reply.
            21 -> json.goods_id?.let { goodsId ->
                host.activity.circleRepository
                    .requestWxPayInfo(goodsId, WxPayObserver(this))
            }

            22 -> host.activity.getStoragePermission(ShareImagePermissionCallback(this))
            501 -> UserSession.getInstance().runIfLoggedIn(ShowCommentDialogAction(this))
            // The raw message is parsed again to read "data" as a string. org.json throws
            // JSONException when that key is missing, and run does not catch it.
            502 -> EventBus.getDefault().post(
                BallotRefreshEvent(
                    JSONObject(rawData).getString("data")
                )
            )

            504 -> EventBus.getDefault().post(JsNotifyEvent())
        }
    }

}
