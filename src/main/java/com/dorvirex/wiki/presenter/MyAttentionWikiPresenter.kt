/*
 * Drives the followed-wikis list with page-number paging. attachView gets the fragment-scoped view
 * model, observes its page LiveData and creates the backing list. Before each load, refresh and
 * loadNextPage set the requested page. The observer replaces the list on page 1, passes later
 * pages to the view and rolls page back on failure. Follow and unfollow each change one item's
 * attention_status and the cached user's attention_count, then post a UserInfoUpdateEvent.
 */
package com.dorvirex.wiki.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.event.UserInfoUpdateEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.wiki.model.MyAttentionWikiViewModel
import com.dorvirex.wiki.ui.attention.AttentionView
import com.dorvirex.wiki.ui.attention.AttentionPresenter2
import org.greenrobot.eventbus.EventBus

class MyAttentionWikiPresenter : AttentionPresenter2() {

    private lateinit var viewModel: MyAttentionWikiViewModel

    /**
     * Holds the page in effect before the latest request; the error handler restores page to this
     * value.
     */
    private var previousPage = 1

    /**
     * Holds the page being requested; on success it is overwritten with the page number the
     * response reports.
     */
    private var page = 1

    private lateinit var wikis: MutableList<WikiEntity>

    override fun reset() {
        viewModel.releaseRequests()
        super.reset()
        wikis.clear()
        page = 1
    }

    override fun attention(s_id: String, position: Int) {
        viewModel.attention(s_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                // position indexes wikis and must still point at the same item when the response
                // arrives.
                wikis[position].attention_status = 1
                mView.refreshItem(position)
                val entity: UserInfoEntity =
                    UserSession.getInstance().getUserInfo()
                // The cached follow count is kept in step and saved, and the posted event tells
                // subscribers the user info changed.
                entity.attention_count += 1
                UserSession.getInstance().saveUserInfo(entity)
                EventBus.getDefault().post(UserInfoUpdateEvent())
                mView.showMessage("关注成功")
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }

    override fun cancelAttention(s_id: String, position: Int) {
        viewModel.cancelAttention(
            s_id,
            object : ResponseObserver<String>() {

                override fun error(code: Int, msg: String) {
                    mView.showMessage(msg)
                }

                override fun success(data: String) {
                    wikis[position].attention_status = 0
                    mView.refreshItem(position)
                    val entity: UserInfoEntity =
                        UserSession.getInstance().getUserInfo()
                    entity.attention_count -= 1
                    UserSession.getInstance().saveUserInfo(entity)
                    EventBus.getDefault().post(UserInfoUpdateEvent())
                    mView.showMessage("已取消关注")
                }
            })
    }

    override fun getWikiList(): List<WikiEntity> {
        return wikis
    }

    /**
     * Example: with page at 3, previousPage becomes 3 and page 4 is requested; if that request
     * fails, page is set back to 3.
     */
    override fun loadNextPage() {
        previousPage = page
        page += 1
        viewModel.loadAttentionWikis(page)
    }

    /**
     * previousPage keeps the old page, so a failed refresh from page 3 shows the first-page error
     * and then restores page to 3.
     */
    override fun refresh() {
        previousPage = page
        page = 1
        viewModel.loadAttentionWikis(1)
    }

    override fun attachView(view: AttentionView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.fragment).get(MyAttentionWikiViewModel::class.java)
        viewModel.attentionWikis.observe(
            mView.fragment, object : ResponseObserver<WrapPageData<WikiEntity>>() {

                override fun success(data: WrapPageData<WikiEntity>) {
                    mView.showContent()
                    page = data.page
                    if (page == 1) {
                        if (data.list.isEmpty()) {
                            mView.showEmpty("")
                        }
                        wikis.clear()
                        wikis.addAll(data.list)
                        mView.showList()
                    } else {
                        // Later pages go to the view, not into wikis; the flag turns false once a
                        // page comes back empty.
                        mView.appendWikis(!data.list.isEmpty(), data.list)
                    }
                }

                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    // page still holds the failed request's number here, because the rollback
                    // comes after this check.
                    if (page == 1) {
                        mView.showError(msg)
                        if (wikis.isEmpty()) {
                            mView.showEmpty("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)
                    }
                    // roll back to the page loaded before the failed request
                    page = previousPage
                }
            })
        // getWikiList returns this same list, so the clear and addAll calls above change what the
        // view reads.
        wikis = ArrayList()
    }
}
