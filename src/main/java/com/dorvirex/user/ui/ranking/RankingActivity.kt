/*
 * Shows two ranking lists in a tabbed ViewPager, one page per RankingFragment, and each fragment
 * learns its list kind from a "type" argument. setupImmersive binds the views, creates or reuses
 * the two fragments, hands them to the pager adapter and links the tab strip. It then asks the
 * presenter to load the rankings. The presenter answers through the RankingView callbacks, which
 * route each list to the fragment for its type.
 */
package com.dorvirex.user.ui.ranking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.api.module.user.entity.RankingEntity
import com.dorvirex.user.R
import com.dorvirex.user.presenter.RankingPresenter

@Route(path = "/user/RankingActivity")
class RankingActivity : ToolbarMvpActivity<RankingView, RankingPresenter2>(), RankingView {


    override fun createPresenter(): RankingPresenter2 = RankingPresenter()

    /**
     * After a recreation the fragment manager can already hold the fragments added earlier, and
     * matching them by their "type" argument keeps the activity's references pointing at those
     * restored instances.
     */
    private fun findRestoredFragment(type: Int): RankingFragment? =
            supportFragmentManager.fragments.filterIsInstance<RankingFragment>()
                    .firstOrNull { it.arguments?.getInt("type") == type }

    private lateinit var mTLBCFragment: RankingFragment
    private lateinit var mCalculateFragment: RankingFragment
    private lateinit var mTabLayout: SmartTabLayout
    private val fragmentTypes = mutableListOf<Class<out Fragment>>(
            RankingFragment::class.java, RankingFragment::class.java)
    private lateinit var mViewPager: ViewPager

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_ranking)
        mTabLayout = findViewById(R.id.tab_layout)
        mViewPager = findViewById(R.id.view_pager)
        // With two pages this gives a limit of 1, so the page beside the current one stays created
        // and both lists keep their views.
        mViewPager.offscreenPageLimit = fragmentTypes.size - 1
        mTLBCFragment = findRestoredFragment(1) ?: RankingFragment().also {
            val args = Bundle()
            args.putInt("type", 1)
            it.arguments = args
        }
        mCalculateFragment = findRestoredFragment(2) ?: RankingFragment().also {
            val args = Bundle()
            args.putInt("type", 2)
            it.arguments = args
        }

        mViewPager.adapter = ViewPagerAdapterFactory.createAdapter(
                supportFragmentManager,
                mutableListOf(
                        PagerItem(mTLBCFragment, "TLBC排行榜"),
                        PagerItem(mCalculateFragment, "绿钻排行榜")
                )
        )
        mTabLayout.setViewPager(mViewPager)
        presenter.loadRanking()
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_user_ranking))
    }

    /**
     * Replaces the rows of the type 2 fragment instead of appending to them, since setData clears
     * before adding.
     */
    override fun appendRankingList(data: MutableList<RankingEntity.Item>) {
        mCalculateFragment.setData(data)
    }

    override fun showRankingList(data: MutableList<RankingEntity.Item>) {
        // Fills the type 1 fragment, which is the first tab.
        mTLBCFragment.setData(data)
    }

}
