/*
 * Wraps the ad SDK in one singleton that initializes the SDK and then builds, loads and shows
 * reward video, banner, interstitial, native and splash ads, tying each SDK listener to loading
 * dialogs, toasts, logs or caller callbacks. Reward video starts at requestPermissionAndLoad,
 * which asks for location and then storage permission before loadRewardVideo loads the ad and
 * shows it. Native ads work in two phases: preloadNativeAds fills nativeAdCache, keyed by
 * placement id, and loadNativeAd takes a ready ad from that cache, or preloads and calls itself
 * again when none is ready. Reward video load and play failures are sent to the repository as JSON
 * built by errorToJson.
 */
package com.brivirix.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.lib.base.base.BaseActivity
import com.lib.base.base.PermissionCallback
import com.lib.base.common.LoadingDialogUtils
import com.lib.base.common.MessageUtils
import com.lib.base.util.DensityUtils
import com.lib.base.util.LogUtil
import com.dorvirex.api.module.ad.ADRepository
import com.dorvirex.data.store.UserSession
import org.json.JSONObject
import java.util.LinkedHashMap

/**
 * As a Kotlin object, its repository and nativeAdCache live for the whole process and are shared
 * by calls from every activity.
 */
object AdInstance {
    private val repository = ADRepository()

    /**
     * A loading dialog stays up from the request until playback starts or loading or playback
     * fails, and the ad is shown as soon as it finishes loading, so the user never triggers the
     * show step.
     */
    private fun loadRewardVideo(activity: BaseActivity, codeId: String, listener: AdListener) {
        // Close reports success only if onReward set this flag.
        var rewarded = false
        LoadingDialogUtils.showLoadingCancelable(activity, false)
        val ad = ATRewardVideoAd(activity, codeId)
        ad.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                // The load callback can arrive after the activity has started finishing, so show
                // is posted to the UI thread only while the activity is still alive.
                if (!activity.isFinishing && ad != null) {
                    activity.runOnUiThread { ad.show(activity) }
                }
            }

            override fun onRewardedVideoAdFailed(adError: AdError) {
                //广告加载失败
                LoadingDialogUtils.dismissLoading()
                LogUtil.log("test", "视频获取失败:code=" + adError.code + "|message=" + adError.desc)
                LogUtil.log("test", "视频获取失败: adError = " + adError.printStackTrace())
                MessageUtils.showToast("视频获取失败")
                // The flags true, false mark a load failure; the play-failure report below passes
                // false, true for the same repository call.
                repository.errorPushAD(errorToJson(adError)!!, true, false)
            }

            override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
                //广告播放开始
                LoadingDialogUtils.dismissLoading()
            }

            override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {
                //广告播放结束
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {
                //广告播放失败
                LoadingDialogUtils.dismissLoading()
                MessageUtils.showToast("视频播放出问题了，请稍后重试~")
                LogUtil.log("test", "视频播放失败: adError = " + adError.printStackTrace())
                repository.errorPushAD(errorToJson(adError)!!, false, true)
            }

            // listener.success() fires on close only when the reward was granted.
            override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
                //广告播放关闭
                saveRewardTime(System.currentTimeMillis() / 1000)
                if (rewarded) {
                    listener.success()
                }
            }

            override fun onReward(atAdInfo: ATAdInfo) {
                //广告播放奖励获取，如果不是服务器激励，此回调代表可以给用户发放奖励了
                LogUtil.log("test", "奖励视频验证回调")
                rewarded = true
            }

            override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
                //广告被点击
            }
        })
        // Extras are attached before load so they travel with this request: user_id comes from the
        // current session's tl_id, and user_custom_data is a fixed string.
        val localExtra: MutableMap<String, Any?> = HashMap()
        localExtra["user_id"] = UserSession.getInstance().getUserInfo().tl_id
        localExtra["user_custom_data"] = "media_extra"
        ad.setLocalExtra(localExtra)
        ad.load()
    }

    private fun saveRewardTime(time: Long) {
    }

    /**
     * Copies the SDK error's code, desc, platformCode and platformMSG into a flat object. It
     * returns null only if a put throws, after the stack trace is printed.
     */
    fun errorToJson(adError: AdError): JSONObject? {
        try {
            val json = JSONObject()
            json.put("code", adError.code)
            json.put("desc", adError.desc)
            json.put("platformCode", adError.platformCode)
            json.put("platformMSG", adError.platformMSG)
            return json
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Network logging is switched off first, and a channel is set only when one is given. For
     * example, a null or empty channel skips setChannel, and init then runs with the application
     * context.
     */
    fun initSdk(application: Application, channel:String?) {
        //sdk关闭日志
        ATSDK.setNetworkLogDebug(false)//true打开日志 false关闭日志

        if (!channel.isNullOrEmpty()) {
            ATSDK.setChannel(channel)//topon后台的渠道配置
        }
        ATSDK.init(application.applicationContext, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY")
        LogUtil.log("test", "TOPON SDK 版本:" + ATSDK.getSDKVersionName())
    }

    /**
     * The banner is given a fixed box before it loads, with height equal to width divided by the
     * ratio. For example, 1080 px at ratio 6.4 gives 168.75, which toInt truncates to 168 px.
     */
    fun loadBannerAd(
        activity: Activity,
        codeId: String,
        adViewGroup: ViewGroup,
        requestWidthPx: Int,
        width_height_ratio: Float
    ): ATBannerView {
        LogUtil.log("test", "loadBannerAd requestWidthPx:" + requestWidthPx)
        val mBannerView = ATBannerView(activity)
        mBannerView.setPlacementId(codeId)
        val params = ViewGroup.LayoutParams(
            requestWidthPx,
            (requestWidthPx / width_height_ratio).toInt() //宽高比例
        )
        mBannerView.setLayoutParams(params)

        // The view is added to the container before loadAd, so it takes up its fixed box even
        // before an ad arrives.
        adViewGroup.addView(mBannerView)

        mBannerView.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
                LogUtil.log("anythink", "onBannerLoaded")
            }

            override fun onBannerFailed(adError: AdError) {
                LogUtil.log("anythink", "onBannerFailed  $adError")
            }

            override fun onBannerClicked(atAdInfo: ATAdInfo) {
                LogUtil.log("anythink", "onBannerClicked")
            }

            override fun onBannerShow(atAdInfo: ATAdInfo) {
                LogUtil.log("anythink", "onBannerShow")
            }

            override fun onBannerClose(atAdInfo: ATAdInfo) {
                // Closing the banner clears every child of the container, not only this banner
                // view.
                adViewGroup.removeAllViews()
                LogUtil.log("anythink", "onBannerClose")
            }

            override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
                LogUtil.log("anythink", "onBannerAutoRefreshed")
            }

            override fun onBannerAutoRefreshFail(adError: AdError) {
                LogUtil.log("anythink", "onBannerAutoRefreshFail $adError")
            }
        })
        // The listener is set before loadAd so that the load result reaches it.
        mBannerView.loadAd()
        return mBannerView
    }

    /**
     * The interstitial shows itself as soon as it loads. Load failures and video errors are only
     * logged, and closeBlock runs only from onInterstitialAdClose.
     */
    fun loadInterstitialAd(
        activity: Activity,
        codeId: String,
        width: Float,
        height: Float,
        closeBlock: () -> Unit
    ) {
        val atInterstitial = ATInterstitial(activity, codeId)
        atInterstitial.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                //广告加载成功
                atInterstitial.show(activity)
            }

            override fun onInterstitialAdLoadFail(adError: AdError) {
                //广告加载失败
                LogUtil.log(
                    "test",
                    "插屏广告获取失败:code=" + adError.code + "|message=" + adError.desc
                )
            }

            override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
                //广告被点击
            }

            override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
                //广告展示成功
            }

            override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
                //广告关闭时回调
                closeBlock()
            }

            override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
                //广告视频素材开始播放
            }

            override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
                //广告视频素材播放结束
            }

            override fun onInterstitialAdVideoError(adError: AdError) {
                //广告视频素材播放失败
                LogUtil.log(
                    "test",
                    "插屏广告获取失败:code=" + adError.code + "|message=" + adError.desc
                )
            }
        })

        // The extras must be set before load for the width and the rewarded-as-interstitial flag
        // to apply to this request.
        val localExtra: MutableMap<String, Any?> = HashMap()
        localExtra["is_use_rewarded_video_as_interstitial"] = true;
        //拉取和播放插屏视频广告的view宽度
        localExtra["key_width"] = width;//屏幕宽

        atInterstitial.setLocalExtra(localExtra)
        atInterstitial.load()
    }

    /**
     * Maps placement id to the ATNative last created for it, in insertion order. Each preload of
     * an id replaces its entry, and this code never removes entries.
     */
    private val nativeAdCache: MutableMap<String, ATNative?> = LinkedHashMap()

    /**
     * Returns null in two cases: when no ATNative is cached for the id, or when the cached one has
     * no ad ready. Either way it preloads, and on full success it calls itself again, whose result
     * is discarded. If the preload fails, nothing further happens and close is never called. The
     * boolean passed to close tells the caller whether the ad was shown (true on impression) or
     * dismissed (false on the close button).
     */
    fun loadNativeAd(activity: Activity,codeId: String,adViewGroup: ViewGroup,ratio: Float,close: (Boolean)->Unit):NativeAd?{
        if (nativeAdCache[codeId] == null){
            LogUtil.log("anythink", "onNativeAdLoaded 没有广告资源，重新预加载 step 1")
            preloadNativeAds(activity, listOf(codeId),ratio){
                if (it){
                    loadNativeAd(activity,codeId,adViewGroup,ratio,close)
                }
            }
            return null
        }
        // A cached ATNative can exist without an ad, because preloadNativeAds stores it before its
        // request finishes; this is the step 2 case.
        val nativeAd: NativeAd? = nativeAdCache[codeId]?.nativeAd
        if (nativeAd == null) {
            LogUtil.log("anythink", "onNativeAdLoaded 没有广告资源，重新预加载 step 2")
            preloadNativeAds(activity, listOf(codeId),ratio){
                if (it){
                    loadNativeAd(activity,codeId,adViewGroup,ratio,close)
                }
            }
            return null
        }

        val nativeAdView = ATNativeAdView(activity)
        nativeAd.setNativeEventListener(object : ATNativeEventListener {
            override fun onAdImpressed(view: ATNativeAdView?, info: ATAdInfo?) {
                LogUtil.log("anythink", "onAdImpressed")
                // The container is made visible only on impression, and the close button hides it
                // again.
                adViewGroup.visibility = View.VISIBLE
                close(true)
            }

            override fun onAdClicked(view: ATNativeAdView?, info: ATAdInfo?) {
                //广告点击
            }

            override fun onAdVideoStart(view: ATNativeAdView?) {
                //视频播放开始
            }

            override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {
                //视频播放进度
            }

            override fun onAdVideoEnd(view: ATNativeAdView?) {
                //视频播放结束
            }
        })
        nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(view: ATNativeAdView?, info: ATAdInfo?) {
                adViewGroup.removeAllViews()
                adViewGroup.visibility = View.GONE
                close(false)
                LogUtil.log("anythink", "onAdCloseButtonClick")
            }
        })

        // The container is cleared first so it holds only this native view.
        adViewGroup.removeAllViews()
        adViewGroup.addView(nativeAdView)

        return nativeAd
    }

    /**
     * A plain alias that goes through the same permission chain.
     */
    fun requestRewardVideo(context: BaseActivity, codeId: String, listener: AdListener) = requestPermissionAndLoad(context, codeId, listener)

    /**
     * Loading runs only inside the storage callback, and storage is requested only inside the
     * location callback. If either callback never fires, no ad is loaded.
     */
    fun requestPermissionAndLoad(context: BaseActivity, codeId: String, listener: AdListener) {
        context.getLocationPermission(object : PermissionCallback {
            override fun onPermissionCall() {
                context.getStoragePermission(object : PermissionCallback {
                    override fun onPermissionCall() {
                        loadRewardVideo(context, codeId, listener)
                    }
                })
            }
        })
    }


    /**
     * @param context
     * @param codeIds 广告位id列表
     * @param width_height_ratio 宽高比
     * @param block 全部请求结束后回调，是否全部成功
     * 预加载广告
     */
    fun preloadNativeAds(context: Context, codeIds: List<String>,width_height_ratio: Float, block:(Boolean)->Unit) {
        // These counters are shared by every listener created in the loop, and block fires once,
        // when successes plus failures reach the list size. For example, with three ids, two
        // loaded and one failed, the third callback calls block(false). An empty list makes no
        // requests, so block is never called. Duplicate ids each count toward size, but only the
        // last ATNative stays cached.
        var successNum = 0
        var failNum = 0
        val size = codeIds.size
        for (codeId in codeIds) {
            val nativeAdDemo = ATNative(context, codeId, object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    successNum++
                    LogUtil.log("anythink", "onNativeAdLoaded successNum:$successNum failNum$failNum")
                    if (successNum + failNum == size) {
                        // This passes true only when no earlier request failed, even though the
                        // final callback was a success.
                        block(failNum == 0)
                        LogUtil.log("anythink", "onNativeAdLoaded success:${failNum == 0}")
                    }
                }

                override fun onNativeAdLoadFail(adError: AdError) {
                    LogUtil.log("anythink", "onNativeAdLoadFail  successNum:$successNum failNum$failNum error:$adError")
                    // Any failure makes the final result false, whichever callback comes last.
                    failNum++
                    if (successNum + failNum == size) {
                        block(false)
                        LogUtil.log("anythink", "onNativeAdLoaded success:false")
                    }
                }
            })
            // The entry is stored before the request is made, so loadNativeAd can find it while it
            // is still loading.
            nativeAdCache[codeId] = nativeAdDemo
            val screenWidthPx: Float = DensityUtils.screenWidthPx(context)
            val screenWidthDp: Int = DensityUtils.screenWidthDp(context)
            // The requested width is the screen width minus 32 dp. For example, if dpToPx scales
            // by density 3 on a screen of 1080 px and 360 dp, this gives 1080 − 96 = 984 px.
            val requestWidthPx=screenWidthPx - DensityUtils.dpToPx(context,32f)



            // Converts px to dp by proportion: with the numbers above, 984 / 1080 × 360 = 328 dp,
            // and a ratio of 2 then gives a height of 164 dp.
            val requestWidthDp = requestWidthPx / screenWidthPx * screenWidthDp
            LogUtil.log("test", "screenWidthPx:$screenWidthPx")
            LogUtil.log("test", "screenWidthDp:$screenWidthDp")
            LogUtil.log("test", "requestWidthDp:$requestWidthDp")
            val requestHeightDp = requestWidthDp / width_height_ratio
            LogUtil.log("test", "requestHeightDp:$requestHeightDp")

            val localParams: MutableMap<String, Any?> = HashMap()
            //请求广告的宽高
            localParams["key_width"] = DensityUtils.dpToPx(context,requestWidthDp)
            localParams["key_height"] = DensityUtils.dpToPx(context,requestHeightDp)

            localParams["tt_image_height"] = 0
            localParams["gdtad_height"] = -2 // 广点通图片拉升高度
            nativeAdDemo.setLocalExtra(localParams)

            // The request is made only after the extras are set, so they apply to it.
            nativeAdDemo.makeAdRequest()
        }
    }

    /**
     * The splash placement is fixed in the code rather than passed in. onSuccess fires on load
     * even when isTimeout is true, and the ad is not shown from that callback. onFail is the
     * single exit signal for both "no ad" and normal dismissal.
     */
    fun loadSplashAd(activity: Activity,container: ViewGroup,onSuccess:()->Unit,onFail:()->Unit):ATSplashAd{
        // 读取后未再使用
        val layoutParams: ViewGroup.LayoutParams = container.layoutParams
        val resources: Resources = activity.resources
        val configuration: Configuration = resources.configuration
        // Guards onFail so it fires at most once if both onNoAdError and onAdDismiss arrive.
        var closed = false
        val mSplashAd =
            ATSplashAd(activity, "YOUR_TOPON_SPLASH_PLACEMENT_ID", object : ATSplashAdListener {
                //如果成功接收该回调，可以忽略onAdLoadTimeOut
                override fun onAdLoaded(isTimeout: Boolean) {
                    onSuccess()
                }

                //超时时长到了，还没有返回广告开始展示
                override fun onAdLoadTimeout() {}

                override fun onNoAdError(adError: AdError?) {
                    if (!closed){
                        closed = true
                        onFail()
                    }
                }

                override fun onAdShow(entity: ATAdInfo?) {
                }

                override fun onAdClick(entity: ATAdInfo?) {
                }

                override fun onAdDismiss(entity: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) {
                    if (!closed){
                        closed = true
                        onFail()
                    }
                }
            })
        // A cached splash is shown at once with no load. Otherwise loadAd runs, and the result
        // comes back through onAdLoaded or onNoAdError.
        if (mSplashAd.isAdReady) {//开屏缓存了，直接去展示
            mSplashAd.show(activity, container)
        } else {//开屏未缓存，先加载
            mSplashAd.loadAd()
        }
        return mSplashAd
    }

}
