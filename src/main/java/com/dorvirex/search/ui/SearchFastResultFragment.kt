/*
 * Shows a vertical list of quick-search suggestions for a keyword and passes the name of a tapped
 * suggestion to the host when the host implements SearchListener. setupImmersive inflates the
 * layout and creates the repository, while the adapter is only built in onLazyLoad, which then
 * loads suggestions for the "key" argument. search() reuses that adapter, so it needs onLazyLoad
 * to have run first. Each successful response replaces the adapter's data, and detaching drops the
 * repository's subscriptions.
 */
package com.dorvirex.search.ui

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.dorvirex.api.module.search.SearchRepositoryV2
import com.dorvirex.api.module.search.entity.FastSearchEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.search.R

class SearchFastResultFragment : BaseFragment() {


    private lateinit var recycleView: RecyclerView
    private lateinit var resultAdapter: SearchFastResultAdapter
    private var callback: SearchListener? = null
    private lateinit var repository: SearchRepositoryV2

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_search_fragment_fast_result)

        recycleView = findViewById(R.id.recycle_view)

        repository = SearchRepositoryV2()
    }

    /**
     * @param keyword 搜索关键词
     */
    fun search(keyword: String) {
        // Does nothing once the fragment is detached. Otherwise the adapter gets the new keyword
        // before the request is started.
        if (!isDetached) {
            resultAdapter.setKeyWord(keyword)
            loadResults(keyword)
        }
    }

    /**
     * 加载搜索结果
     */
    private fun loadResults(keyword: String?) {
        // A null keyword is sent as an empty string. A failed request leaves the current list as
        // it is, because error does nothing.
        repository.fastSearch(
            keyword.orEmpty(),
            object : ResponseObserver<List<FastSearchEntity>>() {

                override fun success(data: List<FastSearchEntity>) {
                    resultAdapter.setNewData(data)
                }

                override fun error(code: Int, msg: String) {
                }

            })
    }

    /**
     * Read from the arguments on every access, falling back to an empty string when no "key" was
     * passed.
     */
    private val keyword: String
        get() = getArgumentOrDefault("key", "")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchListener) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        repository.unSubscribe()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recycleView.layoutManager = layoutManager

        resultAdapter = SearchFastResultAdapter(mutableListOf())
        recycleView.adapter = resultAdapter
        resultAdapter.setOnItemClickListener { _, _, position ->
            val entity = resultAdapter.getItem(position)
            // getItem can return null for the clicked position, and then the click is ignored.
            entity?.let {
                callback?.onKeywordChanged(entity.name)
            }
        }

        resultAdapter.setKeyWord(keyword)
        loadResults(keyword)
    }
}
