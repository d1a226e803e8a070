/*
 * Carries out one request that a web page sent through OnJsInterface17, acting on the activity
 * that interface exposes. The entity's type code picks one branch. A branch may close the page,
 * log out, open more pages, add toolbar views, ask for storage permission before sharing or
 * saving, or reply to the page with callJs. Several branches read and write state shared on the
 * activity, mainly shareEntity, which an earlier request must set before later ones such as the
 * ranking and admire branches can use it. The listeners and callbacks created here receive this
 * runnable, so they work with the same activity and entity.
 */
package com.dorvirex.information.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.d_2
import com.lib.base.common.image.ImageLoader
import com.lib.base.ext.ResUtils
import com.lib.base.utils.AppThemeHelper
import com.lib.base.view.CircleImageView
import com.brivirix.ad.AdInstance
import com.brivirix.ad.AdItemX
import com.brivirix.ad.AdRewardVideoCallback
import com.dorvirex.api.module.common.entity.JsCallJsonEntity
import com.dorvirex.data.AdRouter
import com.dorvirex.data.ExamLauncher
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.event.WebPageCloseEvent
import com.dorvirex.data.repository.AppCache
import com.dorvirex.data.repository.UserManager
import com.dorvirex.information.QAHelper
import com.dorvirex.information.R
import org.greenrobot.eventbus.c_2

/**
 * Both properties are internal, so classes in this module that are handed this runnable can reach
 * the interface and the entity.
 */
internal class JsCallRunnable internal constructor(
    internal val onJsInterface: JsWebActivity.OnJsInterface17,
    internal val entity: JsCallJsonEntity
) : Runnable {

    override fun run() {
        // Every branch works on this one activity, which is read once per run.
        val activity = onJsInterface.activity
        // Handles the action the page requested, selected by its type code
        when (entity.type) {
            -2 -> {
                // Sets the flag before the event and finish(), so the activity can tell a
                // page-requested close from type -1, which finishes without the flag or the event.
                activity.finishedByJs = true
                c_2.c().l(WebPageCloseEvent())
                activity.finish()
            }
            -1 ->
                activity.finish()
            1 -> {
                // The user is logged out before LoginStatusEvent goes out, so anything reacting to
                // the event already sees the cleared state, and only then does the login switch
                // screen open.
                UserManager.Instance.get().logout()
                c_2.c().l(LoginStatusEvent())
                ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
            }
            5 -> {
                // Only whether tl_needRerequest is present matters; any non-null value sets
                // needReRequest before the new page opens.
                if (entity.tl_needRerequest != null) {
                    activity.needReRequest = true
                }
                // A URL containing the text isnavHidden opens with the navigation hidden and the
                // flag "1"; any other URL goes to openWeb with the URL passed as both arguments.
                if (entity.url.contains("isnavHidden")) {
                    AdRouter.openWebHiddenNav(entity.url, "1")
                } else {
                    AdRouter.openWeb(activity, entity.url, entity.url)
                }
            }
            6 -> {
                // A daily-question page gets a more icon; any other page gets a share icon whose
                // click first goes through a storage-permission listener.
                if (activity.isDailyQuestionStatic(activity.mWebView.url)) {
                    val imageView = AppCompatImageView(activity)
                    imageView.setImageResource(R.drawable.ic_more)
                    imageView.setOnClickListener(StorageClickListener(this))
                    activity.toolbarHelper.addRightView(imageView)
                } else {
                    val imageView = AppCompatImageView(activity)
                    imageView.setImageResource(R.drawable.ic_share)
                    imageView.setOnClickListener(StoragePermissionClickListener(this))

                    activity.toolbarHelper.addRightView(imageView)
                }
            }
            7 -> {
                // Type 7 acts only on daily-question pages and does nothing elsewhere.
                if (activity.isDailyQuestionStatic(activity.mWebView.url)) {
                    // shareEntity is stored even when the return below fires, so later requests
                    // such as type 11 and 12 still find it.
                    activity.shareEntity = entity
                    // With no author name, no question data is requested and no toolbar views are
                    // added.
                    if (activity.shareEntity!!.author_name.isNullOrEmpty()) {
                        return
                    }

                    // The QAHelper for this question's s_id is kept on the activity.
                    activity.qaHelper = QAHelper(activity.shareEntity!!.s_id)
                    activity.qaHelper?.request()
                    val imageView = AppCompatImageView(activity)
                    imageView.setImageResource(R.drawable.ic_mark_selector)
                    // The mark icon starts selected only when is_marked is exactly "1".
                    imageView.isSelected = entity.is_marked == "1"
                    imageView.setOnClickListener(CollectClickListener(this, imageView))
                    activity.toolbarHelper.addRightView(imageView)

                    val circleImageView = CircleImageView(activity)
                    circleImageView.setOnClickListener(AuthorClickListener(this))
                    ImageLoader.loadImage(
                        activity,
                        activity.shareEntity?.author_head_img,
                        circleImageView
                    )
                    activity.toolbarHelper.addLeftView(circleImageView)
                    // The avatar is added hidden, and the title below is hidden too, so neither
                    // shows until some other code makes them visible.
                    circleImageView.visibility = View.GONE
                    // The early return has already ruled out an empty author name, so the author
                    // name becomes the title; either branch tags the title view "showTitle".
                    if (activity.shareEntity?.author_name.isNullOrEmpty()) {
                        activity.toolbarHelper.setTitle(activity.shareEntity?.title)
                        activity.toolbarHelper.titleView.tag = "showTitle"
                    } else {
                        activity.toolbarHelper.setTitle(activity.shareEntity?.author_name)
                        activity.toolbarHelper.titleView.tag = "showTitle"
                    }
                    activity.toolbarHelper.titleView.gravity = Gravity.START
                    activity.toolbarHelper.titleView.visibility = View.GONE
                }
            }
            // Types 3, 4, 8, 14, 22 and 50, and answer status 3, all ask for storage permission
            // first and pass a callback holding this runnable.
            4 ->
                activity.getStoragePermission(ShareCallback(this))
            8 -> {
                // Only the sharetype values "weixin" and "pengyouquan" do anything; any other
                // value is ignored.
                if (entity.sharetype == "weixin") {
                    activity.getStoragePermission(WeChatSessionShareCallback(this))
                } else if (entity.sharetype == "pengyouquan") {
                    activity.getStoragePermission(WeChatTimelineShareCallback(this))
                }
            }
            3 ->
                activity.getStoragePermission(ActiveShareCallback(this))
            // Types 2, 9 and 10 all open the URL the same way.
            2, 9, 10 -> {
                AdRouter.openWeb(activity, entity.url, entity.url)
            }
            11 -> {
                // On the first type 11 request, the entity is stored and the right toolbar views
                // are cleared and replaced by one empty text button. A later request with a
                // rank_name only replaces shareEntity. A later request without one opens the
                // ranking share screen using the stored entity's rank_name.
                if (activity.shareEntity == null) {
                    activity.shareEntity = entity
                    val textView = androidx.appcompat.widget.AppCompatTextView(activity)
                    textView.text = ""
                    textView.setTextColor(ResUtils.getColor(activity, R.color.lib_base_app_002FA1))
                    textView.setOnClickListener(RankingClickListener(this))
                    activity.toolbarHelper.clearRightViews()
                    activity.toolbarHelper.setRightView(textView)
                } else if (!TextUtils.isEmpty(entity.rank_name)) {
                    activity.shareEntity = entity
                } else {
                    val bundle = Bundle()
                    bundle.putString("rankType", activity.shareEntity?.rank_name)
                    ARouter.getInstance().build("/author/TLRankingShareActivity").with(bundle).navigation()
                }
            }
            12 -> {
                // Nothing happens when the activity has no admire component.
                if (activity.admireComponent != null) {
                    if (activity.shareEntity != null) {
                        // s_id is always taken from the stored entity, and author_head_img only
                        // when it is non-empty, so the admire request carries the stored
                        // question's fields.
                        entity.s_id = activity.shareEntity!!.s_id
                        if (!TextUtils.isEmpty(activity.shareEntity!!.author_head_img)) {
                            entity.author_head_img = activity.shareEntity!!.author_head_img
                        }
                    }
                    // isList 0 opens the admire list after a login check, 1 updates the component
                    // in place, and any other value is ignored.
                    when (entity.isList) {
                        0 ->
                            UserManager.Instance.get()
                                .checkLogin(AdmireListCallback(this))
                        1 ->
                            activity.admireComponent?.updateAdmire(entity)
                        else -> {
                        }
                    }
                }
            }
            14 -> {
                activity.getStoragePermission(SaveImageCallback(this))
            }
            16 -> {
                // answer_status picks the step of the daily-question flow. Exit is turned off when
                // the exam launches (status 1). It is turned back on by statuses 2 and 6, by the
                // video rewards in statuses 5 and 7, and by gyro answer pages in type 15.
                when (entity.answer_status) {
                    1 -> {
                        activity.setExitAllowed(false)
                        ExamLauncher.launch(activity, "", "")
                    }
                    2 -> {
                        activity.setExitAllowed(true)
                        // Status 2 shows dialog kind 3 only when the reward count is non-zero;
                        // exit is allowed either way.
                        if (entity.answer_reward_num != 0) {
                            activity.showDailyQaRewardDialog(3, entity)
                        }
                    }
                    3 -> {
                        activity.getStoragePermission(AnswerRewardCallback(this))
                    }
                    4 -> {
                        activity.showDailyQaRewardDialog(1, entity)
                    }
                    5 -> {
                        AdInstance.requestRewardVideo(activity, "", object : AdRewardVideoCallback() {
                            // Only a reported reward sends "type:5" back to the page and allows
                            // exit.
                            override fun onAdReward(adItem: AdItemX?) {
                                activity.callJs(
                                    "nativeCallJs",
                                    "nativeCallBack",
                                    "type:5"
                                )
                                activity.setExitAllowed(true)
                            }
                        })
                    }
                    6 -> {
                        activity.setExitAllowed(true)
                        activity.showDailyQaRewardDialog(2, entity)
                    }
                    7 -> {
                        AdInstance.requestRewardVideo(activity, "", object : AdRewardVideoCallback() {
                            override fun onAdReward(adItem: AdItemX?) {
                                activity.setExitAllowed(true)
                                activity.callJs(
                                    "nativeCallJs",
                                    "nativeCallBack",
                                    "type:7"
                                )
                                activity.showDailyQaRewardDialog(2, entity)
                            }

                            // Status 7 overrides the close, cache-close and failure callbacks with
                            // empty bodies, so a closed or failed ad leaves exit as it was and
                            // shows no dialog.
                            override fun onAdClose(adItem: AdItemX?) {
                            }

                            override fun onAdCacheColse() {
                            }

                            override fun onAdFailed(errorCode: Int, message: String?) {
                            }

                            override fun onAdLoadFailed(errorCode: Int, message: String?) {
                            }
                        })
                    }
                    else -> {
                    }
                }
            }
            15 -> {
                // Sends the login token, app version and user state back to a page on the app's own
                // hosts
                if (WebUrls.isOwnHost(activity.mWebView.url)) activity.callJs(
                    "nativeCallJs",
                    "nativeCallBack",
                    "type:3",
                    "token:\"" + UserManager.Instance.get().getToken() + "\"",
                    "version:\"" + (d_2.e() ?: "") + "\"",
                    "tl_id:\"" + UserManager
                        .Instance.get().getUserInfo().tl_id + "\"",
                    "hadTrueName:\"" + UserManager.Instance.get().getUserInfo()
                        .verified_status + "\""
                )
                // Gyro answer pages get exit allowed even when the host check above fails, because
                // the two checks are independent.
                if (activity.isGyroAnswerUrlStatic(activity.mWebView.url)) {
                    activity.setExitAllowed(true)
                }
            }
            17 -> {
                // entity.url is passed as the theme argument here, not opened as a page.
                AppThemeHelper.applyTheme(activity, entity.url)
            }
            18 -> {
                activity.showRewardResultDialog(entity)
            }
            19 -> {
                // Type 19 stores the page's cacheData under "h5_cache" and type 20 sends it back,
                // so one page can leave a value for another.
                AppCache.getInstance().putString("h5_cache", entity.cacheData)
            }
            20 -> {
                activity.callJs("nativeCallJs", "", "type:20", "cacheData:" + AppCache.getInstance().getString("h5_cache"))
            }
            21 -> {
                // A null goods_id makes type 21 do nothing.
                entity.goods_id?.let {
                    activity.circleRepository.requestGoods(it, GoodsCallback(this))
                }
            }
            50 ->
                activity.getStoragePermission(ShareMultiImageCallback(this))
            // Any type not listed in this when, for example 13, falls to the empty else and is
            // ignored.
            22 ->
                activity.getStoragePermission(ShareImageCallback(this))
            else -> {
            }
        }
    }
}
