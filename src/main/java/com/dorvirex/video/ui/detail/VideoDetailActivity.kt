/*
 * Runs the video detail screen: a player across the top, an about fragment below it, and a bottom
 * share dialog. setupImmersive inflates the binding and adds the fragment. The presenter's
 * hideDetailLoading callback starts the detail load, and showDetail configures the player and
 * starts playback after a delay. The videoPrepared and paused flags, along with
 * VideoUrlUtil.httpsEnabled (set by the player's click callbacks), control how lifecycle and
 * configuration events reach the player. showShare asks for storage permission before building the
 * share dialog.
 */
package com.dorvirex.video.ui.detail

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FragmentUtils
import com.google.android.exoplayer2.SeekParameters
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ClipboardUtil
import com.lib.base.util.DensityUtils
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.lib.video.VideoUrlUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.LockClickListener
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.module.video.entity.VideoDetailEntity
import com.dorvirex.api.module.video.entity.VideoShareEntity
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.video.R
import com.dorvirex.video.databinding.ModuleVideoActivityDetailBinding
import com.dorvirex.video.presenter.VideoDetailPresenter
import com.dorvirex.video.ui.detail.about.VideoAboutFragment
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * 视频详情页
 */
@Route(path = "/video/VideoDetailActivity")
class VideoDetailActivity : ToolbarMvpActivity<VideoDetailView, AbstractVideoDetailPresenter>(), VideoDetailView, VideoDetailCallback {

    /**
     * Assigned in setupImmersive, so any method that runs before it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ModuleVideoActivityDetailBinding
    private var countTextView: AppCompatTextView? = null
    private var weiboShareClient: WBShareClient? = null
    /**
     * Becomes true only in onPrepared; configuration forwarding and release in onDestroy both
     * depend on it.
     */
    private var videoPrepared = false
    /**
     * Set on every onPause, but cleared in onResume only when the player is actually resumed.
     */
    private var paused = false
    /**
     * Created in showDetail and stays null until then, which is why every use goes through a null
     * check.
     */
    private var orientationUtils: OrientationUtils? = null
    private val qqShareClient = QqShareClient()
    private val wechatShareClient = WxShareClient()
    /**
     * Kept so that opening the dialog again can dismiss the previous one, and so that the cancel
     * button can reach it.
     */
    private var shareDialog: BottomDialog? = null
    /**
     * Held so that onDestroy can cancel a start that is still pending.
     */
    private var startPlayRunnable: Runnable? = null

    override fun createPresenter(): AbstractVideoDetailPresenter {
        return VideoDetailPresenter()
    }

    override fun getFragment(): Fragment? = null

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
        toolbarHelper.setToolbarBackground(0)
    }

    override fun setupImmersive(savedInstanceState: Bundle?, vControl: ImmersiveHelper) {
        // The binding is inflated before the fragment is added, because every later view access
        // goes through it.
        viewBinding = ModuleVideoActivityDetailBinding.inflate(layoutInflater)
        vControl.setImmersiveMode(false, false)
        vControl.setLightStatusBar(false)
        vControl.setContentView(viewBinding.root)
        // The fragment reads the same sid and start position from the intent extras.
        addAboutFragment()
        weiboShareClient = WBShareClient(this)
    }

    override fun hideDetailLoading() {
        // Asks the presenter to load the detail for the sid carried by the intent.
        presenter.loadVideoDetail(videoSid)
    }

    override fun showDetail(data: VideoDetailEntity) {
        // The player height is 9:16 of the screen width, e.g. 1080 × 0.5625 = 607.5, which toInt
        // truncates to 607.
        viewBinding.playerView.layoutParams.height = (DensityUtils.getScreenWidth(this) * 0.5625f).toInt()
        val imageView: ImageView = AppCompatImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.loadDefault(this, data.thumbnail, imageView)
        // Detaches the thumbnail from any parent before it goes to the builder, since a view can
        // have only one parent.
        if (imageView.parent != null) {
            val viewGroup = imageView.parent as ViewGroup
            viewGroup.removeView(imageView)
        }
        orientationUtils = OrientationUtils(this, viewBinding.playerView)
        // Rotation stays off until onPrepared, so turning the device before playback begins does
        // not change orientation.
        orientationUtils?.isEnable = false

        val titleTextView: TextView = viewBinding.playerView.titleTextView
        titleTextView.visibility = View.GONE

        val backButton = viewBinding.playerView.backButton
        backButton.visibility = View.GONE

        // seekInStart makes playback begin at the position passed in the intent, and caching
        // during playback is turned off.
        GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setNeedShowWifiTip(false)
            .setIsTouchWiget(true)
            .setRotateViewAuto(true)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl(VideoUrlUtil.normalizeUrl(data.video_url))
            .setCacheWithPlay(false)
            .setSeekOnStart(seekInStart)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    // Rotation is allowed only once the video is ready.
                    if (orientationUtils != null) orientationUtils?.isEnable = true
                    videoPrepared = true
                    // When the Exo2 backend is in use, seeks snap to the next sync frame.
                    if (viewBinding.playerView.gsyVideoManager.player is Exo2PlayerManager) {
                        (viewBinding.playerView.gsyVideoManager.player as Exo2PlayerManager).setSeekParameter(SeekParameters.NEXT_SYNC)
                        Debuger.printfError("***** setSeekParameter **** ")
                    }
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    // Leaving fullscreen returns the screen to portrait.
                    if (orientationUtils != null) orientationUtils?.backToProtVideo()
                }

                override fun onClickResume(url: String?, vararg objects: Any?) {
                    // A resume click clears the flag, which lets onResume resume the video later.
                    VideoUrlUtil.httpsEnabled = false
                }

                override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                    VideoUrlUtil.httpsEnabled = false
                }

                override fun onClickStop(url: String?, vararg objects: Any?) {
                    // A stop click sets the flag, so returning to the screen does not resume a
                    // video the user stopped.
                    VideoUrlUtil.httpsEnabled = true
                }

                override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                    VideoUrlUtil.httpsEnabled = true
                }
            }).setLockClickListener(object : LockClickListener {
                /**
                 * 锁屏
                 */
                override fun onClick(view: View?, lock: Boolean) {
                    if (orientationUtils != null) {
                        // A locked player turns off rotation, and unlocking turns it back on.
                        orientationUtils?.isEnable = !lock
                    }
                }
            })
            .setGSYVideoProgressListener { _, _, _, _ -> }
            .build(viewBinding.playerView)
        viewBinding.playerView.fullscreenButton.setOnClickListener {
            if (orientationUtils != null) {
                // The screen orientation is switched first, then the player is moved into window
                // fullscreen.
                orientationUtils?.resolveByClick()
            }
            viewBinding.playerView.startWindowFullscreen(this@VideoDetailActivity, true, true)
        }
        val startRunnable = object : Runnable {
            override fun run() {
                viewBinding.playerView.startPlayLogic()
            }
        }
        startPlayRunnable = startRunnable
        // Playback starts 1000 ms after the detail is shown.
        viewBinding.playerView.postDelayed(startRunnable, 1000)
        countTextView?.text = NumberFormatter.formatCount(99)
    }

    override fun onBackPressed() {
        if (orientationUtils != null) {
            // Portrait is restored first. If the player was in window fullscreen,
            // backFromWindowFull leaves it and the back press is consumed; otherwise the activity
            // finishes.
            orientationUtils?.backToProtVideo()
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded only while the video is prepared and not paused, so the player is not resized
        // when it has nothing to show.
        if (videoPrepared && !paused) {
            viewBinding.playerView.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the delayed start, so startPlayLogic cannot run after the activity is destroyed.
        startPlayRunnable?.let { viewBinding.playerView.removeCallbacks(it) }
        if (videoPrepared) {
            // Released only when preparation completed.
            viewBinding.playerView.currentPlayer.release()
        }
        if (orientationUtils != null) orientationUtils!!.releaseListener()
    }

    override fun onPause() {
        viewBinding.playerView.currentPlayer.onVideoPause()
        super.onPause()
        paused = true
    }

    override fun onResume() {
        // Resumes only if the last player click was a resume. Otherwise paused stays true and
        // configuration changes keep being ignored.
        if (!VideoUrlUtil.httpsEnabled) {
            viewBinding.playerView.currentPlayer.onVideoResume(false)
            paused = false
        }
        super.onResume()
    }

    override fun isSlidrEnabled(): Boolean {
        return false
    }

    override fun showShare(data: VideoShareEntity) {
        // The dialog is built only after the permission callback fires.
        getStoragePermission(object : PermissionCallback {
            override fun onPermissionCall() {
                showShareDialog(data, videoSid)
            }
        })
    }

    private fun addAboutFragment() {
        val aboutFragment: Fragment = VideoAboutFragment()
        // The keys here must match the extra names read by videoSid and seekInStart.
        aboutFragment.arguments = bundleOf("video_sid" to videoSid, "seekInStart" to seekInStart)
        FragmentUtils.add(supportFragmentManager, aboutFragment, R.id.fragment_container)
    }

    val videoSid: String
        get() = getExtraOrDefault("video_sid", "") as String

    val seekInStart: Long
        get() = (getExtraOrDefault("seekInStart", 0L) as Number).toLong()

    /**
     * 显示分享对话框
     */
    private fun showShareDialog(shareEntity: VideoShareEntity, sid: String) {
        // Any earlier dialog is dismissed so that repeated shares do not stack dialogs.
        if (shareDialog != null) {
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }
        val contentView: View = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        contentView.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            this.wechatShareClient.shareLinkToSession(
                activity,
                shareEntity.url,
                shareEntity.title,
                shareEntity.summary,
                shareEntity.thumbnail
            )
            // Each share target records a share for this sid after handing off to its client;
            // copying the link records nothing.
            StatisticsClient.instance.recordVideoShare(sid)
        }
        contentView.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            this.wechatShareClient.shareLinkToTimeline(
                activity,
                shareEntity.url,
                shareEntity.title,
                shareEntity.summary,
                shareEntity.thumbnail
            )
            StatisticsClient.instance.recordVideoShare(sid)
        }
        contentView.findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            // Weibo sharing is skipped if its client was never created.
            if (weiboShareClient == null) return@setOnClickListener
            weiboShareClient?.shareWebpage(
                activity,
                shareEntity.url,
                shareEntity.title,
                shareEntity.summary,
                shareEntity.thumbnail
            )
            StatisticsClient.instance.recordVideoShare(sid)
        }

        val qqShareTv = contentView.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // The QQ entry is hidden for channels that AppLauncher treats as review builds, but its
        // click listener is still attached.
        if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(this))) {
            qqShareTv.visibility = View.GONE
        } else {
            qqShareTv.visibility = View.VISIBLE
        }
        contentView.findViewById<View>(R.id.share_qq_tv).setOnClickListener {
            qqShareClient.shareWebpageToQq(
                activity,
                shareEntity.url,
                shareEntity.title,
                shareEntity.summary,
                shareEntity.thumbnail
            )
            StatisticsClient.instance.recordVideoShare(sid)
        }
        contentView.findViewById<View>(R.id.share_copy_link_tv).visibility = View.VISIBLE
        contentView.findViewById<View>(R.id.share_copy_link_tv).setOnClickListener {
            ClipboardUtil.copyToClipboard(shareEntity.url)
            MessageUtils.showToast("已成功复制到剪切板")
        }
        contentView.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            // Cancel only dismisses the dialog and leaves the field set; the next showShareDialog
            // dismisses it again before replacing it.
            DialogUtils.dismissSafely(shareDialog)
        }
        // The dialog is created only after all listeners are wired to the content view.
        shareDialog = DialogUtils.createBottomDialog(this, contentView, true)
        DialogUtils.showSafely(this, shareDialog)
    }
}
