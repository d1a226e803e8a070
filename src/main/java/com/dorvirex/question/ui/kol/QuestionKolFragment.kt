/*
 * Builds a tab strip with one KolListFragment page per domain from the cached launcher config. It
 * also lets the user jump between pages through a bottom dialog that lists the same titles. Tabs
 * are built only on lazy load, where three parallel lists (fragments, titles, domain ids) are
 * refilled in step so that one index refers to the same domain in each. The search flag read from
 * this fragment's own arguments is copied to every child page. Data-change notices are passed on
 * only to the page on screen.
 */
package com.dorvirex.question.ui.kol

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.TabListAdapter
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.data.DataObserver
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.question.R

/**
 * KOL列表界面
 */
class QuestionKolFragment : BaseFragment(), View.OnClickListener, DataObserver {
    /**
     * Kept index-aligned with titles and domainIds; the ViewPager's current position indexes all
     * three lists.
     */
    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String>()
    private val domainIds = arrayListOf<String>()
    private lateinit var tabIv: AppCompatImageView
    private lateinit var tabLayout: SmartTabLayout
    private lateinit var viewPager: androidx.viewpager.widget.ViewPager

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_question_kol)
        tabIv = findViewById(R.id.tab_iv)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        tabIv.setOnClickListener(this)
    }

    private fun initTabs() {
        // Clearing first lets a repeated lazy load rebuild the tabs without duplicate entries.
        fragments.clear()
        titles.clear()
        domainIds.clear()
        AppCacheManager.getInstance().launcherConfig.domain_list?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    // A domain whose name is null or empty is skipped in all three lists. For
                    // example, names ["A", "", "B"] give two tabs carrying the ids of the first
                    // and third domains.
                    it[i].domain_name?.takeIf { it.isNotEmpty() }?.run {
                        fragments.add(KolListFragment())
                        titles.add(this)
                        domainIds.add(it[i].domain_id)
                    }
                }
            }
        }
        // Each child receives its own domain id and this fragment's search flag before it is
        // wrapped as a page with its title.
        val pagerItems = fragments.mapIndexed { index, fragment ->
            Bundle().also {
                it.putString("domain_id", domainIds[index])
                it.putBoolean(
                    "isSearch",
                    isSearch()
                )
            }.run {
                fragment.arguments = this
            }
            PagerItem(fragment, titles[index])
        }
        // Keeps every tab page alive off screen. With zero or one tab the value is -1 or 0, which
        // ViewPager raises to its default of 1.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.adapter = ViewPagerAdapterFactory.createAdapter(
            childFragmentManager,
            pagerItems
        )
        tabLayout.setViewPager(viewPager)
    }

    /**
     * 是否是搜索界面
     */
    fun isSearch(): Boolean {
        // False when no arguments were set or the key is absent.
        return arguments?.getBoolean("isSearch") ?: false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tab_iv -> {
                // Passes the live tab lists, so the dialog shows exactly the tabs that are in the
                // pager.
                showTabDialog(titles, domainIds)
            }
        }
    }

    /**
     * 将模块名字弄成列表分类
     * 点击后更换到对应的模块界面
     */
    private fun showTabDialog(titles: List<String>, ids: List<String>) {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.module_information_tab_list, null)
        val dialog = DialogUtils.createBottomDialogWithGravity(
            context,
            root,
            true
        )
        DialogUtils.showSafely(context, dialog)
        // Dismissing the dialog triggers no further action here.
        dialog.setOnDismissListener(NoOpDismissListener)
        root.findViewById<AppCompatTextView>(R.id.tab_describe_tv)
            .setText("分类")
        root.findViewById<AppCompatImageView>(R.id.right_enter_iv)
            .setOnClickListener(DismissClickListener(dialog))
        // Lays the titles out four per row.
        val layoutManager = GridLayoutManager(context, 4).also {
            it.orientation = RecyclerView.VERTICAL
        }
        val recycleView: RecyclerView = root.findViewById(R.id.recycle_view)
        recycleView.layoutManager = layoutManager
        val currentItem = viewPager.currentItem
        // The adapter receives the pager's current position along with the titles.
        val tabAdapter = TabListAdapter(currentItem, titles)
        recycleView.adapter = tabAdapter
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            tabAdapter.getItem(position)?.run {
                DialogUtils.dismissSafely(dialog)
                // The bound check keeps the pager from being sent past its pages; the switch
                // happens without animation.
                if (position < fragments.size) {
                    viewPager.setCurrentItem(position, false)
                }
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        initTabs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onDataChanged() {
        // Forwarded only when the view exists and this fragment is resumed and visible, and only
        // to the selected child, if that child is itself a DataObserver.
        if (viewCreated && resumed && userVisible) {
            fragments.getOrNull(viewPager.currentItem)?.let {
                if (it is DataObserver) {
                    it.onDataChanged()
                }
            }
        }
    }

    /**
     * Closes the given dialog when the dialog's right arrow is tapped.
     */
    private class DismissClickListener(val dialog: BottomDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            DialogUtils.dismissSafely(dialog)
        }
    }

    private object NoOpDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
        }
    }

}
