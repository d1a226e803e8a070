/*
 * Shows an author's or project's profile page: a collapsing header with a blurred avatar
 * background, badges, counts and a tab pager, plus follow and share controls in the toolbar. The
 * presenter loads the profile for the id in the launch intent and calls showPersonalDetail. That
 * call can run again whenever a login event triggers a refresh, so toolbar views and tabs are
 * built once and only updated afterwards. Follow clicks go to the presenter, which reports back
 * through onAttentionChanged to restyle the button and update the fan count. The share icon asks
 * for storage permission, then opens a bottom dialog that shares the author column link through
 * WeChat, Weibo, QQ or the clipboard.
 */
package com.dorvirex.author.ui.personal

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.appbar.AppBarLayout
import com.lib.base.animation.addClickScale
import com.lib.base.animation.getColorCompat
import com.lib.base.base.PermissionCallback
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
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
import com.dorvirex.api.module.author.entity.PersonalDetailEntity
import com.dorvirex.author.R
import com.dorvirex.author.databinding.ModuleAuthorActivityPersonalBinding
import com.dorvirex.author.presenter.PersonalPresenter
import com.dorvirex.author.ui.personal.project.ProjectFragment
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.UserSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人主页
 */
@Route(path = "/author/PersonalActivity")
class PersonalActivity : ToolbarMvpActivity<PersonalView, PersonalPresenter2>() , PersonalView {


    /**
     * The client is built with the activity, so it stays null until setupImmersive creates it; the
     * Weibo share handler returns early while it is null.
     */
    private var weiboShareClient: WBShareClient? = null

    private val qqShareClient = QqShareClient()

    private val wechatShareClient = WxShareClient() // 微信分享

    private lateinit var binding: ModuleAuthorActivityPersonalBinding

    /**
     * Filled only on the first showPersonalDetail call. While it is empty the pager has not been
     * set up; once it is filled, later calls leave the tabs alone.
     */
    private val tabFragments: MutableList<PagerItem> = ArrayList<PagerItem>()

    /**
     * Holds the share dialog built last, so opening the share sheet again dismisses the old one
     * first and the cancel button can dismiss the current one.
     */
    private var bottomDialog: BottomDialog? = null

    /**
     * Null until the first profile arrives. Once set, it has been added to the toolbar, and it
     * also marks that the app bar listener is already attached.
     */
    private var toolbarAvatar: CircleImageView? = null

    /**
     * Created the first time a follow button is needed and added to the toolbar's right side once;
     * later profiles restyle or hide this same view.
     */
    private var followView: AppCompatTextView? = null

    /**
     * Share icon reused across refreshes; non-null means it already sits in the toolbar, so it is
     * not added a second time.
     */
    private var shareView: AppCompatImageView? = null


    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The binding must exist before presenter.refresh below, because the refresh result lands
        // in showPersonalDetail, which writes to the binding's views.
        binding = ModuleAuthorActivityPersonalBinding.inflate(layoutInflater)
        // 初始化
        EventBusHelper.register(this)
        viewControl.setImmersiveOnly(true)
        // Starts with a non-light status bar to match the white back icon over the dark header;
        // the app bar listener switches it as the header collapses and expands.
        viewControl.setLightStatusBar(false)
        viewControl.setContentView(binding.root)
        presenter.refresh()
        weiboShareClient = WBShareClient(this)
    }

    /**
     * Transparent bar and toolbar backgrounds let the blurred header image show behind the toolbar
     * until the collapsing layout's scrim covers it.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
        toolbarHelper.setBarBackground(Color.TRANSPARENT)
        toolbarHelper.setToolbarBackground(Color.TRANSPARENT)
    }

    override fun createPresenter(): PersonalPresenter2 {
        return PersonalPresenter()
    }

    /**
     * Reads the "id" string extra and returns an empty string when the intent, its extras or the
     * key are missing.
     */
    override fun getAuthorId(): String {
        var id = ""
        if (intent != null && intent.extras != null) {
            intent.extras?.getString("id")?.let {
                id = it
            }
        }
        return id
    }

    /**
     * Called for each loaded profile, including repeats after login changes. Views kept in fields
     * are reused, so the toolbar never gains duplicate children.
     */
    override fun showPersonalDetail(personalDetail: PersonalDetailEntity) {
        showContent()
        // While collapsed, the toolbar turns light with a white scrim and shows the title and the
        // left view at index 1. When expanded or idle it goes back to transparent with white icons
        // and hides both.
        // The toolbar avatar is created on the first call only, so the listener is added once.
        if (toolbarAvatar == null) addAppBarListener(binding.appBar, object : ToolbarActivity.AppBarStateListener() {
            override fun onExpanded(appBarLayout: AppBarLayout) {
                immersiveHelper.setLightStatusBar(false)
                toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
                binding.collapsingToolbarLayout.setContentScrimColor(Color.TRANSPARENT)
                if (toolbarHelper.getLeftView(1) != null) {
                    toolbarHelper.getLeftView(1).visibility = View.GONE
                }
                if (toolbarHelper.titleView.visibility != View.GONE) {
                    toolbarHelper.titleView.visibility = View.GONE
                }
                val rightIcon = toolbarHelper.getRightView(1)
                if (rightIcon is AppCompatImageView) {
                    rightIcon.setImageResource(R.drawable.ic_share_white)
                }
            }

            override fun onCollapsed(appBarLayout: AppBarLayout) {
                immersiveHelper.setLightStatusBar(true)
                toolbarHelper.setBackIcon(R.drawable.actionbar_black_back)
                binding.collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(this@PersonalActivity, R.color.lib_base_white))
                if (toolbarHelper.getLeftView(1) != null) {
                    toolbarHelper.getLeftView(1).visibility = View.VISIBLE
                }
                if (toolbarHelper.titleView.visibility != View.VISIBLE) {
                    toolbarHelper.titleView.visibility = View.VISIBLE
                }
                val rightIcon = toolbarHelper.getRightView(1)
                if (rightIcon is AppCompatImageView) {
                    rightIcon.setImageResource(R.drawable.ic_share)
                }
            }

            override fun onIdle(appBarLayout: AppBarLayout) {
                immersiveHelper.setLightStatusBar(false)
                toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
                binding.collapsingToolbarLayout.setContentScrimColor(Color.TRANSPARENT)
                if (toolbarHelper.getLeftView(1) != null) {
                    toolbarHelper.getLeftView(1).visibility = View.GONE
                }
                if (toolbarHelper.titleView.visibility != View.GONE) {
                    toolbarHelper.titleView.visibility = View.GONE
                }
                val rightIcon = toolbarHelper.getRightView(1)
                if (rightIcon is AppCompatImageView) {
                    rightIcon.setImageResource(R.drawable.ic_share_white)
                }
            }

            override fun onScroll(verticalOffset: Int) {}
        })
        // Keeps the collapsed header at least as tall as the toolbar, so the toolbar stays visible
        // when the app bar is fully collapsed.
        binding.collapsingToolbarLayout.minimumHeight = toolbarHeight
        toolbarHelper.setTitle(personalDetail.user_name)
        toolbarHelper.titleView.gravity = Gravity.START
        // The title starts hidden because the header begins expanded; only onCollapsed shows it.
        toolbarHelper.titleView.visibility = View.GONE
        // Reuses the existing toolbar avatar, so a refresh reloads the image into the same view
        // instead of adding a second one.
        val avatar = toolbarAvatar ?: CircleImageView(this)
        ImageLoader.loadAvatar(this, personalDetail.avatar, avatar)
        if (toolbarAvatar == null) {
            // Starts hidden; it is the left view at index 1 that the app bar listener shows only
            // while collapsed.
            avatar.visibility = View.GONE
            toolbarHelper.addLeftView(avatar)
            toolbarAvatar = avatar
        }
        ImageLoader.loadAvatar(this, personalDetail.avatar, binding.avatarIv)
        // Loads the avatar as a drawable and blurs it at radius 70 for the header background. On
        // failure the bundled default avatar is blurred instead, and an exception there only
        // leaves the background unchanged.
        ImageLoader.loadDrawable(this, personalDetail.avatar, binding.collapsingToolbarLayout, object : ImageLoader.DrawableLoadCallback{
            override fun onSuccess(drawable: Drawable) {
                val blurBitmap = BlurHelper.blurSafely(drawable.toBitmap(), 70)
                binding.headerBgIv.setImageBitmap(blurBitmap) }
            override fun onFailure() {
                try {
                    val blurBitmap = BlurHelper.blurSafely(
                        BitmapFactory.decodeResource(resources, R.drawable.ic_default_avatar),70)
                    binding.headerBgIv.setImageBitmap(blurBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
         )
        // The medal is shown only when medal_img is non-empty; otherwise its view is removed from
        // layout.
        if (TextUtils.isEmpty(personalDetail.medal_img)) {
            binding.medalIv.visibility = View.GONE
        } else {
            binding.medalIv.visibility = View.VISIBLE
            ImageLoader.loadDefault(this, personalDetail.medal_img, binding.medalIv)
        }
        binding.nikeTv.text = personalDetail.user_name
        binding.ipTv.text = "IP归属地: ${personalDetail.ip_area}"
        // A null or empty intro hides the description line rather than leaving a blank row.
        binding.describeTv.text = if (TextUtils.isEmpty(personalDetail.intro)) "" else personalDetail.intro
        binding.describeTv.visibility = if (TextUtils.isEmpty(personalDetail.intro)) View.GONE else View.VISIBLE
        // Only profiles with is_kol equal to 1 get the ask-question entry. A click requires login
        // and then verification before opening the question editor with the avatar, user_name and
        // tl_id.
        if (personalDetail.is_kol == 1) {
            binding.submitQuestionTv.visibility = View.VISIBLE
            binding.submitQuestionTv.setOnClickListener {
                UserSession.instance.runIfLoggedIn {
                    UserSession.instance.runIfVerified(this@PersonalActivity) {
                        val bundle = Bundle()
                        bundle.putString("avatar", personalDetail.avatar)
                        bundle.putString("user_name", personalDetail.user_name)
                        bundle.putString("tl_id", personalDetail.tl_id)
                        ARouter.getInstance().build("/question/QsEditActivity").with(bundle).navigation()
                    }
                }
            }
            // The respondent badge is set only here, so for other profiles it keeps its layout
            // visibility, which the third level badge rule below also reads.
            binding.goodRespondentIv.visibility = if (personalDetail.is_vip == 1) View.VISIBLE else View.GONE
        }
        val authTv = binding.enterpriseAuthTv
        var authType = ""
        // Maps column_type to the badge: 0 hides it with text "未认证", 1 shows ic_vip2 with "个人认证"
        // plus ": org_abbr" when present, 2 shows ic_vip1 with "企业认证", and any other value hides
        // it with empty text. For example, column_type 1 with org_abbr "ABC" gives "个人认证: ABC".
        when (personalDetail.column_type) {
            0 -> {
                binding.enterpriseAuthLayout.visibility = View.GONE
                authType = "未认证"
            }
            1 -> {
                binding.enterpriseAuthLayout.visibility = View.VISIBLE
                binding.vipIv.setImageResource(R.drawable.ic_vip2)
                authType = "个人认证" + if (TextUtils.isEmpty(personalDetail.org_abbr)) "" else ": " + personalDetail.org_abbr
            }
            2 -> {
                binding.enterpriseAuthLayout.visibility = View.VISIBLE
                binding.vipIv.setImageResource(R.drawable.ic_vip1)
                authType = "企业认证"
            }
            else -> binding.enterpriseAuthLayout.visibility = View.GONE
        }
        authTv.text = authType
        // The company line depends only on org_abbr being non-empty, not on column_type, and its
        // click opens CompanyInfoActivity with author_id.
        if (TextUtils.isEmpty(personalDetail.org_abbr)) {
            binding.companyAuthTv.visibility = View.GONE
        } else {
            binding.companyAuthTv.visibility = View.VISIBLE
            binding.companyAuthTv.text = "认证主体: ${personalDetail.org_abbr}>"
            binding.companyAuthTv.setOnClickListener {
                val bundle3 = Bundle()
                bundle3.putString("author_id", personalDetail.author_id)
                navigateWithBundle(CompanyInfoActivity::class.java, bundle3)
            }
        }


        // 关注
        if (personalDetail.level == 2 || personalDetail.level == 4 || personalDetail.level == 3 || personalDetail.level == 5) {
            // Follow and share controls exist only for levels 2 to 5. The follow button appears
            // for a logged-out viewer or when the viewer's tl_id differs from the profile's, so
            // authors never get one on their own page. On a refresh where this no longer holds,
            // the existing button is hidden.
            if (!UserSession.instance.isLoggedIn() || personalDetail.tl_id != UserSession.instance.userInfo.tl_id) {
                val follow = followView ?: AppCompatTextView(this)
                // Keeps any existing layout params on refresh; only the width is forced to 64dp.
                val params = follow.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.width = DensityUtils.dp2px(this, 64f)
                follow.layoutParams = params
                follow.gravity = Gravity.CENTER
                follow.textSize = 12f
                follow.setPadding(1, DensityUtils.dp2px(this, 4f), 1, DensityUtils.dp2px(this, 4f))
                // Logged-out clicks go to login instead. Otherwise the follow state comes from the
                // presenter's current detail rather than the profile captured when the listener
                // was set. Levels 2 and 4 follow or unfollow the user by author_id, and levels 3
                // and 5 the project by project_id.
                follow.setOnClickListener{
                    if (!UserSession.instance.isLoggedIn()) {
                        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        return@setOnClickListener
                    }
                    if (presenter?.personalDetail != null) {
                        if (presenter?.personalDetail?.attention_status == 1) {
                            if (personalDetail.level == 2 || personalDetail.level == 4) {
                                presenter?.unfollowUser(presenter?.personalDetail?.author_id.toString())
                            } else if (personalDetail.level == 3 || personalDetail.level == 5) {
                                presenter?.unfollowProject(presenter?.personalDetail?.project_id.toString())
                            }
                        } else {
                            if (personalDetail.level == 2 || personalDetail.level == 4) {
                                presenter?.followUser(presenter?.personalDetail?.author_id.toString())
                            } else if (personalDetail.level == 3 || personalDetail.level == 5) {
                                presenter?.followProject(presenter?.personalDetail?.project_id.toString())
                            }
                        }
                    }
                }
                // Followed shows hint-coloured text on a white rounded background, unfollowed
                // shows white text on the enabled background; onAttentionChanged applies the same
                // two styles.
                if (personalDetail.attention_status == 1) {
                    follow.text = resources.getString(R.string.module_author_attention_yes)
                    follow.setTextColor(getColorCompat(this, R.color.lib_base_hint))
                    follow.setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
                } else {
                    follow.text = resources.getString(R.string.module_author_attention)
                    follow.setTextColor(getColorCompat(this, R.color.lib_base_white))
                    follow.setBackgroundResource(R.drawable.ic_sure_enable_bg)
                }
                follow.visibility = View.VISIBLE
                // Added to the toolbar before the share icon, which is why it sits at right index
                // 0.
                if (followView == null) {
                    follow.addClickScale()
                    toolbarHelper.addRightText(follow)
                }
                followView = follow
            } else {
                followView?.visibility = View.GONE
            }

            // The share icon is set up for levels 2 to 5 even when the follow button is hidden,
            // and it is added to the toolbar only once.
            val shareMore = shareView ?: AppCompatImageView(this)
            if (shareView == null) shareMore.setImageResource(R.drawable.ic_share_white)
            // Does nothing until the presenter holds a profile; after storage permission is
            // granted it shares the presenter's current detail.
            shareMore.setOnClickListener {
                if (presenter?.personalDetail != null) {
                    getStoragePermission(object : PermissionCallback {
                        override fun onPermissionCall() {
                            showShareDialog(presenter.personalDetail!!)
                }})
            }
            }
            if (shareView == null) toolbarHelper.addRightIcon(shareMore)
            shareView = shareMore
        }

        // Levels 2 and 4 show article views, with null counted as 0, and fan counts; levels 3 and
        // 5 show project reads and followers. Any other level leaves both counts untouched.
        if (personalDetail.level == 2 || personalDetail.level == 4) {
            binding.hotsTv.text = (personalDetail.article_scan_num ?: 0).toString()
            binding.fansTv.text = personalDetail.fan_num.toString()
            binding.authorLevelIv1.visibility = if (personalDetail.total_author == 1) View.VISIBLE else View.GONE
            binding.authorLevelIv2.visibility = if (personalDetail.vitality_author == 1) View.VISIBLE else View.GONE
            // The third badge shows only when popularity_author is 1, and it is hidden when the
            // respondent badge and both other level badges are all visible, so at most three of
            // the four appear.
            binding.authorLevelIv3.visibility =  if (binding.goodRespondentIv.visibility == View.VISIBLE && binding.authorLevelIv1.visibility == View.VISIBLE
                && binding.authorLevelIv2.visibility == View.VISIBLE)  View.GONE else if (personalDetail.popularity_author == 1) View.VISIBLE else View.GONE
        } else if (personalDetail.level == 3 || personalDetail.level == 5) {
            binding.hotsTv.text = personalDetail.project_read_num.toString()
            binding.fansTv.text = personalDetail.project_attention_num.toString()
        }

        // All three fragments are built on every call, but they are used only when the tab list is
        // still empty.
        val projectFragment = ProjectFragment()
        val bundle1 = Bundle()
        bundle1.putString("project_name", personalDetail.project_name)
        projectFragment.arguments = bundle1

        // When the router yields null, an empty Fragment is used so the cast and arguments below
        // still apply.
        var commonFragment = ARouter.getInstance().build("/info/CommonFragment").navigation()
        if (commonFragment == null) commonFragment = Fragment()
        val bundle2 = Bundle()
        bundle2.putString("author_id", personalDetail.author_id)
        (commonFragment as Fragment).arguments = bundle2

        var videoFragment = ARouter.getInstance().build("/video/VideoFragment").navigation()
        if (videoFragment == null) videoFragment = Fragment()
        val bundle3 = Bundle()
        bundle3.putString("id", personalDetail.tl_id)
        (videoFragment as Fragment).arguments = bundle3

        // Tabs are "文章" for levels 2 or 4 with at least one article, "项目专栏" for levels 3 or 5, and
        // "视频" when video_num is above 0. For example, a level 2 author with articles and videos
        // gets two tabs and an off-screen limit of 2 − 1 = 1.
        if (tabFragments.size <= 0) {
            if ((personalDetail.level == 2 || personalDetail.level == 4) && personalDetail.article_num > 0) {
                tabFragments.add(PagerItem(commonFragment, "文章"))
            } else if (personalDetail.level == 3 || personalDetail.level == 5) {
                tabFragments.add(PagerItem(projectFragment, "项目专栏"))
            }
            if (personalDetail.video_num > 0) {
                tabFragments.add(PagerItem(videoFragment, "视频"))
            }
            val adapter = ViewPagerAdapterFactory.createAdapter(
                supportFragmentManager
                , tabFragments
            )

            // A limit of the tab count minus one keeps every other tab's page alive.
            binding.viewPager.offscreenPageLimit = tabFragments.size - 1
            binding.viewPager.adapter = adapter
            binding.tabLayout.setViewPager(binding.viewPager)
        }
    }

    /**
     * Any login status change reloads the profile, so follow visibility and the own-profile check
     * are recomputed for the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        presenter.refresh()
    }

    /**
     * Pairs with the registration in setupImmersive, so the destroyed activity stops receiving
     * login events.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Callback after a follow toggle. The fan count and button style are read from the presenter's
     * detail, and nothing changes when no detail is loaded.
     */
    override fun onAttentionChanged() {
        if (presenter?.personalDetail == null) return
        binding.fansTv.text = "${presenter?.personalDetail?.fan_num}"
        if (presenter?.personalDetail?.attention_status == 1) {
            // The follow text is added before the share icon, so when it exists it sits at right
            // index 0. When the viewer is the author the follow view is absent or hidden, and the
            // type check leaves index 0 untouched when it is absent.
            val rightView = toolbarHelper.getRightView(0)
            if (rightView is AppCompatTextView) {
                rightView.text = resources.getString(R.string.module_author_attention_yes)
                rightView.setTextColor(resources.getColor(R.color.lib_base_hint))
                rightView.setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
            }
        } else {
            val rightView = toolbarHelper.getRightView(0)
            if (rightView is AppCompatTextView) {
                rightView.text = resources.getString(R.string.module_author_attention)
                rightView.setTextColor(resources.getColor(R.color.lib_base_white))
                rightView.setBackgroundResource(R.drawable.ic_sure_enable_bg)
            }
        }
    }

    /**
     * Each open rebuilds the dialog, dismissing any earlier one first. Every target shares the
     * author column URL for author_id, the intro, the avatar and a title of app name, "-" and user
     * name; for example, app "App" and user "abc" give "App-abc".
     */
    private fun showShareDialog(model: PersonalDetailEntity) {
        if (bottomDialog != null) {
            DialogUtils.dismissSafely(bottomDialog)
            bottomDialog = null
        }
        val prefix = AppUtils.getAppName() + "-"
        val content = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        content.findViewById<View>(R.id.share_wx_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                wechatShareClient.shareLinkToSession(
                    this@PersonalActivity,
                    WebUrls.authorColumnUrl(model.author_id),
                    prefix + model.user_name,
                    model.intro,
                    model.avatar
                )
            }
        })
        content.findViewById<View>(R.id.share_friend_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                wechatShareClient.shareLinkToTimeline(
                    this@PersonalActivity,
                    WebUrls.authorColumnUrl(model.author_id),
                    prefix + model.user_name,
                    model.intro,
                    model.avatar
                )
            }
        })
        content.findViewById<View>(R.id.share_weibo_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Skips Weibo sharing while its client has not been created.
                if (weiboShareClient == null) return
                weiboShareClient?.shareWebpage(
                    this@PersonalActivity,
                    WebUrls.authorColumnUrl(model.author_id),
                    prefix + model.user_name,
                    model.intro,
                    model.avatar
                )
            }
        })
        val shareQqTv = content.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // The QQ option is hidden when AppLauncher's check returns true for the install channel
        // and shown otherwise; its click handler is attached either way.
        val channel = ChannelUtils.getChannel(this)
        if (AppLauncher.isReviewBuild(channel)) {
            shareQqTv.visibility = View.GONE
        } else {
            shareQqTv.visibility = View.VISIBLE
        }
        content.findViewById<View>(R.id.share_qq_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                qqShareClient.shareWebpageToQq(
                    this@PersonalActivity,
                    WebUrls.authorColumnUrl(model.author_id),
                    prefix + model.user_name,
                    model.intro,
                    model.avatar
                )
            }
        })
        val shareCopyLinkTv = content.findViewById<View>(R.id.share_copy_link_tv)
        // Copy link is always shown; it puts the same column URL on the clipboard and confirms
        // with a toast.
        shareCopyLinkTv.visibility = View.VISIBLE
        content.findViewById<View>(R.id.share_copy_link_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClipboardUtil.copy(WebUrls.authorColumnUrl(model.author_id))
                MessageUtils.showToast("已成功复制到剪切板")
            }
        })
        content.findViewById<View>(R.id.cancel_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                DialogUtils.dismissSafely(bottomDialog)
            }
        })
        // The dialog is created only after every handler is bound. Keeping it in bottomDialog lets
        // the cancel button and the next open dismiss it.
        bottomDialog = DialogUtils.createBottomDialog(this, content, true)
        DialogUtils.showSafely(this, bottomDialog!!)
    }
}
