/*
 * Shows the signed-in user's question and answer lists as ViewPager pages under a row of up to
 * four custom tabs, with the tab set chosen by the session user's is_kol flag. setupImmersive
 * inflates the layout, binds every view, builds the pager and then calls onRefresh. onRefresh
 * fetches counts and red-point flags from the repository, and applyRedPointData writes them into
 * the tab titles and dots. Tab highlighting always uses the four-tab indices 0 to 3, so the
 * two-page layout shifts page positions by 2 before highlighting.
 */
package com.dorvirex.my.ui.question

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.ToastUtils
import com.lib.base.view.viewpager.FragmentAdapterFactory
import com.lib.base.view.viewpager.FragmentItem
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.my.entity.CheckQuestionRedPointEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.store.UserSession
import com.dorvirex.my.R
import com.dorvirex.my.ui.question.tab1.MyQuestionTabFragment1
import com.dorvirex.my.ui.question.tab2.MyQuestionTabFragment2
import com.dorvirex.my.ui.question.tab3.MyQuestionTabFragment3
import com.dorvirex.my.ui.question.tab4.MyQuestionTabFragment4

/**
 * 我的提问 回答
 */
@Route(path = "/my/MyQuestionActivity")
class MyQuestionActivity : ToolbarActivity(), QuestionRefreshListener {
    /**
     * Doubles as the QuestionRefreshListener callback, so it can run again after setup to reload
     * titles and dots. A success body is applied only when its code is 200; any other code, or a
     * transport error, just shows the message as a toast and leaves the tabs unchanged.
     */
    override fun onRefresh() {
        repository.checkQuestionRedPoint(1,object : ResponseObserver<CheckQuestionRedPointEntity>() {
            override fun success(data:CheckQuestionRedPointEntity) {
                if (data.code == 200) {
                    applyRedPointData(data)
                }else {
                    ToastUtils.show(data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                ToastUtils.show(msg)
            }
        })
    }
    /**
     * One repository instance serves every refresh and is released by unSubscribe in onDestroy.
     */
    private val repository: MyRepositoryV2 = MyRepositoryV2()
    /**
     * Tab containers act as click targets for paging and are shown or hidden per user type in
     * applyRedPointData.
     */
    private lateinit var tab1: View
    private lateinit var tab2: View
    private lateinit var tab3: View
    private lateinit var tab4: View
    /**
     * Red dots toggle between VISIBLE and INVISIBLE, so a hidden dot still keeps its space in the
     * tab.
     */
    private lateinit var redPointTv1: View
    private lateinit var redPointTv2: View
    private lateinit var redPointTv3: View
    private lateinit var redPointTv4: View
    private lateinit var titleTv1: AppCompatTextView
    private lateinit var titleTv2: AppCompatTextView
    private lateinit var titleTv3: AppCompatTextView
    private lateinit var titleTv4: AppCompatTextView
    /**
     * Only the selected tab's underline is VISIBLE; the others are GONE.
     */
    private lateinit var underlineView1: View
    private lateinit var underlineView2: View
    private lateinit var underlineView3: View
    private lateinit var underlineView4: View
    private lateinit var viewPager: ViewPager
    /**
     * Filled once in initViewPager; the order of the items sets the page positions.
     */
    private val fragmentItems: MutableList<FragmentItem> = mutableListOf()
    /**
     * Takes a tab index (0 to 3), not a pager position. The matching title gets the accent colour
     * and its underline is shown, while every other tab gets the hint colour and a GONE underline.
     * For example, index 2 highlights tab3 only; a value outside 0 to 3 leaves no tab highlighted.
     */
    private fun updateTabSelection(index: Int) {
        titleTv1.setTextColor(resources.getColor(if (index == 0) R.color.lib_base_app_002FA1 else R.color.lib_base_hint))
        titleTv2.setTextColor(resources.getColor(if (index == 1) R.color.lib_base_app_002FA1 else R.color.lib_base_hint))
        titleTv3.setTextColor(resources.getColor(if (index == 2) R.color.lib_base_app_002FA1 else R.color.lib_base_hint))
        titleTv4.setTextColor(resources.getColor(if (index == 3) R.color.lib_base_app_002FA1 else R.color.lib_base_hint))

        underlineView1.visibility = if (index == 0) View.VISIBLE else View.GONE
        underlineView2.visibility = if (index == 1) View.VISIBLE else View.GONE
        underlineView3.visibility = if (index == 2) View.VISIBLE else View.GONE
        underlineView4.visibility = if (index == 3) View.VISIBLE else View.GONE
    }
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_my_answer1))
    }

    /**
     * The layout must be set before the findViewById calls, and all lateinit views must be bound
     * before initViewPager and onRefresh touch them, or accessing them throws.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_my_activity_question)
        tab1 = findViewById(R.id.tab1)
        tab2 = findViewById(R.id.tab2)
        tab3 = findViewById(R.id.tab3)
        tab4 = findViewById(R.id.tab4)
        redPointTv1 = findViewById(R.id.red_point_tv1)
        redPointTv2 = findViewById(R.id.red_point_tv2)
        redPointTv3 = findViewById(R.id.red_point_tv3)
        redPointTv4 = findViewById(R.id.red_point_tv4)
        titleTv1 = findViewById(R.id.title_tv1)
        titleTv2 = findViewById(R.id.title_tv2)
        titleTv3 = findViewById(R.id.title_tv3)
        titleTv4 = findViewById(R.id.title_tv4)
        underlineView1 = findViewById(R.id.underline_view1)
        underlineView2 = findViewById(R.id.underline_view2)
        underlineView3 = findViewById(R.id.underline_view3)
        underlineView4 = findViewById(R.id.underline_view4)
        viewPager = findViewById(R.id.view_pager)

        initViewPager()
        onRefresh()
    }

    private fun initViewPager() {

        // A user with is_kol == 1 gets four pages, where page position equals tab index. Any other
        // value gets only the third and fourth fragments.
        if (UserSession.getInstance().getUserInfo().is_kol == 1) {
            fragmentItems.add(FragmentItem(MyQuestionTabFragment1()))
            fragmentItems.add(FragmentItem(MyQuestionTabFragment2()))
            fragmentItems.add(FragmentItem(MyQuestionTabFragment3()))
            fragmentItems.add(FragmentItem(MyQuestionTabFragment4()))
            val adapter: PagerAdapter = FragmentAdapterFactory.createAdapter(supportFragmentManager, fragmentItems)
            // A limit of size - 1 keeps every page alive: 3 for four pages and 1 for two.
            viewPager.offscreenPageLimit = fragmentItems.size - 1
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
                override fun onPageSelected(position: Int) {
                    updateTabSelection(position)
                }
                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // The page listener only reacts to page changes, so the first tab's highlight is set
            // directly.
            updateTabSelection(0)
            // Clicking a tab jumps straight to the page with the same index.
            tab1.setOnClickListener {
                viewPager.currentItem = 0
            }
            tab2.setOnClickListener {
                viewPager.currentItem = 1
            }
            tab3.setOnClickListener {
                viewPager.currentItem = 2
            }
            tab4.setOnClickListener {
                viewPager.currentItem = 3
            }
        }else {
            // In this branch fragment 3 sits at page 0 and fragment 4 at page 1. tab1 and tab2 get
            // no click listeners.
            fragmentItems.add(FragmentItem(MyQuestionTabFragment3()))
            fragmentItems.add(FragmentItem(MyQuestionTabFragment4()))
            val adapter: PagerAdapter = FragmentAdapterFactory.createAdapter(supportFragmentManager, fragmentItems)
            viewPager.offscreenPageLimit = fragmentItems.size - 1
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
                override fun onPageSelected(position: Int) {
                    // Only tabs 3 and 4 exist here, so pages map to tab indices 2 and 3
                    updateTabSelection(position + 2)
                }
                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Page 0 here corresponds to tab index 2, so tab3 starts highlighted.
            updateTabSelection(2)
            // The tab index minus 2 gives the page: tab3 opens page 0 and tab4 opens page 1.
            tab3.setOnClickListener {
                viewPager.currentItem = 0
            }
            tab4.setOnClickListener {
                viewPager.currentItem = 1
            }
        }
    }

    /**
     * Reads is_kol again to decide which tabs to show, matching the branch taken in initViewPager.
     * Each shown title becomes its label plus the count in brackets; for example, problems_count 5
     * gives "提问(5)". A dot is shown only when its hot flag equals 1.
     */
    private fun applyRedPointData(entity: CheckQuestionRedPointEntity) {
        if (UserSession.getInstance().getUserInfo().is_kol == 1) {
            tab1.visibility = View.VISIBLE
            tab2.visibility = View.VISIBLE
            tab3.visibility = View.VISIBLE
            tab4.visibility = View.VISIBLE
            titleTv1.text = "邀请" + "(" + entity.invite_count + ")"
            titleTv2.text = "回答" + "(" + entity.answer_count + ")"
            titleTv3.text = "提问" + "(" + entity.problems_count + ")"
            titleTv4.text = "围观" + "(" + entity.onlooker_count + ")"
            redPointTv1.visibility = if (entity.invite_hot == 1) View.VISIBLE else View.INVISIBLE
            // The answer tab's dot is hidden whatever the response holds.
            redPointTv2.visibility = View.INVISIBLE
            redPointTv3.visibility = if (entity.problems_hot == 1) View.VISIBLE else View.INVISIBLE
            redPointTv4.visibility = if (entity.onlooker_hot == 1) View.VISIBLE else View.INVISIBLE
        }else{
            // GONE takes the first two tabs out of the row, leaving only the tabs that match the
            // two pages.
            tab1.visibility = View.GONE
            tab2.visibility = View.GONE
            tab3.visibility = View.VISIBLE
            tab4.visibility = View.VISIBLE
            titleTv3.text = "提问" + "(" + entity.problems_count + ")"
            titleTv4.text = "围观" + "(" + entity.onlooker_count + ")"
            redPointTv1.visibility = View.INVISIBLE
            redPointTv2.visibility = View.INVISIBLE
            redPointTv3.visibility = if (entity.problems_hot == 1) View.VISIBLE else View.INVISIBLE
            redPointTv4.visibility = if (entity.onlooker_hot == 1) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy() so the repository's pending requests are released when
        // the activity is destroyed.
        repository.unSubscribe()
    }
}
