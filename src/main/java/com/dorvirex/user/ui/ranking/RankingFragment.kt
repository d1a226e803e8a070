/*
 * Shows one ranking list in a RecyclerView, under a header that names the list kind. The kind
 * comes from the "type" argument: 1 selects the TLBC list with formatted counts, and any other
 * value selects the other list. setupImmersive sets the layout, then the RecyclerView, then
 * attaches the adapter and the header. setData replaces the rows held in mList.
 */
package com.dorvirex.user.ui.ranking

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.dorvirex.api.module.user.entity.RankingEntity
import com.dorvirex.user.R

class RankingFragment : BaseFragment() {

    private lateinit var mRecycleView: RecyclerView
    // Built with the fragment, not its view, so a result that arrives before the view keeps its rows.
    private val mList: MutableList<RankingEntity.Item> = mutableListOf()
    /**
     * Created on first use, from either initAdapter or setData, and it reads the type argument at
     * that moment, so the arguments must already be set.
     */
    private val mAdapter: RankingAdapter by lazy { RankingAdapter(getType() == 1, mList) }

    private fun initAdapter() {
        mRecycleView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
        }
        // Inflated against the RecyclerView without attaching, so its layout params fit the list
        // while the adapter adds it as a header.
        val headerView = layoutInflater.inflate(R.layout.module_user_ranking_header, mRecycleView, false)
        val typeTv = headerView.findViewById<AppCompatTextView>(R.id.type_tv)
        typeTv.text = if (getType() == 1)"TLBC"  else "绿钻"
        mAdapter.addHeaderView(headerView)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL

        mRecycleView = contentView.findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = layoutManager
    }

    /**
     * Returns 2 when no arguments are set; arguments without a "type" key give 0, which also
     * selects the non-TLBC display.
     */
    private fun getType(): Int {
        val arguments = arguments
        if (arguments != null) {
            return arguments.getInt("type")
        }
        return 2
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // Must run before initAdapter, which assigns the adapter to mRecycleView.
        initRecyclerView()
        initAdapter()
    }

    /**
     * May run before setupImmersive: the rows are kept and shown once the list view is attached.
     */
    fun setData(data: MutableList<RankingEntity.Item>) {
        mList.clear()
        mList.addAll(data)
        mAdapter.notifyDataSetChanged()
    }

}
