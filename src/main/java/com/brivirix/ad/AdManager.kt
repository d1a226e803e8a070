/*
 * Loads TTAdSdk ads of three kinds through static companion functions: interstitial, native
 * express and rewarded video. Each load creates its own TTAdNative from the given activity and
 * returns early on a null activity. Interstitial and native requests ask for one ad, render it and
 * hand it to the caller's block. Rewarded video first passes location and then storage permission
 * callbacks before loading. It keeps per-request local state, the loaded ad and a verified flag,
 * captured by listener closures. Native ad events reach AnalyticsReporter only through
 * reportAdEvent's code id filter.
 */
package com.brivirix.ad

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.lib.base.util.LogUtil
import com.lib.base.util.ScreenUtils
import com.lib.base.base.BaseActivity
import com.lib.base.base.PermissionCallback
import com.lib.base.common.LoadingHelper
import com.lib.base.common.ToastUtils
import com.dorvirex.data.store.UserSession
import com.ralmetec.sdk.AnalyticsReporter
import com.ralmetec.sdk.params.ADLocation
import com.ralmetec.sdk.params.ADStatue
import com.ralmetec.sdk.params.ADType

/**
 * Open, but every behaviour lives in the companion object, so callers need no instance.
 */
open class AdManager {

    companion object {

        /**
         * 激励视频关闭时调用，当前为空实现
         *
         * @param timestamp 时间戳
         */
        fun recordRewardTime(timestamp: Long) {
        }

        /**
         * 请求插屏广告
         */
        fun loadInteractionAd(activity: BaseActivity?, codeId: String, requestWidthDp: Float, requestHeightDp: Float, block: (TTNativeExpressAd) -> Unit, closeBlock: () -> Unit) {
            // With a null activity nothing is requested, and neither block nor closeBlock is ever
            // invoked.
            activity ?: return
            val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            LogUtil.log("test", "requestWidthDp:$requestWidthDp")
            LogUtil.log("test", "requestHeightDp:${requestWidthDp / requestHeightDp}")

            // Height is passed as 0f, so requestHeightDp is only used by the log line above and
            // never reaches the request.
            ttAdNative.loadInteractionExpressAd(
                AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量
                    .setExpressViewAcceptedSize(requestWidthDp, 0f) //期望模板广告view的size,单位dp
                    .build(),
                object : TTAdNative.NativeExpressAdListener {
                    // Load errors are dropped here, so the caller gets neither block nor
                    // closeBlock when loading fails.
                    override fun onError(code: Int, message: String) {}

                    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                        // Only the first ad is used; an empty list also leaves block uninvoked.
                        if (ads.isNotEmpty()) {
                            val ad = ads[0]
                            ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                                override fun onAdClicked(view: View?, type: Int) {}

                                override fun onAdShow(view: View?, type: Int) {}

                                override fun onRenderFail(view: View?, message: String?, code: Int) {}

                                // Showing waits for a successful render, so on a render failure
                                // the interstitial never appears, even though block already
                                // received the ad.
                                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                    //返回view的宽高 单位 dp
                                    ad.showInteractionExpressAd(activity)
                                }

                                // closeBlock fires only when a shown ad is dismissed, not on any
                                // load or render failure.
                                override fun onAdDismiss() {
                                    closeBlock.invoke()
                                }
                            })

                            ad.render()
                            // block is invoked right after render() is started, without waiting
                            // for onRenderSuccess.
                            block.invoke(ad)
                        }
                    }
                }
            )
        }

        /**
         * 请求信息流广告
         *
         * @param activity 请求广告的 Activity
         * @param codeId 广告位 id
         * @param adViewGroup  装载广告的 ViewGroup
         * @param requestWidthDp 期望模板广告 view 的宽度,单位 dp
         * @param requestHeightDp 期望模板广告 view 的高度,单位 dp
         * @param block 加载广告成功回调
         */
        fun loadNativeAd(activity: BaseActivity?, codeId: String, adViewGroup: ViewGroup, requestWidthDp: Float, requestHeightDp: Float, block: (TTNativeExpressAd) -> Unit) {
            // Returning before touching adViewGroup leaves its visibility as it was for a null
            // activity.
            activity ?: return
            // The container stays hidden until a rendered view arrives, and it remains GONE on a
            // load error, an empty result or a render failure.
            adViewGroup.visibility = View.GONE
            val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            LogUtil.log("test", "requestWidthDp:$requestWidthDp")
            LogUtil.log("test", "requestHeightDp:${requestWidthDp / requestHeightDp}")

            ttAdNative.loadNativeExpressAd(
                AdSlot.Builder()
                    .setSupportDeepLink(true)
                    .setCodeId(codeId)
                    .setAdCount(1) //请求广告数量
                    .setExpressViewAcceptedSize(requestWidthDp, 0f) //期望模板广告view的size,单位dp
                    .build(),
                object : TTAdNative.NativeExpressAdListener {
                    override fun onError(code: Int, message: String) { }

                    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                        if (ads.isNotEmpty()) {
                            val ad = ads[0]

                            ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                                override fun onAdClicked(view: View?, type: Int) {
                                    // Click, show and render-error reports all go through
                                    // reportAdEvent, which drops them unless codeId matches its
                                    // single listed id.
                                    reportAdEvent(activity, ADType.NATIVE, codeId, ADStatue.CLICK, "TL666")
                                }

                                override fun onAdShow(view: View?, type: Int) {
                                    reportAdEvent(activity, ADType.NATIVE, codeId, ADStatue.SHOW, "TL666")
                                }

                                override fun onRenderFail(view: View?, message: String?, code: Int) {
                                    // The render error code becomes the report message, in place
                                    // of the fixed marker used for click and show.
                                    reportAdEvent(activity, ADType.NATIVE, codeId, ADStatue.ERROR, code.toString())
                                }

                                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                    //返回view的宽高 单位 dp
                                    LogUtil.log("test", "responseWidthDp:$width")
                                    LogUtil.log("test", "responseHeightDp:$height")

                                    // Clearing before addView keeps at most one ad view in the
                                    // container and replaces any ad from an earlier call. A null
                                    // view leaves the container hidden.
                                    if (view != null) {
                                        adViewGroup.removeAllViews()
                                        adViewGroup.addView(view)
                                        adViewGroup.visibility = View.VISIBLE
                                    }
                                }

                                override fun onAdDismiss() {}
                            })
                            //使用默认个性化模板中默认dislike弹出样式
                            ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                                override fun onShow() {}

                                // Picking a dislike reason removes and hides the ad; onShow and
                                // onCancel leave it in place.
                                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                                    adViewGroup.removeAllViews()
                                    adViewGroup.visibility = View.GONE
                                }

                                override fun onCancel() {}
                            })
                            ad.render()
                            // block receives the ad before rendering finishes, and the container
                            // only becomes visible later, from onRenderSuccess.
                            block.invoke(ad)
                        }
                    }
                }
            )
        }

        /**
         * 请求激励视频
         */
        fun requestRewardVideo(activity: BaseActivity?, codeId: String, listener: RewardVideoListener) {
            // The load runs only inside the storage callback, and storage is only requested from
            // inside the location callback, so both callbacks must fire before any loading
            // indicator or ad request.
            activity ?: return
            activity.getLocationPermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    activity.getStoragePermission(object : PermissionCallback {
                        override fun onPermissionCall() {
                            loadRewardVideo(activity, codeId, listener)
                        }
                    })
                }
            })
        }

        private fun loadRewardVideo(activity: BaseActivity, codeId: String, listener: RewardVideoListener) {
            // The indicator is dismissed on load error, when the video is cached, or when the ad
            // shows.
            LoadingHelper.showLoading(activity, false)
            // verified belongs to this call and is captured by the listener closures, so each
            // request tracks its own reward. It turns true only on a positive onRewardVerify and
            // is read in onAdClose.
            var verified = false
            val ttAdManager = TTAdSdk.getAdManager()
            ttAdManager.requestPermissionIfNecessary(activity)
            val adNative = ttAdManager.createAdNative(activity)

            // The express size is the full screen converted from pixels through ScreenUtils.px2dp,
            // while setImageAcceptedSize gets the raw pixel sizes. The user id is the current
            // session's tl_id.
            val slot =
                AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量
                    .setExpressViewAcceptedSize(ScreenUtils.px2dp(activity, ScreenUtils.getScreenWidth(activity)), ScreenUtils.px2dp(activity, ScreenUtils.getScreenHeight(activity)))
                    .setUserID(UserSession.getInstance().getUserInfo().tl_id)
                    .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                    .setMediaExtra("media_extra") //用户透传的信息
                    .setImageAcceptedSize(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
                    .build()

            // Set in onRewardVideoAdLoad and read in onRewardVideoCached; while it is still null,
            // the cached callback returns without showing anything.
            var rewardAd: TTRewardVideoAd? = null
            adNative.loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
                // On failure the caller's listener is never called; only the log and a toast
                // report it.
                override fun onError(code: Int, message: String) {
                    LoadingHelper.dismissLoading()
                    LogUtil.log("test", "视频获取失败:code=$code|message=$message")
                    ToastUtils.showToast("视频获取失败")
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    rewardAd = ad
                    //设置激励视频广告互动监听回调
                    ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdVideoBarClick() { }

                        //视频播放界面展示了
                        override fun onAdShow() {
                            LoadingHelper.dismissLoading()
                        }

                        // The reward is granted on close, not on verify. success() runs only if an
                        // earlier onRewardVerify reported isVerify true, so closing without
                        // verification gives the caller no callback at all.
                        override fun onAdClose() {
                            // Integer division turns milliseconds into whole seconds, so 5999 ms
                            // becomes 5.
                            recordRewardTime(System.currentTimeMillis() / 1000)
                            if (verified) {
                                listener.success()
                            }
                        }

                        override fun onVideoError() {
                            ToastUtils.showToast("视频播放出问题了，请稍后重试~")
                        }

                        override fun onSkippedVideo() { }

                        //视频播放完成
                        override fun onVideoComplete() { }

                        /**
                         * 奖励校验回调
                         * @param isVerify     是否有效
                         * @param rewardAmount 奖励数量
                         * @param rewardName   奖励名称
                         * @param errorCode    错误码
                         * @param errorMsg     错误信息
                         */
                        override fun onRewardVerify(isVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                            LogUtil.log("test", "奖励视频验证回调")
                            // A false isVerify leaves verified unchanged, so an earlier true still
                            // holds.
                            if (isVerify) {
                                verified = true
                            }
                        }

                        /**
                         *  @param isRewardValid 是否有效
                         *  @param rewardType    奖励类型
                         *  @param bundle        拓展数据
                         */
                        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle?) {}
                    })
                }

                // The ad is shown only once the video is cached. A finishing activity or a missing
                // ad skips showing, with the indicator already dismissed.
                override fun onRewardVideoCached() {
                    LoadingHelper.dismissLoading()
                    //展示广告
                    if (activity.isFinishing || rewardAd == null) {
                        return
                    }
                    // runOnUiThread runs the block at once on the main thread, or posts it there
                    // otherwise, so the show call always happens on the UI thread.
                    activity.runOnUiThread {
                        rewardAd?.showRewardVideoAd(activity)
                    }
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    TODO("Not yet implemented")
                }
            })
        }

        /**
         * Only the one hard-coded codeId is reported, under ADLocation.L7. Every other id is
         * ignored, so native ads with other ids produce no analytics.
         */
        private fun reportAdEvent(context: Context, type: ADType, codeId: String, statue: ADStatue, message: String) {
            when (codeId) {
                "945665494" -> {
                    AnalyticsReporter.reportAwardAD(context, type, ADLocation.L7, statue, message)
                }
                else -> { }
            }
        }
    }
}
