/*
 * Shows a two-column grid of industry entries, filtered by a two-level class choice that the user
 * picks from a dimmed drop-down popup. The selected upper and child class ids are kept in the tags
 * of classTv1 and classTv2, and the presenter reads them back through getIndustryName and
 * getIndustryId. Start-up fetches the classes, showIndustryClasses picks an initial selection and
 * calls refresh, and further pages arrive through the adapter's load-more listener. Before each
 * refresh, load-more is switched off, and hideLoading or showIndustryName switches it back on.
 * Scrolling past 200 px swaps the toolbar and status bar between a light and a dark look.
 */
package com.dorvirex.industry.ui.server

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.ext.getColorCompat
import com.dorvirex.api.module.industry.entity.IndustryClassEntity
import com.dorvirex.api.module.industry.entity.IndustryEntity
import com.dorvirex.industry.R
import com.dorvirex.industry.databinding.ModuleIndustryActivityServerBinding
import com.dorvirex.industry.presenter.IndustryServerPresenter

@Route(path = "/industry/IndustryServerActivity")
class IndustryServerActivity : ToolbarMvpActivity<IndustryServerView, IndustryServerPresenter2>(), IndustryServerView {

    private lateinit var viewBinding: ModuleIndustryActivityServerBinding
    /**
     * Created in initAdapter over the presenter's own industries list, so it shows the rows the
     * presenter adds through showIndustries.
     */
    private lateinit var adapter: IndustryServerAdapter

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
        toolbarHelper.setToolbarBackground(0)
        toolbarHelper.setTitle("产业区块链")
        toolbarHelper.setTitleColor(getColorCompat(R.color.lib_base_white))
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The binding must be inflated before initLayoutAndScroll and initAdapter, because both
        // use viewBinding.
        viewBinding = ModuleIndustryActivityServerBinding.inflate(layoutInflater)
        viewControl.setImmersiveOnly(true)
        viewControl.setLightStatusBar(false)
        viewControl.setContentView(viewBinding.root)

        initLayoutAndScroll()
        initAdapter()

        // Both tags start as an empty string so that the String casts in getIndustryName and
        // getIndustryId hold before any class is chosen.
        viewBinding.classTv1.tag = ""
        viewBinding.classTv2.tag = ""
        viewBinding.titleTv.text = "产业区块链-行业解决方案"
        viewBinding.classLayout.visibility = View.VISIBLE
        viewBinding.classLayout.setOnClickListener {
            // The popup's second list opens on the children of the first class, so a click does
            // nothing until classes are loaded and that first class has children.
            val classList = presenter.getIndustryClasses()
            if (classList.isNullOrEmpty() || classList[0].class_list.isNullOrEmpty()) {
                return@setOnClickListener
            }
            showClassPopup(it, classList)
        }

        // Load-more stays off until the first refresh finishes and hideLoading turns it on.
        adapter.setEnableLoadMore(false)
        presenter.fetchIndustryClasses()
    }

    /**
     * Records which toolbar look is applied, so the toolbar is restyled only when y crosses 200
     * and not on every scroll event.
     */
    private var scrolledDown = false
    private fun initLayoutAndScroll() {
        // A GridLayoutManager is a LinearLayoutManager subclass, so the vertical orientation
        // setter applies; the 2 is the column count.
        val layoutManager: LinearLayoutManager = GridLayoutManager(this@IndustryServerActivity, 2)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        viewBinding.recycleView.layoutManager = layoutManager
        // With y going 150 → 250 → 300, only the step to 250 flips scrolledDown and applies the
        // white bar, dark back icon and light status bar; returning below 200 restores the
        // transparent look.
        viewBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, x, y, oldx, oldy ->
            if (y < 200) {//距离最上面的距离
                if (scrolledDown) {
                    scrolledDown = false
                    immersiveHelper.setLightStatusBar(false)
                    toolbarHelper.setBarBackground(getColorCompat(R.color.lib_base_transport))
                    toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
                    toolbarHelper.setTitleColor(getColorCompat(R.color.lib_base_white))
                }
            } else {
                if (!scrolledDown) {
                    scrolledDown = true
                    immersiveHelper.setLightStatusBar(true)
                    toolbarHelper.setBarBackground(getColorCompat(R.color.lib_base_white))
                    toolbarHelper.setBackIcon(R.drawable.actionbar_black_back)
                    toolbarHelper.setTitleColor(getColorCompat(R.color.lib_base_title))
                }
            }
        })
    }

    private fun initAdapter() {
        adapter = IndustryServerAdapter(presenter.getIndustries())
        viewBinding.recycleView.adapter = adapter
        // Asks for the next page when one item is left below the visible area.
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.fetchIndustries()
        }, viewBinding.recycleView)
    }

    /**
     * Used as the empty state of the list: the hint text is shown, or a default text when the hint
     * is empty.
     */
    override fun showToast(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iv: AppCompatImageView = emptyView.findViewById(R.id.empty_iv)
        val tv: AppCompatTextView = emptyView.findViewById(R.id.empty_tv)
        iv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            tv.text = "暂无数据"
        } else {
            tv.text = hint
        }
        emptyView.setOnClickListener {
            // 当显示空视图的时候，点击重试
            adapter.setEnableLoadMore(false)
            // A retry tap refetches the classes if they were never loaded, because refresh needs a
            // selected class; otherwise it only reloads the industries for the current selection.
            if (presenter.getIndustryClasses() == null) {
                presenter.fetchIndustryClasses()
            } else {
                presenter.refresh()
            }
        }
        adapter.setEmptyView(emptyView)
    }

    /**
     * Upper and child class ids passed in the intent extras win over the loaded list; without both
     * of them, the first class and its first child are selected.
     */
    override fun showIndustryClasses(list: List<IndustryClassEntity>) {
        val supperId = getExtraOrDefault("supperClassId", "")
        val name = getExtraOrDefault("supperName", "")
        val childId = getExtraOrDefault("classId", "")
        val childName = getExtraOrDefault("name", "")
        if (!supperId.isNullOrEmpty() && !childId.isNullOrEmpty()) {
            viewBinding.classTv1.text = name
            viewBinding.classTv1.tag = supperId
            viewBinding.classTv2.text = childName
            viewBinding.classTv2.tag = childId
            adapter.setEnableLoadMore(false)
            presenter.refresh()
            return
        }
        if (list.isNotEmpty()) {
            val item = list[0]
            viewBinding.classTv1.text = item.name
            viewBinding.classTv1.tag = item.upper_class_id
            // If the first class has no children, no selection is made and refresh is not called.
            if (!item.class_list.isNullOrEmpty()) {
                val item2 = item.class_list!![0]
                viewBinding.classTv2.text = item2.name
                viewBinding.classTv2.tag = item2.class_id
                adapter.setEnableLoadMore(false)
                presenter.refresh()
            }
        }
    }


    private fun showClassPopup(view: View, classList: List<IndustryClassEntity>) {
        if (classList.isNullOrEmpty()) {
            return
        }
        val selectedClass = classList[0].class_list
        if (selectedClass.isNullOrEmpty()) {
            return
        }

        val inflate = layoutInflater.inflate(R.layout.module_industry_class_menu, null)
        val recycleView1 = inflate.findViewById<RecyclerView>(R.id.class_recycle_view1)
        val recycleView2 = inflate.findViewById<RecyclerView>(R.id.class_recycle_view2)
        // The last argument makes the popup focusable, so back presses and outside touches dismiss
        // it.
        val popupWindow = PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        // Undoes the 0.6 alpha and the dim flag set after showAsDropDown, however the popup is
        // closed.
        popupWindow.setOnDismissListener {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 1f
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = lp
        }
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(view, 0, 0)


        //改变Activity透明度
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = 0.6f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp


        //一级列表
        val classLayoutManager1 = LinearLayoutManager(this)
        classLayoutManager1.orientation = RecyclerView.VERTICAL
        recycleView1.layoutManager = classLayoutManager1

        // The second-level adapter starts with the first class's children, to match the guard that
        // rejected an empty child list.
        val classAdapter = IndustryServerClassAdapter(classList)
        val classAdapter2 = IndustryServerClassAdapter2(selectedClass)
        recycleView1.adapter = classAdapter
        classAdapter.setOnItemClickListener(ClassItemClickListener(classAdapter, classAdapter2, classList))

        //二级列表
        val childLayoutManager = LinearLayoutManager(this)
        childLayoutManager.orientation = RecyclerView.VERTICAL
        recycleView2.layoutManager = childLayoutManager
        recycleView2.adapter = classAdapter2
        // Reads the first-level row from classAdapter.selectedPosition, which
        // ClassItemClickListener updates, so the stored upper class matches the list whose child
        // was tapped.
        classAdapter2.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val cls = classAdapter2.getItem(position)
            if (cls != null) {
                viewBinding.classTv1.text = classList[classAdapter.selectedPosition].name
                viewBinding.classTv1.tag = classList[classAdapter.selectedPosition].upper_class_id
                viewBinding.classTv2.text = cls.name
                viewBinding.classTv2.tag = cls.class_id
                this@IndustryServerActivity.adapter.setEnableLoadMore(false)

                presenter.refresh()
            }
            // Dismissing also runs the dismiss listener that restores the window's alpha.
            try {
                popupWindow.dismiss()
            } catch (e: Exception) {

            }
        })
    }

    /**
     * Re-enables load-more after a refresh and redraws the whole list.
     */
    override fun hideLoading() {
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Re-enables load-more so a later page request can still run after this message.
     */
    override fun showIndustryName(msg: String) {
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends the new page; loadMoreComplete allows another page request, while loadMoreEnd stops
     * further requests.
     */
    override fun showIndustries(hasMore: Boolean, newData: List<IndustryEntity>) {
        adapter.addData(newData)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    /**
     * Marks the current load-more as failed and shows the message.
     */
    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }


    /**
     * Handles a first-level tap: it stores the position and replaces the second-level rows with
     * that class's children, or with an empty list when it has none.
     */
    private class ClassItemClickListener(private val classAdapter: IndustryServerClassAdapter, private val classAdapter2: IndustryServerClassAdapter2, private val classList: List<IndustryClassEntity>) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val item = classAdapter.getItem(position)
            if (item != null) {
                classAdapter.selectedPosition = position
                val ls2 = classList[position].class_list
                classAdapter2.setNewData(ls2 ?: emptyList())
            }
        }

    }


    /**
     * Returns the upper class id stored in classTv1's tag, not the displayed name.
     */
    override fun getIndustryName(): String {
        return viewBinding.classTv1.tag as String
    }

    /**
     * Returns the child class id stored in classTv2's tag.
     */
    override fun getIndustryId(): String {
        return viewBinding.classTv2.tag as String
    }


    override fun createPresenter(): IndustryServerPresenter2 {
        return IndustryServerPresenter()
    }
}
