/*
 * Shows one wiki entry in a collapsing-header screen with a blurred banner, a follow button,
 * sharing tools and two tabs. setupImmersive inflates the layout and starts the presenter's load.
 * showDetail is one of the WikiDetailView callbacks this class implements, and it fills the
 * header, toolbar and pager from the entity it receives. A login status event starts the same load
 * again, so showDetail can run several times; the toolbarViewsAdded flag makes listeners and
 * toolbar views get added only on the first pass. Sharing moves from a link dialog to an image
 * dialog, which lays out a card with a QR code and captures it as a bitmap.
 */
package com.dorvirex.wiki.ui.detail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.lib.base.animation.addClickScale
import com.lib.base.animation.DisplayUtils
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ClipboardUtil
import com.lib.base.util.DensityUtils
import com.lib.base.util.DownloadUtils
import com.lib.base.util.LogUtil
import com.lib.base.util.ViewUtils
import com.lib.base.view.CircleImageView
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.lib.blur.BlurHelper
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.wiki.entity.WikiDetailEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.ImageFileUtils
import com.dorvirex.data.store.UserSession
import com.dorvirex.wiki.R
import com.dorvirex.wiki.databinding.ModuleWikiActivityDetailBinding
import com.dorvirex.wiki.presenter.WikiDetailPresenter
import com.dorvirex.wiki.ui.detail.article.WikiArticleFragment
import com.dorvirex.wiki.ui.detail.info.WikiInfoFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Wiki详情
 */
@Route(path = "/wiki/WikiDetailActivity")
class WikiDetailActivity : ToolbarMvpActivity<WikiDetailView, WikiDetailBasePresenter>(), WikiDetailView {

    /**
     * Assigned first thing in setupImmersive; because it is lateinit, any access before that
     * throws.
     */
    private lateinit var viewBinding: ModuleWikiActivityDetailBinding

    /**
     * Read from the launch extras on every access, falling back to an empty string when "wiki_id"
     * is absent; the same value is handed to the article tab.
     */
    override val wikiId: String
        get() = getExtraOrDefault("wiki_id", "")

    /**
     * Created at the end of setupImmersive, since the constructor takes this activity; both share
     * dialogs skip the Weibo action while it is still null.
     */
    private var wbShareClient: WBShareClient? = null

    /**
     * Last header height copied onto the blurred background, so the layout listener rewrites
     * layout params only when the height really changes.
     */
    private var headerHeight = 0

    /**
     * Set to true at the end of the first showDetail pass. Later passes, such as the reload after
     * a login event, skip adding the AppBar listener, the layout listener and the toolbar views
     * again, and restyle the existing follow button instead.
     */
    private var toolbarViewsAdded = false

    /**
     * Holds only the image-share dialog; buildShareImageDialog dismisses and clears any previous
     * one before building a new one.
     */
    private var bottomDialog: BottomDialog? = null

    /**
     * These clients are created once per activity and used by both the link dialog and the image
     * dialog.
     */
    private val shareQqClient = QqShareClient()
    private val shareWxClient = WxShareClient()

    /**
     * Order matters: the binding must exist before setContentView, and the EventBus registration
     * made here is undone in onDestroy. The status bar starts with setLightStatusBar(false), the
     * same state onExpanded and onIdle apply, so the first frame matches the expanded header.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewBinding = ModuleWikiActivityDetailBinding.inflate(layoutInflater)
        EventBusHelper.register(this)
        viewControl.setImmersiveOnly(true)
        viewControl.setLightStatusBar(false)
        viewControl.setContentView(viewBinding.root)
        mPresenter.loadDetail()
        wbShareClient = WBShareClient(this)
    }

    /**
     * The bar starts fully transparent with a white back icon so the blurred header shows through;
     * the AppBar listener in showDetail swaps these once the header collapses.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
        toolbarHelper.setBarBackground(Color.TRANSPARENT)
        toolbarHelper.setToolbarBackground(Color.TRANSPARENT)
    }

    /**
     * Fills the screen from one loaded entity. It runs again after each login event, so every step
     * that adds listeners or toolbar views is gated by toolbarViewsAdded, while texts, images,
     * labels and tabs are rebuilt on every pass.
     */
    override fun showDetail(entity: WikiDetailEntity) {
        // 监听AppBarLayout展开/折叠状态
        if (!toolbarViewsAdded) addAppBarListener(viewBinding.appBarLayout, object : ToolbarActivity.AppBarStateListener() {
            // Expanded and idle apply the same look: transparent scrim, white back and share
            // icons, and both the left view at index 1 and the title hidden, so the small avatar
            // and name appear only in the collapsed bar.
            override fun onExpanded(appBarLayout: AppBarLayout) {
                immersiveHelper.setLightStatusBar(false)
                toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
                viewBinding.collapsingToolbarLayout.setContentScrimColor(Color.TRANSPARENT)
                if (toolbarHelper.getLeftView(1) != null) {
                    toolbarHelper.getLeftView(1).visibility = View.GONE
                }
                if (toolbarHelper.titleView.visibility != View.GONE) {
                    toolbarHelper.titleView.visibility = View.GONE
                }
                (toolbarHelper.getRightView(1) as? AppCompatImageView)?.setImageResource(R.drawable.ic_share_white)
            }

            // Collapsed switches to a white scrim with dark icons and shows the left view at index
            // 1 and the title. Right view 1 is treated as the share icon, since showDetail adds
            // the follow text first and the share icon second.
            override fun onCollapsed(appBarLayout: AppBarLayout) {
                immersiveHelper.setLightStatusBar(true)
                toolbarHelper.setBackIcon(R.drawable.actionbar_black_back)
                viewBinding.collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this@WikiDetailActivity,R.color.lib_base_white))
                if (toolbarHelper.getLeftView(1) != null) {
                    toolbarHelper.getLeftView(1).visibility = View.VISIBLE
                }
                if (toolbarHelper.titleView.visibility != View.VISIBLE) {
                    toolbarHelper.titleView.visibility = View.VISIBLE
                }
                (toolbarHelper.getRightView(1) as? AppCompatImageView)?.setImageResource(R.drawable.ic_share)
            }

            // Idle covers the in-between scroll positions and looks like expanded, so the bar
            // turns white only once it is fully collapsed.
            override fun onIdle(appBarLayout: AppBarLayout) {
                immersiveHelper.setLightStatusBar(false)
                toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
                viewBinding.collapsingToolbarLayout.setContentScrimColor(Color.TRANSPARENT)
                if (toolbarHelper.getLeftView(1) != null) {
                    toolbarHelper.getLeftView(1).visibility = View.GONE
                }
                if (toolbarHelper.titleView.visibility != View.GONE) {
                    toolbarHelper.titleView.visibility = View.GONE
                }
                (toolbarHelper.getRightView(1) as? AppCompatImageView)?.setImageResource(R.drawable.ic_share_white)
            }

            override fun onScroll(offset: Int) {
            }

        })
        // Stops the collapsing layout at the toolbar height, so the pinned bar keeps room for the
        // icon, title and buttons.
        viewBinding.collapsingToolbarLayout.minimumHeight = toolbarHeight
        toolbarHelper.setTitle(entity.name)
        toolbarHelper.titleView.gravity = Gravity.START
        // Stays hidden until onCollapsed shows it.
        toolbarHelper.titleView.visibility = View.GONE

        // Toolbar头像
        val iconView = CircleImageView(this@WikiDetailActivity)
        // A fresh icon view is loaded on every pass, but only the first pass adds it to the
        // toolbar.
        ImageLoader.loadAvatar(this@WikiDetailActivity, entity.logo, iconView)
        iconView.visibility = View.GONE
        if (!toolbarViewsAdded) toolbarHelper.addLeftView(iconView)

        // 头像
        ImageLoader.loadAvatar(this@WikiDetailActivity, entity.logo, viewBinding.avatarIv)
        //加载顶部背景图
        ImageLoader.loadDrawable(this, entity.logo, viewBinding.collapsingToolbarLayout, object : ImageLoader.DrawableLoadCallback {
            override fun onSuccess(drawable: Drawable) {
                // Blurs the loaded logo with radius 70 and shows it behind the header.
                val blurBitmap = BlurHelper.blurSafely(drawable.toBitmap(), 70)
                viewBinding.headerBgIv.setImageBitmap(blurBitmap)
            }

            // Falls back to the bundled default avatar, blurred the same way; any exception while
            // decoding or blurring is printed and the background is left as it was.
            override fun onFailure() {
                try {
                    val blurBitmap = BlurHelper.blurSafely(
                        BitmapFactory.decodeResource(resources, R.drawable.ic_default_avatar),
                        70
                    )
                    viewBinding.headerBgIv.setImageBitmap(blurBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Keeps headerBgIv exactly as tall as headerLayout. The comparison with headerHeight
        // matters because assigning layout params requests another layout: when the header first
        // lays out at 480 px, headerHeight goes from 0 to 480 and the background is resized; the
        // next callback also sees 480 and writes nothing, so no layout loop forms.
        if (!toolbarViewsAdded) viewBinding.headerLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val height = viewBinding.headerLayout.height
            if (headerHeight != height) {
                headerHeight = height
                val layoutParams = viewBinding.headerBgIv.layoutParams
                layoutParams.height = height
                viewBinding.headerBgIv.layoutParams = layoutParams
            }
            LogUtil.log("test", "headerLayout OnLayoutChangeListener:$height")
        }

        // 名称
        viewBinding.nameTv.text = entity.name
        // 简介
        viewBinding.describeTv.text = if (entity.summary.isNullOrEmpty()) "" else entity.summary
        // A null or empty summary hides the text view instead of leaving a blank line.
        viewBinding.describeTv.visibility = if (entity.summary.isNullOrEmpty()) View.GONE else View.VISIBLE

        // With no website, linkTv is left untouched.
        if (!entity.website.isNullOrEmpty()) {
            val ssb = SpannableStringBuilder(entity.website)
            // The span only draws the underline, and its onClick is empty; opening the site comes
            // from the click listener on the whole text view, so a tap anywhere on linkTv opens
            // it.
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }

            }, 0, entity.website.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            viewBinding.linkTv.text = ssb
            viewBinding.linkTv.setOnClickListener {
                DownloadUtils.openUrl(this, entity.website)
            }
        }
        // Each label is inflated without a parent and handed to labelView as one batch. The loop
        // variable shadows the outer entity, so inside the loop entity is a label item.
        val views = ArrayList<View>()
        // 设置标签
        for (entity in entity.label_data) {
            val labelView = layoutInflater.inflate(R.layout.module_wiki_detail_label_item, null)
            val labelTv = labelView.findViewById<AppCompatTextView>(R.id.label_tv)
            labelTv.text = entity.label_name
            views.add(labelView)
        }
        viewBinding.labelView.setChildViews(views)

        // 显示添加/取消关注按钮
        val followButton = AppCompatTextView(this)
        // Width is fixed at 64 dp with 4 dp vertical padding, so the button keeps one size
        // whichever caption it shows.
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.width = DensityUtils.dp2px(this, 64f)
        followButton.layoutParams = lp
        followButton.gravity = Gravity.CENTER
        followButton.textSize = 12f
        followButton.setPadding(1, DensityUtils.dp2px(this, 4f), 1, DensityUtils.dp2px(this, 4f))
        // Acts only through runIfLoggedIn. The current status is read from the presenter's
        // detailEntity at tap time, not from this entity, and nothing happens while that is null.
        // A status of 1 means already followed and leads to unfollow; any other value leads to
        // follow. The id still comes from the entity captured in this pass.
        followButton.setOnClickListener {
            UserSession.getInstance().runIfLoggedIn {
                mPresenter.detailEntity?.apply {
                    if (attention_status == 1) {
                        mPresenter.unfollow(entity.s_id)
                    } else {
                        mPresenter.follow(entity.s_id)
                    }
                }
            }
        }
        // Status 1 gets the followed caption in hint colour on the hint background; every other
        // value gets the follow caption in white on the enabled background. updateAttentionButton
        // applies the same two styles.
        if (entity.attention_status == 1) {
            followButton.text = resources.getString(R.string.module_author_attention_yes)
            followButton.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_hint))
            followButton.setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
        } else {
            followButton.text = resources.getString(R.string.module_author_attention)
            followButton.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_white))
            followButton.setBackgroundResource(R.drawable.ic_sure_enable_bg)
        }
        followButton.addClickScale()
        // On later passes this new button is discarded, and the one already in the toolbar is
        // restyled through updateAttentionButton.
        if (!toolbarViewsAdded) toolbarHelper.addRightText(followButton) else updateAttentionButton(entity.attention_status == 1)

        // 添加分享按钮
        val shareView = AppCompatImageView(this@WikiDetailActivity)
        shareView.setImageResource(R.drawable.ic_share_white)
        // The share link is built inside the callback given to getStoragePermission, from the
        // entity captured in this pass.
        shareView.setOnClickListener {
            getStoragePermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    val url = WebUrls.wikiDetailUrl(entity.s_id)
                    buildShareDialog(entity, url)
                }
            })
        }
        if (!toolbarViewsAdded) toolbarHelper.addRightIcon(shareView)
        // From here on, showDetail no longer adds listeners or toolbar views.
        toolbarViewsAdded = true

        // 显示TabLayout
        val infoFragment = WikiInfoFragment()
        // The info tab gets the whole entity under "detail"; the article tab gets only the wiki
        // id.
        infoFragment.arguments = bundleOf("detail" to entity)
        val articleFragment = WikiArticleFragment()
        articleFragment.arguments = bundleOf("wiki_id" to wikiId)
        val fragmentTitles = ArrayList<PagerItem>()
        fragmentTitles.add(PagerItem(infoFragment, "基本信息"))
        fragmentTitles.add(PagerItem(articleFragment, "新闻动态"))
        val pagerAdapter: PagerAdapter = ViewPagerAdapterFactory.createAdapter(
            supportFragmentManager,
            fragmentTitles
        )
        // With two pages this is 1, so neither tab is destroyed while the other is shown.
        viewBinding.viewPager.offscreenPageLimit = fragmentTitles.size - 1
        // New fragments and a new adapter are built on every pass, replacing the previous pager
        // content.
        viewBinding.viewPager.adapter = pagerAdapter
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager)
    }

    override fun createPresenter(): WikiDetailBasePresenter {
        return WikiDetailPresenter()
    }

    /**
     * Runs on the main thread because it touches views. Any login status change shows the loader
     * and reloads, which leads back into showDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent){
        showLoading()
        mPresenter.loadDetail()
    }

    /**
     * Treats right view 0 as the follow button, matching the order in showDetail. If that slot is
     * missing or is not a text view, nothing changes; true gives the followed style and false the
     * follow style.
     */
    override fun updateAttentionButton(attention: Boolean) {
        if (attention) {
            var followView = toolbarHelper.getRightView(0)
            if (followView != null && followView is AppCompatTextView) {
                followView.text = resources.getString(R.string.module_author_attention_yes)
                followView.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_hint))
                followView.setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
            }
        } else {
            var followView = toolbarHelper.getRightView(0)
            if (followView != null && followView is AppCompatTextView) {
                followView.text = resources.getString(R.string.module_author_attention)
                followView.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_white))
                followView.setBackgroundResource(R.drawable.ic_sure_enable_bg)
            }
        }
    }

    /**
     * 构建链接分享对话框
     */
    private fun buildShareDialog(detailEntity: WikiDetailEntity, url: String) {
        //分享标题
        val shareTitle = "Wiki-${detailEntity.name}"

        val dialogView = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        // This local dialog shadows the bottomDialog field, so the field is not touched, and this
        // dialog is closed only by its own image and cancel entries.
        val bottomDialog = DialogUtils.createBottomDialog(this, dialogView, true)
        DialogUtils.showSafely(this, bottomDialog)

        // WeChat chat and timeline both get the same URL, title, summary and logo; only the share
        // target differs.
        dialogView.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            shareWxClient.shareLinkToSession(
                this,
                url,
                shareTitle,
                detailEntity.summary,
                detailEntity.logo
            )
        }

        dialogView.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            shareWxClient.shareLinkToTimeline(
                this,
                url,
                shareTitle,
                detailEntity.summary,
                detailEntity.logo
            )
        }

        dialogView.findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            // Does nothing while the Weibo client has not been created.
            if (wbShareClient == null) {
                return@setOnClickListener
            }
            wbShareClient?.shareWebpage(
                this,
                url,
                shareTitle,
                detailEntity.summary,
                detailEntity.logo
            )
        }
        //特定渠道隐藏QQ分享
        val shareQQTv = dialogView.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // When the channel check on AppLauncher returns true, the QQ entry is hidden; its click
        // handler is still attached but cannot be tapped while the entry is gone.
        if (AppLauncher.instance.isReviewBuild(
                ChannelUtils.getChannel(
                    this@WikiDetailActivity
                )
            )
        ) {
            shareQQTv.visibility = View.GONE
        } else {
            shareQQTv.visibility = View.VISIBLE
        }
        dialogView.findViewById<View>(R.id.share_qq_tv).setOnClickListener {
            shareQqClient.shareWebpageToQq(
                this,
                url,
                shareTitle,
                detailEntity.summary,
                detailEntity.logo
            )
        }
        // The copy and save entries are forced visible because this dialog uses both.
        val shareCopyView = dialogView.findViewById<View>(R.id.share_copy_link_tv)
        shareCopyView.visibility = View.VISIBLE
        dialogView.findViewById<View>(R.id.share_copy_link_tv).setOnClickListener {
            ClipboardUtil.copy(url)
            MessageUtils.showToast("已成功复制到剪切板")
        }
        val shareImageView = dialogView.findViewById<View>(R.id.share_save_img_tv)
        // The save entry is given a new icon and text and repurposed to open the image dialog.
        shareImageView.visibility = View.VISIBLE
        (dialogView.findViewById<View>(R.id.share_save_img_tv) as AppCompatTextView).setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_share_image_share,
            0,
            0
        )
        (dialogView.findViewById<View>(R.id.share_save_img_tv) as AppCompatTextView).text = "生成图片"
        // Builds and shows the image dialog first, then closes this one.
        dialogView.findViewById<View>(R.id.share_save_img_tv).setOnClickListener {
            buildShareImageDialog(detailEntity, url)
            DialogUtils.dismissSafely(bottomDialog)
        }
        dialogView.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            DialogUtils.dismissSafely(bottomDialog)
        }
    }


    /**
     * 构建图片分享对话框
     */
    private fun buildShareImageDialog(detailEntity: WikiDetailEntity, url: String) {
        // Only one image dialog is kept: an earlier one is dismissed and dropped before the new
        // view is inflated.
        if (bottomDialog != null) {
            DialogUtils.dismissSafely(bottomDialog)
            bottomDialog = null
        }
        val dialogView = layoutInflater.inflate(R.layout.module_wiki_share_dialog, null)
        val shareImgLayout = dialogView.findViewById<View>(R.id.share_img_layout)
        val avatarIv = dialogView.findViewById<CircleImageView>(R.id.avatar_iv)
        val nameTv = dialogView.findViewById<AppCompatTextView>(R.id.name_tv)
        val qrcodeIv = dialogView.findViewById<AppCompatImageView>(R.id.qr_code_iv)
        val shareWxTv = dialogView.findViewById<AppCompatTextView>(R.id.share_wx_tv)
        val shareFriendTv = dialogView.findViewById<AppCompatTextView>(R.id.share_friend_tv)
        val shareWeiboTv = dialogView.findViewById<AppCompatTextView>(R.id.share_weibo_tv)
        val shareQqTv = dialogView.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // Same channel check as the link dialog.
        if (AppLauncher.instance.isReviewBuild(ChannelUtils.getChannel(this@WikiDetailActivity))) {
            shareQqTv.visibility = View.GONE
        } else {
            shareQqTv.visibility = View.VISIBLE
        }
        val shareCopyLinkTv = dialogView.findViewById<AppCompatTextView>(R.id.share_copy_link_tv)
        val shareSaveImgTv = dialogView.findViewById<AppCompatTextView>(R.id.share_save_img_tv)
        val cancelTv = dialogView.findViewById<AppCompatTextView>(R.id.cancel_tv)
        // Stored in the field so that a later call, or the cancel entry, can dismiss it.
        bottomDialog = DialogUtils.createBottomDialog(this, dialogView, true)

        //填充分享图内容
        ImageLoader.loadAvatar(this, detailEntity.logo, avatarIv)
        nameTv.text = detailEntity.name

        //生成二维码
        val qrImage: Bitmap?
        val qrLogo = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
        // Encodes the share URL as a 400 by 400 QR bitmap, with the round launcher icon passed as
        // its logo.
        qrImage = com.yzq.zxinglibrary.encode.CodeCreator.createQRCode(url, 400, 400, qrLogo)
        qrcodeIv.setImageBitmap(qrImage)
        ViewUtils.setRoundCorners(qrcodeIv, 5)

        // WeChat sharing calls this back with either outcome. success is not read, so every call
        // captures the card again and saves a timestamped copy, then shows a toast about saving to
        // the album when a non-empty path comes back. Exceptions are printed and swallowed.
        val wxClientCallback = object : WxShareClient.ShareCallback {
            override fun onResult(success: Boolean) {
                try {
                    val imgPath = ImageFileUtils.saveBitmapWithTimestamp(
                        this@WikiDetailActivity,
                        ViewUtils.captureView(shareImgLayout)
                    )
                    if (!TextUtils.isEmpty(imgPath)) {
                        MessageUtils.showToast("图片过大无法分享，已自动保存至相册，请打开微信客户端进行分享")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        //分享到微信
        shareWxTv.setOnClickListener {
            // captureView needs a measured card; at zero width or height the tap does nothing.
            if (shareImgLayout.measuredWidth <= 0 || shareImgLayout.measuredHeight <= 0) {
                return@setOnClickListener
            }
            getStoragePermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    // The card is captured twice: once saved through saveBitmapDefault to get a
                    // file path, and once passed as a bitmap.
                    shareWxClient.shareImageToSessionWithCallback(
                        this@WikiDetailActivity,
                        ImageFileUtils.saveBitmapDefault(
                            this@WikiDetailActivity,
                            ViewUtils.captureView(shareImgLayout)
                        ),
                        ViewUtils.captureView(shareImgLayout),
                        wxClientCallback
                    )
                }
            })
        }
        //分享到朋友圈
        shareFriendTv.setOnClickListener {
            if (shareImgLayout.measuredWidth <= 0 || shareImgLayout.measuredHeight <= 0) {
                return@setOnClickListener
            }
            getStoragePermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    shareWxClient.shareImageToTimelineWithCallback(
                        this@WikiDetailActivity,
                        ImageFileUtils.saveBitmapDefault(
                            this@WikiDetailActivity,
                            ViewUtils.captureView(shareImgLayout)
                        ),
                        ViewUtils.captureView(shareImgLayout),
                        wxClientCallback
                    )
                }
            })
        }
        //分享到微博
        shareWeiboTv.setOnClickListener {
            // Needs both the Weibo client and a measured card; the captured bitmap is handed over
            // directly, with no saved file.
            if (wbShareClient == null) {
                return@setOnClickListener
            }
            if (shareImgLayout.measuredWidth <= 0 || shareImgLayout.measuredHeight <= 0) {
                return@setOnClickListener
            }
            getStoragePermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    wbShareClient?.shareImage(
                        this@WikiDetailActivity,
                        ViewUtils.captureView(shareImgLayout)
                    )
                }
            })
        }
        //分享到QQ
        shareQqTv.setOnClickListener {
            if (shareImgLayout.measuredWidth <= 0 || shareImgLayout.measuredHeight <= 0) {
                return@setOnClickListener
            }
            getStoragePermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    // QQ gets the path of a copy saved through saveBitmapCopy instead of a bitmap.
                    shareQqClient.shareImageToQq(
                        this@WikiDetailActivity,
                        ImageFileUtils.saveBitmapCopy(
                            this@WikiDetailActivity,
                            ViewUtils.captureView(shareImgLayout)
                        )
                    )
                }
            })
        }
        shareSaveImgTv.visibility = View.VISIBLE
        //保存到本地相册
        shareSaveImgTv.setOnClickListener {
            if (shareImgLayout.measuredWidth <= 0 || shareImgLayout.measuredHeight <= 0) {
                return@setOnClickListener
            }
            getStoragePermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    // Saves with a timestamp and confirms with a toast only when a non-empty path
                    // comes back.
                    val result = ImageFileUtils.saveBitmapWithTimestamp(
                        this@WikiDetailActivity,
                        ViewUtils.captureView(shareImgLayout)
                    )
                    if (!TextUtils.isEmpty(result)) {
                        MessageUtils.showToast("成功保存至本地相册")
                    }
                }
            })
        }
        //取消分享
        cancelTv.setOnClickListener {
            DialogUtils.dismissSafely(bottomDialog)
        }
        // Shown only after the QR image and every handler are in place.
        DialogUtils.showSafely(this, bottomDialog)
    }

    /**
     * Drops the bus registration made in setupImmersive, so login events stop reaching this
     * activity once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }
}
