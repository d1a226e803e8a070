/*
 * Hosts the tabbed search results. Each result fragment is created along with this fragment, given
 * the "key" argument and placed as a page in a ViewPager tied to a SmartTabLayout. search() pushes
 * a new keyword straight into the paged fragments instead of recreating them. The fragment
 * registers with the event bus while setting up its views and unregisters on detach. A
 * SearchChangeFragmentEvent received in between switches the visible tab to the page at the
 * event's position.
 */
package com.dorvirex.search.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.event.SearchChangeFragmentEvent
import com.dorvirex.search.R
import com.dorvirex.search.ui.Project.SearchProjectFragment
import com.dorvirex.search.ui.article.SearchArticleFragment
import com.dorvirex.search.ui.author.SearchAuthorFragment
import com.dorvirex.search.ui.newsinfo.SearchNewsInfoFragment
import com.dorvirex.search.ui.question.SearchQuestionFragment
import com.dorvirex.search.ui.topic.SearchTopicFragment
import com.dorvirex.search.ui.total.SearchTotalFragment
import com.dorvirex.search.ui.video.SearchVideoFragment
import com.dorvirex.search.ui.wiki.SearchWikiFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultFragment : BaseFragment() {

    private lateinit var tabLayout: SmartTabLayout
    private lateinit var viewPager: ViewPager
    //全部
    private val totalFragment = SearchTotalFragment()

    //精选
    private val featuredFragment = SearchArticleFragment()

    //资讯
    private val articleFragment = SearchArticleFragment()

    //视频
    private val videoFragment = SearchVideoFragment()

    //快讯
    private val newsInfoFragment = SearchNewsInfoFragment()

    private val wikiFragment = SearchWikiFragment()

    private val questionFragment = SearchQuestionFragment()

    // 作者
    private val authorFragment = SearchAuthorFragment()

    // 专题
    private val projectFragment = SearchProjectFragment()

    // 话题
    private val topicFragment = SearchTopicFragment()

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // Registration happens here and is undone in onDetach, so events are only received between
        // those two points.
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.module_search_fragment_result)

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        // A single Bundle instance is shared by most children, and a missing "key" is stored as
        // null.
        val keyword = arguments?.getString("key")
        val keyBundle = Bundle()
        keyBundle.putString("key", keyword)
        totalFragment.setArguments(keyBundle)

        // The featured fragment gets its own bundle, which also sets the "jingxuan" flag to true.
        featuredFragment.setArguments(bundleOf("key" to keyword, "jingxuan" to true))
        articleFragment.setArguments(keyBundle)
        newsInfoFragment.setArguments(keyBundle)
        wikiFragment.setArguments(keyBundle)
        questionFragment.setArguments(keyBundle)
        authorFragment.setArguments(keyBundle)
        videoFragment.setArguments(keyBundle)
        projectFragment.setArguments(keyBundle)
        topicFragment.setArguments(keyBundle)


        // The order of pages sets the tab order and the indices that
        // SearchChangeFragmentEvent.position refers to: 0 is 全部 and 6 is 创作者.
        val pages: MutableList<PagerItem> = mutableListOf()
        pages.add(PagerItem(totalFragment, "全部"))
        pages.add(PagerItem(articleFragment, "资讯"))
        pages.add(PagerItem(newsInfoFragment, "快讯"))
        pages.add(PagerItem(videoFragment, "视频"))
        pages.add(PagerItem(projectFragment, "专题"))
        pages.add(PagerItem(topicFragment, "话题"))
        pages.add(PagerItem(authorFragment, "创作者"))

        // With seven pages the limit is 6, so every page stays alive once created and search() can
        // reach each one.
        viewPager.offscreenPageLimit = pages.size -1
        val pagerAdapter = ViewPagerAdapterFactory.createSimpleAdapter(childFragmentManager, pages)
        viewPager.adapter = pagerAdapter

        tabLayout.setViewPager(viewPager)
    }

    /**
     * Forwards the keyword to all seven paged fragments. The total and topic fragments take it
     * through searchKeyword, and the others through search.
     */
    fun search(keyword: String) {
        if (!isDetached) {
            totalFragment.searchKeyword(keyword)
            articleFragment.search(keyword)
            newsInfoFragment.search(keyword)
            authorFragment.search(keyword)
            videoFragment.search(keyword)
            projectFragment.search(keyword)
            topicFragment.searchKeyword(keyword)
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this)
    }

    /**
     * Runs on the main thread. Any exception from switching pages is swallowed, which leaves the
     * current tab unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchChangeFragmentEvent(event: SearchChangeFragmentEvent) {
        try {
            viewPager.setCurrentItem(event.position)
        } catch (e: Exception) {
        }
    }
}
