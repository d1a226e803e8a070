/*
 * Builds a questions screen with one or two tabs. It reads the user id, tl_id and is_kol flag from
 * the fragment arguments. Both tabs come from the same ARouter route and differ only in the
 * arguments each gets. The pages go into a ViewPager that a SmartTabLayout drives.
 */
package com.dorvirex.author.ui.personal.qa

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.author.R
import java.util.ArrayList

class QAFragment : BaseFragment() {

    private lateinit var tabLayout: SmartTabLayout
    private lateinit var viewPager: ViewPager

    /**
     * If the arguments or the key are missing, this returns false, so only the first tab is added.
     */
    private fun isKol() = arguments?.getBoolean("is_kol") ?: false

    /**
     * With no arguments this returns an empty string, which is passed through to the second tab
     * unchanged.
     */
    private fun getTlId() = arguments?.getString("tl_id") ?: ""

    private fun getUserId() = arguments?.getString("id") ?: ""

    override fun setupImmersive(
        savedInstanceState: Bundle?,
        viewControl: ImmersiveHelper
    ) {
        // Must run before the findViewById calls below, since both views come from this layout.
        viewControl.setLayoutRes(R.layout.module_author_personal_qa)


        tabLayout = findViewById(R.id.tab_layout) as SmartTabLayout
        viewPager = findViewById(R.id.view_pager) as ViewPager

        // Falls back to an empty fragment when the route cannot be resolved
        val myQuestionsFragment =
            (ARouter.getInstance().build("/question/QsCommonFragment")
                .navigation() ?: Fragment()) as Fragment

        myQuestionsFragment.let {
            val args = Bundle()
            args.putString("id", getUserId())
            // The first tab always gets an empty tl_id and isPersonal false, whatever this
            // fragment received.
            args.putString("tl_id", "")
            args.putBoolean("isPersonal", false)
            it.arguments = args
        }


        val tlAnswersFragment =
            (ARouter.getInstance().build("/question/QsCommonFragment")
                .navigation() ?: Fragment()) as Fragment

        // This tab is built and given the real tl_id and isPersonal true even when is_kol is false
        // and it is never shown.
        tlAnswersFragment.let {
            val args = Bundle()
            args.putString("id", getUserId())
            args.putString("tl_id", getTlId())
            args.putBoolean("isPersonal", true)
            it.arguments = args
        }


        // Pager
        val pagerItems = ArrayList<PagerItem>()
        pagerItems.add(PagerItem(myQuestionsFragment, "提问"))
        // The answers tab is added only when is_kol is true, giving two tabs instead of one.
        if (isKol()) {
            pagerItems.add(PagerItem(tlAnswersFragment, "回答"))
        }

        val pagerAdapter =
            ViewPagerAdapterFactory.createAdapter(childFragmentManager, pagerItems)

        // Keeps every page alive: two items give a limit of 1. One item gives 0, which ViewPager
        // raises to its minimum of 1.
        viewPager.offscreenPageLimit = pagerItems.size - 1
        viewPager.adapter = pagerAdapter
        // Runs after the adapter is set because the tabs are built from that adapter's pages and
        // titles.
        tabLayout.setViewPager(viewPager)
    }

}
