/*
 * Requests ads from the TTAdSdk in three formats: a reward video, an interstitial express ad and a
 * native express ad placed into a caller-supplied container. Each entry point asks TTAdSdk's
 * manager for a TTAdNative bound to the activity and builds a one-ad AdSlot. The results arrive
 * later in listener callbacks, which capture the call's local variables and parameters. No state
 * is shared between calls. The reward video is loaded only through requestLocationPermission,
 * which requests location permission, then storage permission, and only then loads and shows the
 * video.
 */
package com.brivirix.ad

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.lib.base.base.BaseActivity
import com.lib.base.base.PermissionCallback
import com.lib.base.common.LoadingDialogUtils
import com.lib.base.common.MessageUtils
import com.lib.base.util.DensityUtils
import com.lib.base.util.LogUtil
import com.dorvirex.data.store.UserSession

/**
 * Has no instance members; every function lives in the companion object and is called on the
 * class.
 */
class AdHelper {

    companion object {

        // 记录获取激励视频时间
        private fun saveRewardTime(time: Long) {
        }

        /**
         * Loads one vertical reward video and shows it once cached. adListener.success() is
         * reported from onAdClose, and only after onRewardVerify passed.
         */
        private fun loadRewardVideo(
            activity: BaseActivity,
            codeId: String,
            adListener: AdListener
        ) {
            // 奖励验证是否通过
            var showMessage = false
            // This loading dialog is dismissed in onError, onRewardVideoCached or the ad's
            // onAdShow, whichever runs.
            LoadingDialogUtils.showLoadingCancelable(activity, false)
            // 激励视频广告位id
            val mRewardCodeId = codeId
            // The session's tl_id is passed to setUserID below, so the reward request is tied to
            // the logged-in user.
            val mUserId = UserSession.getInstance().userInfo.tl_id

            //step1:获取TTAdManager
            val ttAdManager: TTAdManager = TTAdSdk.getAdManager()

            //step2:申请部分权限
            ttAdManager.requestPermissionIfNecessary(activity)

            //step3:创建TTAdNative对象,用于调用广告请求接口
            val mTTAdNative: TTAdNative = ttAdManager.createAdNative(activity)
            // Both requested sizes cover the full screen. The express view size is given in dp
            // (screen pixels converted by px2dp), but the image size is given in raw screen
            // pixels.
            val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(mRewardCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告的大小,单位dp
                .setExpressViewAcceptedSize(
                    DensityUtils.px2dp(
                        activity,
                        DensityUtils.getScreenWidth(activity)
                    ),
                    DensityUtils.px2dp(activity, DensityUtils.getScreenHeight(activity))
                )
                .setUserID(mUserId) //用户id
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setMediaExtra("media_extra")
                .setImageAcceptedSize(
                    DensityUtils.getScreenWidth(activity), DensityUtils.getScreenHeight(activity)
                )
                .build()
            // Starts as null and is set by onRewardVideoAdLoad. onRewardVideoCached reads it
            // through the same closure, so the ad is shown only once both the load and the cache
            // callbacks have run.
            var rewardAd: TTRewardVideoAd? = null
            mTTAdNative.loadRewardVideoAd(
                adSlot,
                object : TTAdNative.RewardVideoAdListener {
                    override fun onError(code: Int, message: String) {
                        LoadingDialogUtils.dismissLoading()
                        LogUtil.log(
                            "test",
                            "视频获取失败:code=$code|message=$message"
                        )
                        MessageUtils.showToast("视频获取失败")
                    }

                    override fun onRewardVideoCached() {
                        LoadingDialogUtils.dismissLoading()
                        // A finishing activity is skipped because the ad is shown into it.
                        // runOnUiThread makes the show call run on the UI thread, whatever thread
                        // delivered the callback.
                        if (!activity.isFinishing && rewardAd != null) {
                            activity.runOnUiThread {
                                rewardAd?.showRewardVideoAd(activity)
                            }
                        }

                    }

                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                        // The interaction listener is attached here, before onRewardVideoCached
                        // can show the ad, so no close or verify event is missed.
                        rewardAd = ad
                        rewardAd?.setRewardAdInteractionListener(object :
                            TTRewardVideoAd.RewardAdInteractionListener {
                            override fun onAdShow() {
                                LoadingDialogUtils.dismissLoading()
                            }

                            override fun onAdVideoBarClick() {}
                            override fun onAdClose() {
                                // The close time is passed in whole seconds; for example, 12345 ms
                                // becomes 12. This runs on every close, whether or not the reward
                                // was verified.
                                AdHelper.saveRewardTime(System.currentTimeMillis() / 1000)
                                // showMessage is a local of this call, so each load starts with it
                                // false. Closing before a successful onRewardVerify never reports
                                // success.
                                if (showMessage) {
                                    adListener.success()
                                }
                            }

                            override fun onVideoComplete() {
                            }

                            override fun onVideoError() {
                                // A playback error only shows a toast; adListener is not told
                                // about it.
                                MessageUtils.showToast("视频播放出问题了，请稍后重试~")
                            }

                            override fun onRewardVerify(
                                rewardVerify: Boolean,
                                rewardAmount: Int,
                                rewardName: String?,
                                errorCode: Int,
                                errorMsg: String?
                            ) {
                                LogUtil.log("test",
                                    "奖励视频验证回调"
                                )
                                // A false verification leaves the flag as it is; once set to true,
                                // it stays true for this ad.
                                if (rewardVerify) {
                                    showMessage = true
                                }
                            }

                            override fun onSkippedVideo() {
                            }

                            override fun onRewardArrived(
                                isRewardValid: Boolean,
                                rewardType: Int,
                                extraInfo: Bundle?
                            ) {
                            }
                        })

                    }

                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                        TODO("Not yet implemented")
                    }
                }
            )
        }

        /**
         * Loads one interstitial express ad and shows it once it has rendered. ratio only feeds
         * the height log line. For example, width 300 and ratio 1.5 log 200. A ratio of 0 logs
         * Infinity, because float division does not throw.
         */
        fun loadInteractionExpressAd(
            activity: BaseActivity?,
            posId: String,
            expectWidthDp: Float,
            ratio: Float,
            onExpressLoad: (TTNativeExpressAd) -> Unit,
            dismissCallback: () -> Unit
        ) {
            // With no activity, nothing is requested and neither onExpressLoad nor dismissCallback is
            // ever called.
            if (activity == null) {
                return
            }
// 2. 创建TTAdNative对象
            val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
// 3. 创建请求广告参数AdSlot
            LogUtil.log("test", "requestWidthDp:${expectWidthDp}")
            LogUtil.log("test", "requestHeightDp:${expectWidthDp / ratio}")
            // A height of 0f is passed with the requested width, so the SDK is not given a fixed
            // height.
            val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1
                .setExpressViewAcceptedSize(expectWidthDp, 0f) //期望模板广告view的size,单位dp
                .build()
            // 加载插屏模板广告
            mTTAdNative.loadInteractionExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                // A load error is dropped here, so neither onExpressLoad nor dismissCallback is
                // called.
                override fun onError(code: Int, message: String) {}
                override fun onNativeExpressAdLoad(ads: MutableList<out TTNativeExpressAd>) {
                    if (ads.isNotEmpty()) {
                        // Only the first ad is used, matching the ad count of 1 in the slot.
                        val ad = ads[0]
                        // 设置广告交互监听回调
                        ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                            // dismissCallback runs only when the shown interstitial is dismissed.
                            override fun onAdDismiss() {
                                dismissCallback()
                            }

                            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                // The ad is shown only after rendering succeeds. A render failure
                                // leaves it unshown, and dismissCallback never fires.
                                ad.showInteractionExpressAd(activity)
                            }

                            override fun onAdClicked(p0: View?, p1: Int) {}
                            override fun onAdShow(p0: View?, p1: Int) {}
                            override fun onRenderFail(p0: View?, p1: String?, p2: Int) {}
                        })
                        ad.render()
                        // onExpressLoad runs right after rendering is started, before its outcome
                        // is known. The caller gets the ad whether or not it ends up shown.
                        onExpressLoad(ad)
                    }
                }

            })
        }

        /**
         * Loads one native express ad and puts its rendered view into container. The container is
         * hidden first, so it becomes visible only after a render succeeds with a non-null view.
         */
        fun loadNativeExpressAd(activity: BaseActivity?, posId: String, container: ViewGroup, expectWidthDp: Float, ratio: Float, onExpressLoad: (TTNativeExpressAd) -> Unit) {
            if (activity == null) return
            container.visibility = View.GONE
            val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            LogUtil.log("test", "requestWidthDp:${expectWidthDp}")
            LogUtil.log("test", "requestHeightDp:${expectWidthDp / ratio}")
            // 创建广告请求参数AdSlot
            val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)                   //请求广告数量为1
                .setExpressViewAcceptedSize(expectWidthDp, 0f)       //期望模板广告view的size,单位dp
                .build()
            // 请求模板信息流广告
            mTTAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onNativeExpressAdLoad(ads: MutableList<out TTNativeExpressAd>) {
                    // An empty result leaves the container GONE and does not call onExpressLoad.
                    if (ads.isEmpty()) {
                        return
                    }
                    val ttAd = ads[0]
                    // 设置广告交互监听回调
                    ttAd.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                        override fun onAdClicked(p0: View?, p1: Int) {
                        }

                        override fun onAdShow(p0: View?, p1: Int) {
                        }

                        override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                        }

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            LogUtil.log("test", "responseWidthDp:${width}")
                            LogUtil.log("test", "responseHeightDp:${height}")
                            // removeAllViews runs before addView, so a repeated render replaces
                            // the previous ad view instead of stacking a second one. A null view
                            // leaves the container hidden.
                            if (view != null) {
                                container.removeAllViews()
                                container.addView(view)
                                container.visibility = View.VISIBLE
                            }
                        }

                        override fun onAdDismiss() {
                        }
                    })
                    // 点击“x”等叉按钮，可控制广告隐藏
                    ttAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                        override fun onCancel() {
                        }

                        override fun onShow() {
                        }

                        // Only the container is changed here; the ttAd already handed to
                        // onExpressLoad is left as it is.
                        override fun onSelected(lastClickDislikeId: Int, referBackText: String?, isShowToast: Boolean) {
                            container.removeAllViews()
                            container.visibility = View.GONE
                        }
                    })
                    ttAd.render()
                    // Like the interstitial path, this hands over the ad right after rendering
                    // starts, before onRenderSuccess or onRenderFail has run.
                    onExpressLoad(ttAd)
                }

                override fun onError(code: Int, message: String) {
                    // A load error is only logged: the container stays GONE and onExpressLoad is
                    // not called.
                    Log.e("NativeExpressAd onError", "code == $code  message== $message")
                }
            })
        }

        /**
         * Public entry point for the reward video. Storage permission is requested only from
         * inside the location callback, and loadRewardVideo runs only from inside the storage
         * callback. The video therefore loads only after both callbacks have fired, in that order.
         * A null activity returns at once without requesting anything.
         */
        fun requestLocationPermission(activity: BaseActivity?, codeId: String, adListener: AdListener) {
            if (activity == null) return
            activity.getLocationPermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    activity.getStoragePermission(object : PermissionCallback {

                        override fun onPermissionCall() {
                            // adListener is passed through unchanged; its success() is reported
                            // from the reward ad's close callback.
                            loadRewardVideo(activity, codeId, adListener)
                        }

                    })
                }
            })
        }
    }
}
