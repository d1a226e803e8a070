/*
 * Hosts a refreshable, paged list of ArticleListEntity rows in a toolbar activity and serves as
 * the ArticleView that MyArticlePresenter reports back to. Setup inflates the shared list layout,
 * binds the RecyclerView, builds MyArticleAdapter over the presenter's article list, then starts
 * the first load. The presenter's callbacks append rows, settle the pull-to-refresh and load-more
 * state, or swap the adapter's empty view, including an author-audit status view. Tapping a row
 * opens its detail page and records it in AppCacheManager's read cache.
 */
package com.dorvirex.my.ui.article

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.my.entity.MyArticleWrapPageEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.my.R
import com.dorvirex.my.presenter.MyArticlePresenter

class MyArticleActivity : RefreshToolbarMvpActivity<ArticleView, AbstractArticlePresenter>(), ArticleView {

    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: MyArticleAdapter

    override fun createPresenter() = MyArticlePresenter()

    override fun getFragment(): Fragment? = null

    /**
     * Order matters here: the layout must be set before initRecyclerView looks up recycle_view,
     * and the adapter must be attached before loadMore so the presenter's callbacks have something
     * to fill.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)

        initRecyclerView()
        setupAdapter()

        showLoading()
        presenter.loadMore()

    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_my_article1))
    }

    private fun setupAdapter() {
        // The adapter takes the list returned by presenter.getArticleList() as its initial data.
        adapter = MyArticleAdapter(presenter.getArticleList())

        recycleView.adapter = adapter
        adapter.setOnItemClickListener { _, _, index -> //跳转到详情
            val item = adapter.getItem(index)
            // BaseQuickAdapter's getItem returns null for an out-of-range index, so a stale
            // position opens nothing.
            if (item != null) {

                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.s_id))

                //添加到缓存
                val cacheEntity = com.dorvirex.data.cache.entity.ArticleListEntity(item.title, item.summary, item.thumbnail,
                        item.s_id, item.edit_name, item.timeStamp)
                // The item is copied into the cache module's own ArticleListEntity, with the same
                // title, summary, thumbnail, id, editor name and timestamp, before it is stored as
                // read.
                AppCacheManager.getInstance().addArticleRead(cacheEntity)

            }
        }
        // Pull-to-refresh turns load-more off while its request runs and calls
        // presenter.loadMore(); showToast and showNoData turn load-more back on.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                adapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })

        // Load-more fires when one item is left before the end of the list, and its listener calls
        // presenter.refresh().
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener({ presenter.refresh() }, recycleView)
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = linearLayoutManager
    }

    /**
     * Builds the adapter's empty view: an empty hint falls back to a default no-data text, and
     * tapping the view starts a refresh through refreshDelegate.
     */
    override fun showInfo(hint: String) {
        val itemView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)

        val icon = itemView.findViewById<AppCompatImageView>(R.id.empty_iv)
        icon.setImageResource(R.drawable.ic_no_data)

        val textView = itemView.findViewById<AppCompatTextView>(R.id.empty_tv)
        if (TextUtils.isEmpty(hint)) {
            textView.text = "暂无数据"
        } else {
            textView.text = hint
        }

        itemView.setOnClickListener { refreshDelegate.refresh() }

        adapter.setEmptyView(itemView)
    }

    /**
     * Picks the empty view from audit_status: 1, 2 and 4 show a fixed icon and hint text, 3 shows
     * the rejection reason, and any other value leaves the current empty view as it is.
     */
    override fun showArticleWrap(entity: MyArticleWrapPageEntity) {
        val itemView: View
        val status = entity.audit_status
        when(status){
            1->{
                itemView = layoutInflater.inflate(R.layout.module_my_article_no_data1, null)

                val icon = itemView.findViewById<AppCompatImageView>(R.id.icon_iv)
                val text1 = itemView.findViewById<AppCompatTextView>(R.id.hint_tv1)
                val text2 = itemView.findViewById<AppCompatTextView>(R.id.hint_tv2)

                icon.setImageResource(R.drawable.ic_author_status1)
                text1.text = "如何成为专栏作家？"
                text2.text ="1、使用电脑访问示例公司官网\nwww.sample-portal.example\n" +
                        "2、点击右上角的[写文章]按钮\n" +
                        "3、提交相关资料及作品]\n" +
                        "4、审核通过后即可成为专栏作家"

                adapter.setEmptyView(itemView)

            }
            2->{
                itemView = layoutInflater.inflate(R.layout.module_my_article_no_data1, null)

                val icon = itemView.findViewById<AppCompatImageView>(R.id.icon_iv)
                val text1 = itemView.findViewById<AppCompatTextView>(R.id.hint_tv1)
                val text2 = itemView.findViewById<AppCompatTextView>(R.id.hint_tv2)

                icon.setImageResource(R.drawable.ic_author_status2)
                text1.text = "专栏作家审核中"
                text2.text = "请耐心等待"

                adapter.setEmptyView(itemView)
            }
            3->{
                // Both operands are in seconds, so audit_timestamp is read as a Unix time in
                // seconds.
                val currentTime = System.currentTimeMillis()/1000 //s
                val seconds = entity.audit_timestamp - currentTime//s
                val hours = seconds/60/60 //h
                // Integer division truncates: 90000 s left gives 25 h and day = 25/24+1 = 2;
                // exactly 24 h also gives 2; less than one hour, or a time already past, gives 0.
                val day:Long = if (hours<=0){
                    0
                } else{
                     (hours/24)+1//不足一天按一天算,比如25小时算两天
                }
                // With no days left the user may apply again, so the reapply layout is shown;
                // otherwise the countdown layout puts the remaining day count in hint_tv2.
                if (day==0L){
                    itemView = layoutInflater.inflate(R.layout.module_my_article_no_data1, null)

                    val icon = itemView.findViewById<AppCompatImageView>(R.id.icon_iv)
                    val text1 = itemView.findViewById<AppCompatTextView>(R.id.hint_tv1)
                    val text2 = itemView.findViewById<AppCompatTextView>(R.id.hint_tv2)

                    icon.setImageResource(R.drawable.ic_author_status4)
                    text1.text = "已可以再次申请"
                    text2.text ="拒绝理由：${entity.audit_message}\n\n\n" +
                            "请前往官网示例公司官网再次提交专栏入驻申请\n" +
                            "https://www.sample-portal.example"

                    adapter.setEmptyView(itemView)

                }else{
                    itemView = layoutInflater.inflate(R.layout.module_my_article_no_data2, null)

                    val icon = itemView.findViewById<AppCompatImageView>(R.id.icon_iv)
                    val text1 = itemView.findViewById<AppCompatTextView>(R.id.hint_tv1)
                    val text2 = itemView.findViewById<AppCompatTextView>(R.id.hint_tv2)

                    icon.setImageResource(R.drawable.ic_author_status3)
                    text1.text = "拒绝理由：${entity.audit_message}\n您可在${DateUtils.formatDateTimeMinutes(entity.audit_timestamp)}再次提交申请"
                    text2.text = "$day"

                    adapter.setEmptyView(itemView)
                }
            }
            4->{
                itemView = layoutInflater.inflate(R.layout.module_my_article_no_data1, null)

                val icon = itemView.findViewById<AppCompatImageView>(R.id.icon_iv)
                val text1 = itemView.findViewById<AppCompatTextView>(R.id.hint_tv1)
                val text2 = itemView.findViewById<AppCompatTextView>(R.id.hint_tv2)

                icon.setImageResource(R.drawable.ic_author_status4)
                text1.text = "快去发布文章吧"
                text2.text ="如何发布文章？\n登录示例公司官网：\nwww.sample-portal.example\n点击右上角发文字即可发布文章"

                adapter.setEmptyView(itemView)
            }

        }

    }

    /**
     * Marks the current load-more page as failed, then shows the message.
     */
    override fun loadError(message: String) {
        adapter.loadMoreFail()
        showMessage(message)
    }

    /**
     * Ends any running pull-to-refresh and re-enables load-more, which the refresh listener turned
     * off.
     */
    override fun showToast(message: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)

        showMessage(message)
    }

    /**
     * New rows are appended; loadMoreComplete keeps paging open, while loadMoreEnd marks the list
     * as finished so no further load-more is triggered.
     */
    override fun showArticles(isHasMore: Boolean, newData: MutableList<ArticleListEntity>) {
        adapter.addData(newData)
        if (isHasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    /**
     * Settles the refresh and load-more state the same way showToast does, then redraws the list
     * so the adapter can show its empty view when there are no rows.
     */
    override fun showNoData() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)

        adapter.notifyDataSetChanged()
    }

}
