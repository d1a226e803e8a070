/*
 * Hosts the question section's home screen: a header with search and two entries to the question
 * editor, plus four tabbed child pages in a pager that cannot be swiped. setupImmersive sets the
 * layout, binds views and wires clicks, while the pager and tabs are only built when onLazyLoad
 * runs. Choosing a tab restyles the tab labels and hides the top line on the last page. The
 * fragment stays on the event bus from setupImmersive until onDetach, so a KOL event can jump to
 * the fourth page. It passes data-change notices to the current child page, but only while it is
 * itself visible.
 */
package com.dorvirex.question.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.view.viewpager.OverViewPager
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.data.DataObserver
import com.dorvirex.data.event.KolFragmentEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.question.R
import com.dorvirex.question.ui.circle.QsCircleFragment
import com.dorvirex.question.ui.kol.QuestionKolFragment
import com.dorvirex.question.ui.recommend.QsRecommendedFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/question/QuestionFragment")
class QuestionFragment : BaseFragment(), View.OnClickListener, DataObserver {

    private lateinit var searchIv: AppCompatImageView
    private lateinit var questionIv: AppCompatImageView
    private lateinit var submitBtn: AppCompatImageView
    private lateinit var topLineView: View
    private lateinit var tabLayout: SmartTabLayout
    private lateinit var viewPager: OverViewPager
    private val fragments = ArrayList<Fragment>()

    override fun setupImmersive(savedState: Bundle?, viewControl: ImmersiveHelper) {
        // Registration here is undone in onDetach, and the handler below uses viewPager, which
        // gets its adapter only after onLazyLoad.
        EventBusHelper.register(this)

        // The layout has to be set before the findViewById calls below, because they look up views
        // inside it.
        viewControl.setLayoutRes(R.layout.module_question_fragment_question)

        // Pad the root below the status bar when a theme image is configured
        val hasTheme = !AppCacheManager.getInstance().launcherConfig.theme_img_url.isNullOrEmpty()
        if (hasTheme) {
            viewControl.padTopForStatusBar(findViewById(R.id.root_view))
        }

        searchIv = findViewById(R.id.question_search_iv)
        questionIv = findViewById(R.id.question_iv)
        submitBtn = findViewById(R.id.submit_btn)
        topLineView = findViewById<View>(R.id.top_line_view)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        searchIv.setOnClickListener(this)
        questionIv.setOnClickListener(this)
        submitBtn.setOnClickListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun kolFragmentEvent(event: KolFragmentEvent) {
        try {
            // Index 3 is the fourth fragment added in setupViewPager, the KOL page. Any exception
            // from the pager is swallowed, so a failed jump leaves the current page as it is.
            viewPager.setCurrentItem(3, false)
        } catch (_: Exception) {
        }
    }

    /**
     * question_iv and submit_btn run the same nested checks, so the editor opens only if the login
     * check runs its block and the verification check then runs its own.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.question_search_iv -> {
                val bundle = Bundle().apply {
                    // The search screen reads this int under the key searchType.
                    putInt("searchType", 0)
                }
                ARouter.getInstance()
                    .build("/search/SearchActivity")
                    .with(bundle)
                    .navigation()
            }

            R.id.question_iv -> {
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(context) {
                        ARouter.getInstance().build("/question/QsEditActivity").navigation()
                    }
                }
            }

            R.id.submit_btn -> {
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(context) {
                        ARouter.getInstance().build("/question/QsEditActivity").navigation()
                    }
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this)
    }

    /**
     * The pager is built here rather than in setupImmersive, so the child pages are created only
     * when BaseFragment starts the lazy load.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        setupViewPager()
    }

    private fun setupViewPager() {
        val recommendFragment = QsRecommendedFragment()
        // If the router returns null, a plain Fragment takes its place. A non-null result must be
        // a Fragment or the cast throws. The level argument is set on whichever fragment results.
        val commonFragment =
            ((ARouter.getInstance().build("/question/QsCommonFragment").navigation()
                ?: Fragment()) as Fragment).also { fragment ->
                fragment.arguments = Bundle().apply { putInt("level", 1) }
            }
        val circleFragment = QsCircleFragment()
        val kolFragment = QuestionKolFragment()

        // The order of this list must match the order of items below, because selectTab,
        // kolFragmentEvent and onDataChanged all look pages up by index.
        fragments.add(recommendFragment)
        fragments.add(commonFragment)
        fragments.add(circleFragment)
        fragments.add(kolFragment)

        val items = listOf(
            PagerItem(recommendFragment, "推荐"),
            PagerItem(commonFragment, "最新"),
            PagerItem(circleFragment, "圆桌"),
            PagerItem(kolFragment, "KOL")
        )

        val adapter = ViewPagerAdapterFactory.createAdapter(childFragmentManager, items)
        viewPager.enableScroll = false
        // With four pages the limit is 3, so every page stays alive once it is created. Since
        // scrolling is off, pages change only through tab taps or setCurrentItem.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.adapter = adapter
        tabLayout.setViewPager(viewPager)

        // The listener is set on the tab layout, which passes on page events from the pager it was
        // just bound to.
        tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) = selectTab(position)
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // The first tab is styled directly here instead of waiting for a page-change callback.
        selectTab(0)
        applyTabGravity()
    }

    private fun applyTabGravity() {
        // This loop assumes one tab per fragment, and tabs that are not TextViews are skipped.
        for (i in fragments.indices) {
            val tab = tabLayout.getTabAt(i)
            if (tab is TextView) {
                tab.gravity = Gravity.BOTTOM
            }
        }
    }

    private fun selectTab(index: Int) {
        // If the selected tab is not a TextView, no label is restyled at all and only the top line
        // below is updated.
        val selectedTextView = tabLayout.getTabAt(index) as? TextView

        if (selectedTextView != null) {
            for (i in fragments.indices) {
                if (i == index) {
                    selectedTextView.textSize = 18f
                    selectedTextView.paint.isFakeBoldText = true
                } else {
                    val itemTextView = tabLayout.getTabAt(i) as? TextView
                    itemTextView?.apply {
                        textSize = 14f
                        paint.isFakeBoldText = false
                    }
                }
            }
        }

        // Selecting index 3 (KOL) hides the line, and indices 0 to 2 show it.
        topLineView.visibility = if (index == 3) View.GONE else View.VISIBLE
    }

    override fun onDataChanged() {
        // The notice is forwarded only when all three flags are true. A current child that is not
        // a DataObserver is ignored.
        if (viewCreated && resumed && userVisible) {
            (fragments[viewPager.currentItem] as? DataObserver)?.onDataChanged()
        }
    }
}
