/*
 * Runs the combined search tab by turning one search response into a single sectioned list of
 * SearchMultiItemEntity rows. requestSearch asks SearchTotalViewModel for page 1, and the LiveData
 * observer replaces the list's contents with the flattened sections. getSearchItems returns that
 * same list instance, so the view reads rows by position from what the observer wrote. searchAll
 * and loadMoreAll send a request for one row and, on success, update that row's author status and
 * the stored user's attention_count. attachView must run first, because it creates the view model
 * and the list.
 */
package com.dorvirex.search.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.module.search.entity.SearchSectionEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.UserInfoChangedEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.search.model.SearchTotalViewModel
import com.dorvirex.search.ui.total.TotalPresenter
import com.dorvirex.search.ui.total.TotalView
import org.greenrobot.eventbus.EventBus

/**
 * @Package:        com.dorvirex.search.presenter
 * @ClassName:      SearchTotalPresenter
 */
class SearchTotalPresenter : TotalPresenter() {
    private lateinit var viewModel: SearchTotalViewModel
    /**
     * A new list is made on each attachView, and row positions from the view index into it.
     */
    private lateinit var list: MutableList<SearchMultiItemEntity>

    override fun attachView(view: TotalView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.getFragment()).get(SearchTotalViewModel::class.java)

        // The observer is tied to the fragment's lifecycle. On success the contents are replaced
        // wholesale rather than appended, because this tab only ever requests page 1.
        viewModel.searchResult.observe(mView.getFragment(),
            object : ResponseObserver<SearchResultResponse.DataDict>() {
                override fun success(data: SearchResultResponse.DataDict) {
                    mView.showContent()
                    list.clear()
                    list.addAll(data.toItems())
                    mView.refreshComplete()
                }

                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    mView.refreshError(msg)
                    // The failure placeholder appears only when nothing is shown; if earlier rows
                    // remain, the view only gets the refresh error.
                    if(list.isEmpty()){
                        mView.showResult(true, "", "加载失败，请稍后重试")
                    }
                }
            })

        list = mutableListOf()
    }

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        list.clear()
    }

    /**
     * On success of loadTotalInfo, the row at position gets author.attention_status = 1 and is
     * redrawn. The saved attention_count goes up by one, for example 5 to 6, and
     * UserInfoChangedEvent is posted.
     */
    override fun searchAll(sId: String, position: Int) {
        viewModel.loadTotalInfo(sId, object : ResponseObserver<String>(){
            override fun success(data: String) {
                list[position].author.attention_status = 1
                mView.updateTotalCount(position)

                val userInfo = UserSession.getInstance().getUserInfo()
                userInfo.attention_count = userInfo.attention_count + 1
                UserSession.getInstance().saveUserInfo(userInfo)
                EventBus.getDefault().post(UserInfoChangedEvent())
                mView.showMessage("关注成功")
            }
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }

    /**
     * Works like searchAll but calls loadTotalStatus: status becomes 0 and attention_count goes
     * down by one, for example 6 to 5.
     */
    override fun loadMoreAll(sId: String, position: Int) {
        viewModel.loadTotalStatus(sId, object : ResponseObserver<String>(){
            override fun success(data: String) {
                list[position].author.attention_status = 0
                mView.updateTotalCount(position)

                val userInfo = UserSession.getInstance().getUserInfo()
                userInfo.attention_count = userInfo.attention_count - 1
                UserSession.getInstance().saveUserInfo(userInfo)
                EventBus.getDefault().post(UserInfoChangedEvent())
                mView.showMessage("已取消关注")
            }
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }

    override fun getSearchItems(): MutableList<SearchMultiItemEntity> {
        return list
    }

    override fun requestSearch(refresh: Boolean) {
        if (refresh){
            list.clear()
        }

        viewModel.searchAll(1, mView.getKeyword())
    }

    // Builds a sectioned list: a header per non-empty category followed by its items
    private fun SearchResultResponse.DataDict.toItems(): MutableList<SearchMultiItemEntity>{
        // Sections follow a fixed order: author, article, kuaixun, video, subject, topic. An empty
        // or null category adds neither a header nor rows, so 2 authors and 3 videos give 7
        // entries.
        val list = mutableListOf<SearchMultiItemEntity>()

        if (!author_data.list.isNullOrEmpty()){
            list.add(SearchMultiItemEntity(SearchSectionEntity("星河号", SearchMultiItemEntity.TYPE_AUTHOR, true)))

            author_data.list.forEach {
                list.add(SearchMultiItemEntity(it))
            }
        }

        if (!article_data.list.isNullOrEmpty()){
            list.add(SearchMultiItemEntity(SearchSectionEntity("文章", SearchMultiItemEntity.TYPE_ARTICLE, true)))

            article_data.list.forEach {
                list.add(SearchMultiItemEntity(it))
            }
        }

        if (!kuaixun_data.list.isNullOrEmpty()){
            list.add(SearchMultiItemEntity(SearchSectionEntity("快讯", SearchMultiItemEntity.TYPE_NEWS, true)))

            kuaixun_data.list.forEach {
                list.add(SearchMultiItemEntity(it))
            }
        }

        if (!video_data.list.isNullOrEmpty()){
            list.add(SearchMultiItemEntity(SearchSectionEntity("视频", SearchMultiItemEntity.TYPE_VIDEO, true)))

            video_data.list.forEach {
                list.add(SearchMultiItemEntity(it))
            }
        }

        if (!subject_data.list.isNullOrEmpty()){
            list.add(SearchMultiItemEntity(SearchSectionEntity("专题", SearchMultiItemEntity.TYPE_PROJECT, true)))

            subject_data.list.forEach {
                list.add(SearchMultiItemEntity(it))
            }
        }

        // The header is added before filtering, so it can stand alone if every topic lacks an _id
        // or a name.
        if (!topic_data.list.isNullOrEmpty()){
            list.add(SearchMultiItemEntity(SearchSectionEntity("话题", SearchMultiItemEntity.TYPE_TOPIC, true)))

            topic_data.list.forEach {
                // skip topics without an id or a name
                if (!it._id.isNullOrEmpty() && !it.name.isNullOrEmpty()){
                    list.add(SearchMultiItemEntity(it))
                }
            }
        }

        return list
    }
}
