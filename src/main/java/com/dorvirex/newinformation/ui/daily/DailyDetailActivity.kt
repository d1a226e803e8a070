/*
 * Shows one daily report as a pull-to-refresh list that the presenter fills, and offers the
 * report's share image in a dialog that can save it. setupImmersive builds the layout, refresh
 * delegate and adapter with its header and footer, then asks the presenter to load. The presenter
 * answers through showDaily, showLoading4 and showShareImg. The report id and channel come from
 * the launch extras "_id" and "class_id", and the channel picks the toolbar title. Sharing works
 * only after a report has loaded and storage permission is granted.
 */
package com.dorvirex.newinformation.ui.daily

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.refresh.RefreshDelegateImpl
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.image.RoundCornerTransform
import com.lib.base.util.DateUtils
import com.lib.base.view.AspectRatioImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorvirex.api.module.newinformation.entity.DailyEntity
import com.dorvirex.data.store.ImageSaver
import com.dorvirex.newinformation.R
import com.dorvirex.newinformation.presenter.DailyDetailPresenter

@Route(path = "/newsinfo/DailyDetailActivity")
class DailyDetailActivity : ToolbarMvpActivity<DailyDetailView, AbstractDailyDetailPresenter>(), DailyDetailView {

    private lateinit var refreshDelegate: RefreshDelegateImpl
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DailyTitleContentDetailAdapter
    /**
     * Set by createHeaderView. showDaily dereferences it with !!, so the header must exist before
     * any report arrives.
     */
    private var timeText: TextView? = null
    private var shareDialog: NormalDialog? = null

    private fun createFooterView(): View {
        return layoutInflater.inflate(R.layout.footer_view_daily, recyclerView, false)
    }

    private fun createHeaderView(): View {
        val headerView = layoutInflater.inflate(R.layout.header_view_daily, recyclerView, false)
        timeText = headerView.findViewById(R.id.tv_time)
        return headerView
    }

    private fun getTitleForClassId(): String {
        return when (getClassId()) {
            "1" -> "虚拟视界-日报"
            "2" -> "玩乐天地-日报"
            "3" -> "远见科技-日报"
            "4" -> "金石观察-日报"
            else -> "要闻速递"
        }
    }

    /**
     * Builds a fresh dialog for the image URL each time. An empty URL returns without showing
     * anything.
     */
    private fun showShareDialog(t: String) {
        if (TextUtils.isEmpty(t)) return

        // Dismisses any earlier dialog so repeated shares never stack two open dialogs.
        if (shareDialog != null) {
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }

        val dialogView = layoutInflater.inflate(R.layout.app_daily_share_dialog, null)
        val imageView = dialogView.findViewById<AspectRatioImageView>(R.id.iv_img)

        val cornerTransform = RoundCornerTransform(SizeUtils.dp2px(8f))
        Glide.with(this).asBitmap().run {
            load(t)
            // The custom target sizes the image view to the bitmap's aspect ratio before showing
            // it.
            apply(RequestOptions.bitmapTransform(cornerTransform)).into(DailyDetailImageTarget(imageView))
        }

        dialogView.findViewById<View>(R.id.share_save_img_tv).setOnClickListener {
            // The timestamp suffix keeps successive saves from reusing one file name.
            val fileName = "daily_share_${System.currentTimeMillis()}"
            ImageSaver.downloadAndSave(this, t, fileName)
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }

        // Assigned before showing, so the save button's listener, which runs later, dismisses this
        // same dialog.
        shareDialog = DialogUtils.createNormalDialogNotTouchable(this, dialogView, true)
        DialogUtils.showSafely(this, shareDialog)
    }

    /**
     * Only stops the refresh indicator; the list keeps its current data.
     */
    override fun showLoading4() = refreshDelegate.finishRefresh()

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_newinformation_daily_detail)

        refreshLayout = findViewById(R.id.refresh_layout)
        // Refresh only: showDaily replaces the whole list in one call, so there is no paging.
        refreshLayout.setEnableLoadMore(false)
        refreshDelegate = RefreshDelegateImpl(this, refreshLayout).apply {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh() {
                    presenter.loadDaily()
                }
            })
        }

        recyclerView = findViewById(R.id.daily_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        adapter = DailyTitleContentDetailAdapter().apply {
            setHasStableIds(true)
        }
        recyclerView.adapter = adapter

        // The header and footer wrap the news items; the header carries the date line.
        adapter.addHeaderView(createHeaderView())
        adapter.addFooterView(createFooterView())

        // Initial load; pulling down calls the same method.
        presenter.loadDaily()
    }

    override fun showDaily(dailyEntity: DailyEntity) {
        refreshDelegate.finishRefresh()
        // Replaces any earlier items, so a refresh does not append.
        adapter.setNewData(dailyEntity.news_list)
        // E.g. a timestamp from today gives "今天  " followed by the formatted date and the weekday
        // name; other days omit the prefix.
        timeText!!.text = buildString {
            append(if (DateUtils.isToday(dailyEntity.day_ts)) "今天  " else "")
            append(DateUtils.formatChineseDate(dailyEntity.day_ts))
            append("")
            append(DateUtils.getWeekdayName(dailyEntity.day_ts))
        }
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        val shareIcon = AppCompatImageView(this).apply {
            setImageResource(R.drawable.ic_news_info_share)
            setOnClickListener {
                // Taps are ignored until a report has loaded. After that, storage permission is
                // requested before presenter.shareDaily is asked for the share.
                if (presenter.getDaily() != null) {
                    getStoragePermission(object : PermissionCallback {
                        override fun onPermissionCall() {
                            presenter.shareDaily()
                        }
                    })
                }
            }
        }

        toolbarHelper.apply {
            setTitle(getTitleForClassId())
            addRightIcon(shareIcon)
        }
    }

    override fun createPresenter(): AbstractDailyDetailPresenter = DailyDetailPresenter()

    override fun getFragment(): Fragment? = null

    /**
     * Both ids come from the launch extras, with the given default when absent.
     */
    override fun getDailyId(): String = getExtraOrDefault("_id", "")

    fun getClassId(): String = getExtraOrDefault("class_id", "")

    override fun showShareImg(imgUrl: String) {
        showShareDialog(imgUrl)
    }
}
