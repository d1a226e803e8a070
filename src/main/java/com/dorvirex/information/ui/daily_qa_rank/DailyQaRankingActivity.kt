/*
 * Shows a day or month question-answer ranking for the logged-in user, with a paged list plus a
 * header holding the user's own rank, score and medal. Setup inflates the binding, builds the
 * list, ties the adapter to the presenter's list and asks the presenter for the user's rank. The
 * presenter answers through showMyRank, showRankList, loadError, showNotice or showToast. rankType
 * is shared state: tab clicks change it and getMyRankPosition exposes it. After the first day-type
 * rank result, a toolbar share icon appears; it builds a card with a QR code and hands it to
 * ShareHelper.
 */
package com.dorvirex.information.ui.daily_qa_rank

import androidx.fragment.app.Fragment
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.animation.setClipViewCornerRadius
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.util.ViewUtils
import com.lib.base.view.CircleImageView
import com.lib.share.ShareHelper
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.information.entity.DailyQaRankingResponse
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.R
import com.dorvirex.information.databinding.ModuleInformationDailyQaRankingBinding
import com.dorvirex.information.presenter.DailyQaRankingPresenter

@Route(path = "/info/DailyQaRankingActivity")
class DailyQaRankingActivity : ToolbarMvpActivity<DailyQaRankView, DailyQaRankPresenter>(), DailyQaRankView {
    private lateinit var vb: ModuleInformationDailyQaRankingBinding
    /**
     * 1 selects the day tab and 2 the month tab; lastRankType keeps the value before the latest
     * switch so showNotice can restore the previous tab.
     */
    private var rankType = 1
    private var lastRankType = 1
    private lateinit var adapter: DailyQaRinkingAdapter
    /**
     * Keeps the share icon from being added to the toolbar more than once across repeated
     * showMyRank calls.
     */
    private var shareIconAdded = false
    private val shareListener = QqShareClient()
    private val shareCallback = WxShareClient()
    /**
     * Built from the activity near the end of setupImmersive; it must be assigned before
     * showShareDialog reads it.
     */
    private lateinit var shareClient: WBShareClient
    private var ruleDialog: NormalDialog? = null
    override fun createPresenter(): DailyQaRankPresenter {
        return DailyQaRankingPresenter()
    }

    override fun setupImmersive(
        savedInstanceState: Bundle?,
        viewControl: ImmersiveHelper
    ) {
        // The binding has to exist before initRecyclerView and initAdapter, because both go
        // through vb.
        vb = ModuleInformationDailyQaRankingBinding.inflate(layoutInflater)
        viewControl.setImmersiveOnly(true)
        viewControl.setContentView(vb.root)
        // The layout manager is set before the adapter is attached.
        initRecyclerView()
        initAdapter()
        vb.rankRuleTv.setOnClickListener {
            showRuleDialog()
        }
        vb.contentLayout.setClipViewCornerRadius(5f)
        // Tapping the tab that is already selected does nothing, so no request repeats; a new tab
        // is marked selected first and then the rank is fetched again.
        vb.dayRankLayout.setOnClickListener {
            if (rankType != 1) {
                updateRankTabs(1)
                mPresenter.fetchMyRank()
            }
        }
        vb.monthRankLayout.setOnClickListener {
            if (rankType != 2) {
                updateRankTabs(2)
                mPresenter.fetchMyRank()
            }
        }
        // rankType is already 1 here, so this call sets lastRankType to 1 and applies the day
        // tab's selected state.
        updateRankTabs(1)
        // Both labels take the current time in seconds (milliseconds divided by 1000); the month
        // label passes an offset of -1 to formatMonthOffset.
        vb.dayRankTv.setText( DateUtils.formatChineseMonthDay(System.currentTimeMillis() / 1000) + "榜单")
        vb.monthRankTv.setText( DateUtils.formatMonthOffset(System.currentTimeMillis() / 1000, -1) + "榜单")
        // A logged-out user is sent to the login route and this screen finishes without any fetch.
        if (UserSession.getInstance().isLoggedIn()) {
            adapter.setEnableLoadMore(true)
            mPresenter.fetchMyRank()
        } else {
            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
            finish()
        }
        shareClient = WBShareClient(this)
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setBackIcon(R.drawable.actionbar_black_back)
        toolbarHelper.setToolbarBackground(Color.TRANSPARENT)
    }

    /**
     * On failure the last tab switch is undone. Example: on day (1) the user taps month, so
     * rankType=2 and lastRankType=1; here updateRankTabs(1) gives rankType=1 and lastRankType=2.
     */
    override fun showNotice(msg: String) {
        adapter.setEnableLoadMore(true)
        showMessage(msg)
        updateRankTabs(lastRankType)
    }

    /**
     * Appends a page to the adapter. hasMore=true ends the current load so the next one can start;
     * false marks the list as fully loaded.
     */
    override fun showRankList(
        hasMore: Boolean,
        newData: List<DailyQaRankingResponse.DailyQaRankingEntity>
    ) {
        adapter.addData(newData)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    /**
     * Puts the error layout in as the adapter's empty view while still filling the header with the
     * session's avatar and nickname.
     */
    override fun showToast(hint: String) {
        val errorView =
            layoutInflater.inflate(R.layout.module_information_daily_qa_ranking_error, null)
        adapter.setEmptyView(errorView)
        val userInfo = UserSession.getInstance().userInfo
        ImageLoader.loadAvatar(this, userInfo.avatar, vb.avatarIv)
        vb.nameTv.setText(userInfo.nickname)
    }

    /**
     * 更新tab切换
     */
    private fun updateRankTabs(type: Int) {
        // The old value is saved before it is overwritten; swapping these two lines would make
        // lastRankType equal the new tab.
        lastRankType = rankType
        rankType = type
        // The selected flag is set on both the container and its text so each can style itself
        // from it.
        vb.dayRankLayout.isSelected = (rankType == 1)
        vb.dayRankTv.isSelected = (rankType == 1)
        vb.monthRankLayout.isSelected = (rankType == 2)
        vb.monthRankTv.isSelected = (rankType == 2)
    }
    private fun initAdapter() {
        // The adapter is given the presenter's list instance, and pages are added to it with
        // addData.
        adapter =
            DailyQaRinkingAdapter(mPresenter.getRankList())
        vb.recycleView.setAdapter(adapter)
        adapter.setOnDebounceItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
        }
        adapter.openLoadAnimation(1)
        // Scrolling to the end triggers the presenter's next page fetch; the RecyclerView is
        // passed with the listener.
        adapter.setOnLoadMoreListener({
            mPresenter.fetchRankList()
        }, vb.recycleView)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        vb.recycleView.setLayoutManager(layoutManager)

    }

    private fun showRuleDialog() {
        // Any open rule dialog is dismissed and cleared first, so only one is ever shown.
        if (ruleDialog != null) {
            DialogUtils.dismissSafely(ruleDialog)
            ruleDialog = null
        }
        val view =
            layoutInflater.inflate(R.layout.module_information_daily_qa_ranking_rule_dialog, null)
        // The listener reads ruleDialog when clicked, so it dismisses the dialog assigned just
        // below.
        view.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            DialogUtils.dismissSafely(ruleDialog)
        }
        ruleDialog = DialogUtils.createCenterDialog(this, view)
        DialogUtils.showSafely(this, ruleDialog)
    }


    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun showMyRank(myRank: DailyQaRankingResponse.DailyQaRankingEntity?, type: Int) {
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
        val userInfo = UserSession.getInstance().userInfo
        ImageLoader.loadAvatar(this, userInfo.avatar, vb.avatarIv)
        vb.nameTv.setText(userInfo.nickname)
        // A null entry or an empty rank_num shows "--" for both rank and score and leaves the
        // medal view unchanged.
        if (myRank == null || myRank.rank_num.isNullOrEmpty()) {
            vb.rankTv.setVisibility(View.VISIBLE)
            vb.rankIv.setVisibility(View.GONE)
            vb.rankTv.setText("--")
            vb.numTv.setText("--")
        } else {
            //奖牌
            if (myRank.medal_img.isNullOrEmpty()) {
                vb.medalIv.setVisibility(View.INVISIBLE)
            } else {
                vb.medalIv.setVisibility(View.VISIBLE)
                ImageLoader.loadDefault(this, myRank.medal_img, vb.medalIv)
            }
            // The icon is added only for type 1. On click it asks for storage permission, then
            // reads the presenter's current rank and stops if that is null.
            if (!shareIconAdded && type == 1) {
                shareIconAdded = true
                val shareIcon = AppCompatImageView(this)
                shareIcon.setImageResource(R.drawable.ic_share_yellow2)
                shareIcon.setOnClickListener {
                    getStoragePermission(object : PermissionCallback {
                        override fun onPermissionCall() {
                            val rank = mPresenter.getMyRank() ?: return
                            showShareDialog(rank)
                        }
                    })
                }
                toolbarHelper.addRightIcon(shareIcon)
            }
            // rank_num is compared as a string. "1", "2" and "3" swap the text for a rank image,
            // and any other value such as "12" is shown as text.
            when (myRank.rank_num) {
                "1" -> {
                    vb.rankTv.setVisibility(View.GONE)
                    vb.rankIv.setVisibility(View.VISIBLE)
                    vb.rankIv.setImageResource(R.drawable.ic_daily_qa_ranking_lv1)
                }

                "2" -> {
                    vb.rankTv.setVisibility(View.GONE)
                    vb.rankIv.setVisibility(View.VISIBLE)
                    vb.rankIv.setImageResource(R.drawable.ic_daily_qa_ranking_lv2)
                }

                "3" -> {
                    vb.rankTv.setVisibility(View.GONE)
                    vb.rankIv.setVisibility(View.VISIBLE)
                    vb.rankIv.setImageResource(R.drawable.ic_daily_qa_ranking_lv3)
                }

                else -> {
                    vb.rankTv.setVisibility(View.VISIBLE)
                    vb.rankIv.setVisibility(View.GONE)
                    vb.rankTv.setText(myRank.rank_num)
                }
            }
            vb.numTv.setText(myRank.grades)
        }
    }

    private fun showShareDialog(rank: DailyQaRankingResponse.DailyQaRankingEntity) {
        val layoutView =
            layoutInflater.inflate(R.layout.module_information_daily_qa_ranking_share_dialog, null)
        val contentView = layoutView
        val avatar = contentView.findViewById<CircleImageView>(R.id.avatar_iv)
        val medal = contentView.findViewById<AppCompatImageView>(R.id.medal_iv)
        val name = contentView.findViewById<AppCompatTextView>(R.id.nike_tv)
        val grate = contentView.findViewById<AppCompatTextView>(R.id.today_grade_tv)
        val rankNum = contentView.findViewById<AppCompatTextView>(R.id.today_rank_tv)
        val qrCodeImg = contentView.findViewById<AppCompatImageView>(R.id.qr_code_iv)
        //奖牌
        val userInfo = UserSession.getInstance().userInfo
        if (userInfo.medal_img.isNullOrEmpty()) {
            medal.setVisibility(View.GONE)
        } else {
            medal.setVisibility(View.VISIBLE)
            ImageLoader.loadDefault(this, userInfo.medal_img, medal)
        }
        ImageLoader.loadAvatar(this, userInfo.avatar, avatar)
        name.text = userInfo.nickname
        grate.text = rank.grades
        rankNum.text = rank.rank_num.toString()
        // The launcher bitmap is passed to the QR creator with the fixed link and a 400 by 400
        // size.
        val bm = BitmapFactory.decodeResource(
            getResources(),
            R.mipmap.ic_launcher_round
        )
        qrCodeImg.setImageBitmap(
            com.yzq.zxinglibrary.encode.CodeCreator.createQRCode(
                "https://app.example/download.html",
                400, 400, bm
            )
        )
        ViewUtils.setRoundCorners(qrCodeImg, 5)
        // Passes the whole inflated card plus its inner share_img_layout and the QQ, WeChat and
        // Weibo clients.
        ShareHelper.share(
            this, layoutView,
            contentView.findViewById<View>(R.id.share_img_layout),
            true,
            shareListener,
            shareCallback,
            shareClient
        )
    }

    /**
     * Returns the tab currently selected, 1 for day or 2 for month.
     */
    override fun getMyRankPosition(): Int {
        return rankType
    }

    override fun getFragment(): Fragment? = null
}
