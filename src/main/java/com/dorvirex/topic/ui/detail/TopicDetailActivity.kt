/*
 * Shows the detail screen for one topic, identified by the "topic_id" extra. setupImmersive
 * inflates the layout and builds a two-page pager whose fragments get the same id, with the second
 * page shown first. A collapsing header switches the toolbar between a white-icon style and a
 * dark-icon style as the app bar moves. The first call to onTopicLoaded fills the header, adds the
 * toolbar avatar, text and share icon, and sets a blurred background. Every call stores the entity
 * in topic, which opens up sharing to WeChat, Weibo, QQ or a copied link.
 */
package com.dorvirex.topic.ui.detail

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.lib.base.base.PermissionCallback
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
import com.lib.base.view.CircleImageView
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.lib.blur.BlurHelper
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.topic.R
import com.dorvirex.topic.databinding.ModuleTopicDetailBinding
import com.dorvirex.topic.ui.detail.news.TopicNewsFragment
import com.dorvirex.topic.ui.detail.total.TopicTotalFragment

@Route(path = "/topic/TopicDetailActivity")
class TopicDetailActivity : ToolbarActivity(), TopicDetailCallback {

    private lateinit var viewBinding: ModuleTopicDetailBinding

    /**
     * Assigned only in setupViewPager, so onTopicLoaded and the share-text click must not run
     * before setupImmersive has called it.
     */
    private lateinit var newsFragment: TopicNewsFragment

    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Read by position in setupViewPager, so each fragment needs a title at the same index, or the
     * loop throws IndexOutOfBoundsException.
     */
    private val tabTitles = listOf("综合", "快讯")
    /**
     * Created in setupImmersive, so the Weibo button does nothing while this is null.
     */
    private var wbShare: WBShareClient? = null
    /**
     * Stays null until the first onTopicLoaded. It marks whether the one-time header setup has
     * run, and both share entry points check it before acting.
     */
    private var topic: TopicListEntity? = null
    private val qqShare: QqShareClient = QqShareClient()
    private val wxShare: WxShareClient = WxShareClient()
    /**
     * Kept so that an open dialog can be dismissed before a new one is built, and so that the
     * cancel button can close it.
     */
    private var shareDialog: BottomDialog? = null

    private fun setupViewPager(topicId: String) {
        // Clearing first means a repeated call does not add duplicate pages.
        fragments.clear()
        fragments.add(TopicTotalFragment())
        newsFragment = TopicNewsFragment()
        fragments.add(newsFragment)

        val items = mutableListOf<PagerItem>()
        for (i in fragments.indices) {
            // Each fragment gets its own Bundle carrying the same topic id.
            val bundle = Bundle()
            bundle.putString("topic_id", topicId)
            fragments[i].arguments = bundle
            items.add(PagerItem(fragments[i], tabTitles[i]))
        }
        // With two fragments this is 1, which keeps both pages in memory instead of recreating the
        // page that is off screen.
        viewBinding.viewPager.offscreenPageLimit = fragments.size - 1
        viewBinding.viewPager.adapter =
            ViewPagerAdapterFactory.createAdapter(supportFragmentManager, items)

        // Swiping between pages is off, so only the tabs change pages. The pager opens on index 1,
        // the second title.
        viewBinding.viewPager.setEnableScroll(false)
        viewBinding.viewPager.setCurrentItem(1, false)
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager)
        // Collapsed gives a light status bar, a black back icon, a white scrim, the avatar and
        // title, and the dark share icon. Expanded and idle both restore the white style over a
        // transparent scrim.
        addAppBarListener(viewBinding.appBarLayout, object : AppBarStateListener() {
            override fun onCollapsed(appBarLayout: AppBarLayout) {
                presenter.setLightStatusBar(true)
                toolbarHelper.setBackIcon(R.drawable.actionbar_black_back)
                viewBinding.collapsingToolbarLayout.setContentScrimColor(
                    ContextCompat.getColor(this@TopicDetailActivity, R.color.lib_base_white)
                )
                // Left view 1 may not exist before onTopicLoaded adds the avatar, hence the null
                // check.
                if (toolbarHelper.getLeftView(1) != null) {
                    toolbarHelper.getLeftView(1).visibility = View.VISIBLE
                }
                if (toolbarHelper.titleView.visibility != View.VISIBLE) {
                    toolbarHelper.titleView.visibility = View.VISIBLE
                }
                val rightView = toolbarHelper.getRightView(1)
                // The is-check skips the icon swap when right view 1 is missing or is not an image
                // view.
                if (rightView is AppCompatImageView) {
                    rightView.setImageResource(R.drawable.ic_share)
                }
            }

            override fun onExpanded(appBarLayout: AppBarLayout) {
                presenter.setLightStatusBar(false)
                toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
                viewBinding.collapsingToolbarLayout.setContentScrimColor(Color.TRANSPARENT)
                if (toolbarHelper.getLeftView(1) != null) {
                    toolbarHelper.getLeftView(1).visibility = View.GONE
                }
                if (toolbarHelper.titleView.visibility != View.GONE) {
                    toolbarHelper.titleView.visibility = View.GONE
                }
                val rightView = toolbarHelper.getRightView(1)
                if (rightView is AppCompatImageView) {
                    rightView.setImageResource(R.drawable.ic_share_white)
                }
            }

            // Idle means partly collapsed, and it uses the same white style as expanded.
            override fun onIdle(appBarLayout: AppBarLayout) {
                presenter.setLightStatusBar(false)
                toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
                viewBinding.collapsingToolbarLayout.setContentScrimColor(Color.TRANSPARENT)
                if (toolbarHelper.getLeftView(1) != null) {
                    toolbarHelper.getLeftView(1).visibility = View.GONE
                }
                if (toolbarHelper.titleView.visibility != View.GONE) {
                    toolbarHelper.titleView.visibility = View.GONE
                }
                val rightView = toolbarHelper.getRightView(1)
                if (rightView is AppCompatImageView) {
                    rightView.setImageResource(R.drawable.ic_share_white)
                }
            }

            override fun onScroll(verticalOffset: Int) {

            }
        })
    }

    /**
     * Builds the link from the entity's _id when clicked, so every click copies the URL of this
     * same topic.
     */
    private class CopyLinkListener(private val entity: TopicListEntity) : View.OnClickListener {
        override fun onClick(v: View) {
            ClipboardUtil.copyToClipboard(WebUrls.topicUrl(entity._id))
            MessageUtils.showToast("已成功复制到剪切板")
        }
    }

    private fun showShareDialog(
        entity: TopicListEntity,
    ) {

        // Only one share dialog is kept at a time, so an earlier one is dismissed and dropped
        // before a new one is built.
        if (shareDialog != null) {
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }
        // The view is inflated without a parent because the bottom dialog made below holds it.
        val shareView: View =
            layoutInflater.inflate(R.layout.app_common_share_dialog, null)

        shareView.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            // Each share target gets the same link, a "#"-prefixed name as the title, the summary,
            // the image URL and the same fallback drawable.
            wxShare.shareLinkToSessionWithIcon(
                this,
                WebUrls.topicUrl(entity._id),
                "#" + entity.name,
                entity.summary, entity.img_url, R.drawable.ic_topic_header_bg
            )
        }
        shareView.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            wxShare.shareLinkToTimelineWithIcon(
                this,
                WebUrls.topicUrl(entity._id),
                "#" + entity.name,
                entity.summary, entity.img_url, R.drawable.ic_topic_header_bg
            )
        }
        shareView.findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            // Returns without sharing while the Weibo client is not yet created.
            if (wbShare == null) return@setOnClickListener
            wbShare?.shareWebpageWithIcon(
                this,
                WebUrls.topicUrl(entity._id),
                "#" + entity.name,
                entity.summary, entity.img_url, R.drawable.ic_topic_header_bg
            )
        }

        val qqShareTV = shareView.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // The QQ entry is hidden for channels that isReviewBuild reports as true. Its click
        // listener is still attached below.
        if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(this))) {
            qqShareTV.visibility = View.GONE
        } else {
            qqShareTV.visibility = View.VISIBLE
        }
        shareView.findViewById<View>(R.id.share_qq_tv).setOnClickListener {
            qqShare.shareWebpageToQqWithIcon(
                this,
                WebUrls.topicUrl(entity._id),
                "#" + entity.name,
                entity.summary,
                entity.img_url, R.drawable.ic_topic_header_bg
            )
        }

        val copyLinkBtn = shareView.findViewById<View>(R.id.share_copy_link_tv)
        copyLinkBtn.visibility = View.VISIBLE
        copyLinkBtn.setOnClickListener(CopyLinkListener(entity))
        shareView.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            DialogUtils.dismissSafely(
                shareDialog
            )
        }
        shareDialog = DialogUtils.createBottomDialog(this, shareView, true)
        DialogUtils.showSafely(this, shareDialog)
    }

    private fun getTopicId(): String {
        // An intent without the extra yields an empty id.
        return getExtraOrDefault("topic_id", "") as String
    }

    override fun getRightView(): View {
        // Right view 0 is the first right view added. The app bar listener treats index 1 as the
        // share icon and checks its type with is.
        return toolbarHelper.getRightView(0)
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The binding must exist before setContentView and setupViewPager, which both use it.
        viewBinding = ModuleTopicDetailBinding.inflate(layoutInflater)
        viewControl.setImmersiveOnly(true)
        viewControl.setLightStatusBar(false)
        viewControl.setContentView(viewBinding.root)
        setupViewPager(getTopicId())
        wbShare = WBShareClient(this)
        // Does nothing until a topic has loaded. After that, sharing is handed to the news
        // fragment.
        viewBinding.imageShareText.setOnClickListener{
            if (topic != null){
                newsFragment.shareWithPermission()
            }
        }
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        // Transparent backgrounds let the header image show through while the bar is expanded.
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
        toolbarHelper.setBarBackground(Color.TRANSPARENT)
        toolbarHelper.setToolbarBackground(Color.TRANSPARENT)
    }

    override fun onTopicLoaded(entity: TopicListEntity) {
        // The news fragment gets the name on every call. The block below runs only on the first
        // call.
        newsFragment.setTopicName(entity.name)

        if (topic == null) {
            StatisticsClient.getInstance().recordTopicDetailClick(getTopicId())

            // Setting the minimum height to the toolbar height stops the collapsing layout at the
            // toolbar instead of collapsing fully.
            viewBinding.collapsingToolbarLayout.minimumHeight = toolbarHeight
            toolbarHelper.setTitle("#${entity.name}")
            toolbarHelper.titleView.gravity = Gravity.START
            toolbarHelper.titleView.visibility = View.GONE

            viewBinding.nameText.text = "#${entity.name}"
            viewBinding.describeText.text = entity.summary
            // Posted so that lineCount is read after layout. Name and description share four
            // lines. For example, a 1-line name leaves 3 lines for the description, and a 3-line
            // name hides it.
            viewBinding.nameText.post {
                val currentLines = viewBinding.nameText.lineCount
                if (currentLines == 3) {
                    viewBinding.describeText.visibility = View.GONE
                } else {
                    viewBinding.describeText.maxLines = 4 - currentLines
                }
            }
            // A null or empty image URL falls back to the bundled header drawable, both here and
            // for the avatar.
            if (entity.img_url.isNullOrEmpty()) {
                ImageLoader.loadResource(
                    this,
                    R.drawable.ic_topic_header_bg,
                    viewBinding.thumbnailImage
                )
            } else {
                ImageLoader.load(this, entity.img_url, viewBinding.thumbnailImage)
            }

            val headView = CircleImageView(this)
            if (entity.img_url.isNullOrEmpty()) {
                ImageLoader.loadResource(this, R.drawable.ic_topic_header_bg, headView)
            } else {
                ImageLoader.load(this, entity.img_url, headView)
            }
            // The avatar starts hidden. onCollapsed shows it through getLeftView(1).
            headView.visibility = View.GONE
            toolbarHelper.addLeftView(headView)

            val rightText = AppCompatTextView(this)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The width is fixed at 64dp. Vertical padding is 4dp, and horizontal padding is 1px.
            params.width = DensityUtils.dp2px(this, 64f)
            rightText.layoutParams = params
            rightText.gravity=Gravity.CENTER
            rightText.setTextSize(12f)
            rightText.setPadding(1,DensityUtils.dp2px(this, 4f),1,DensityUtils.dp2px(this, 4f))

            toolbarHelper.addRightText(rightText)

            val rightImage = AppCompatImageView(this)
            rightImage.setImageResource(R.drawable.ic_share_white)
            // Needs a loaded topic and then storage permission. topic is only ever set to a
            // non-null entity, so the !! in the callback sees the value that was checked.
            rightImage.setOnClickListener {
                if (topic != null){
                    getStoragePermission(object : PermissionCallback {
                        override fun onPermissionCall() {
                            showShareDialog(topic!!)
                        }
                    })
                }
            }
            toolbarHelper.addRightIcon(rightImage)

            // A loaded drawable is blurred with a value of 70 into headerBgImage. On failure, the
            // bundled header drawable is decoded and blurred instead, and any exception is printed
            // rather than thrown.
            ImageLoader.loadDrawable(
                this,
                entity.img_url,
                viewBinding.collapsingToolbarLayout,
                object : ImageLoader.DrawableLoadCallback {
                    override fun onSuccess(drawable: Drawable) {
                        val blurBitmap = BlurHelper.blur(drawable.toBitmap(), 70)
                        viewBinding.headerBgImage.setImageBitmap(blurBitmap)
                    }

                    override fun onFailure() {
                        try {
                            val headerBgBitmap = BitmapFactory.decodeResource(
                                resources,
                                R.drawable.ic_topic_header_bg
                            )
                            val blurBitmap = BlurHelper.blur(headerBgBitmap, 70)
                            viewBinding.headerBgImage.setImageBitmap(blurBitmap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
        // Assigned after the first-load block so that the null check above works. Later calls
        // replace the entity that the share actions use.
        topic = entity
    }

}
