/*
 * Shows the paged list of system notifications with SystemMessagePresenter behind it, using the
 * same refresh and paging wiring as the fans list. Tapping a row passes an unread message's id and
 * position to presenter.deleteMessage. It then opens the target chosen by link_type, which is a
 * web page, an ARouter screen or MessageDetailActivity. A toolbar icon calls presenter.clearAll,
 * and updateUnreadCount redraws rows on request. Closing the screen triggers a user data refresh.
 */
package com.dorvirex.my.ui.message.system

import com.lib.base.common.MessageUtils
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.animation.DisplayUtils
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.api.module.my.entity.MessageListEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.my.R
import com.dorvirex.my.presenter.SystemMessagePresenter
import com.dorvirex.my.ui.message.detail.MessageDetailActivity

class SystemMessageActivity : RefreshToolbarMvpActivity<SystemMessageView, BaseSystemMessagePresenter>(), SystemMessageView {
    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: SystemMessageAdapter

    private fun initAdapter(){
        adapter = SystemMessageAdapter(presenter.getMessages())
        recycleView.adapter=adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view2: View, position: Int) {
                // getItem returns null for a position outside the data, and such a tap is ignored.
                // The outer adapter field is named explicitly because the listener's parameter
                // shadows it.
                val data=this@SystemMessageActivity.adapter.getItem(position) ?:return
                // Only unread rows (read_status 0) are sent to the presenter together with their
                // row position. The navigation below runs whether or not the row was unread.
                if (data.read_status==0){
                    presenter.deleteMessage(data.messages_id,position)
                }
                // link_type 1 and 5 both open the zixun detail page and 4 opens the video page. 2
                // and 6 route through ARouter with the link id under "_id" and "s_id"
                // respectively. Any other value opens nothing.
                when (data.link_type) {
                    1->{
                        AppRouter.openWebUrl(WebUrls.zixunDetailUrl(data.link_id))
                    }
                    2->{
                        val bundle = Bundle()
                        bundle.putString("_id", data.link_id)
                        ARouter.getInstance().build("/question/QsDetailActivity").with(bundle).navigation()
                    }
                    3->{
                        val bundle=Bundle()
                        // The whole entity is passed as a Parcelable under "message" rather than
                        // just its link id.
                        bundle.putParcelable("message",data)
                        navigateWithBundle(MessageDetailActivity::class.java,bundle)
                    }
                    4->{
                        AppRouter.openWebUrl(WebUrls.videoDetailUrl(data.link_id))
                    }
                    5->{
                        AppRouter.openWebUrl(WebUrls.zixunDetailUrl(data.link_id))
                    }
                    6->{
                        ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity")
                            .with(bundleOf("s_id" to data.link_id))
                            .navigation()
                    }
                }
            }
        })
        // Unlike the fans screen, pull-to-refresh switches paging off while the request runs, and
        // hideLoading or showToast switch it back on. The gesture calls loadMore, while the
        // load-more trigger calls refresh.
        refreshDelegate.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh() {
                adapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                presenter.refresh()
            }
        },recycleView)

    }
    private fun initRecyclerView(){
        val layoutManager= LinearLayoutManager(this)
        layoutManager.orientation=RecyclerView.VERTICAL
        recycleView=findViewById(R.id.recycle_view)
        recycleView.layoutManager=layoutManager
        recycleView.setBackgroundColor(DisplayUtils.getColorCompat(this, R.color.lib_base_background))
    }

    /**
     * Same order as the fans list: the layout provides R.id.recycle_view, the RecyclerView must
     * exist before initAdapter uses it, and only then is the first page requested.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        initAdapter()
        showLoading()
        presenter.loadMore()
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        // The clear icon is built in code and added as a right-side toolbar icon. A tap only calls
        // presenter.clearAll, so any change to the list comes through the presenter's callbacks.
        val clear=AppCompatImageView(this)
        clear.setImageResource(R.drawable.ic_message_clear)
        clear.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                presenter.clearAll()
            }
        })
        toolbarHelper.setTitle("系统通知")
        toolbarHelper.addRightIcon(clear)
    }

    override fun getFragment(): Fragment? = null

    override fun createPresenter(): BaseSystemMessagePresenter {
        return SystemMessagePresenter()
    }

    /**
     * Also ends the refresh and re-enables paging, so an error during pull-to-refresh does not
     * leave load-more switched off by the refresh listener.
     */
    override fun showToast(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        MessageUtils.showToast(msg)
    }

    /**
     * New rows are appended. When hasMore is false the footer moves to its end state, and
     * scrolling requests no more pages.
     */
    override fun showMessages(hasMore: Boolean, newData: MutableList<MessageListEntity>) {
     adapter.addData(newData)
        if (hasMore){
            adapter.loadMoreComplete()
        }else{
            adapter.loadMoreEnd()
        }
    }

    /**
     * Re-enables the paging that the refresh listener switched off, then redraws all rows.
     */
    override fun hideLoading() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(hint: String) {
        val view=layoutInflater.inflate(R.layout.lib_base_status_empty_view,null)
        val iv=view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tv: TextView=view.findViewById<AppCompatTextView>(R.id.empty_tv)
        iv.setImageResource(R.drawable.ic_no_data)
        // A null or empty hint shows the default no-data text. Tapping the empty view runs the
        // same refresh as the pull gesture.
        if (TextUtils.isEmpty(hint)){
            tv.text="暂无数据"
        }else{
            tv.text=hint
        }
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                refreshDelegate.refresh()
            }
        })
        adapter.setEmptyView(view)
    }

    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        MessageUtils.showToast(msg)
    }

    /**
     * Runs after super.onDestroy, so user data is refreshed every time this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppRouter.refreshUserData(this)
    }

    /**
     * Position 0 or -1 redraws every row, while 3 redraws only row 3. Row 0 is therefore updated
     * with a full redraw rather than a single-item change.
     */
    override fun updateUnreadCount(position: Int) {
        if (position<=0){
            adapter.notifyDataSetChanged()
        }else{
            adapter.notifyItemChanged(position)
        }
    }
}
