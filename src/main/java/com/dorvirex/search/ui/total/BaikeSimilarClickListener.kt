/*
 * Handles item clicks in a BaseQuickAdapter list. It reads the string at the clicked position from
 * the TabListAdapter it was given and opens /baike/BaiKeDetailActivity with that string under
 * "name".
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.TabListAdapter

class BaikeSimilarClickListener(private val tabAdapter: TabListAdapter): BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        position: Int
    ) {
           // The adapter passed to this callback is ignored and the item is read from tabAdapter.
           // If the item at that position is null, the click does nothing.
           if (tabAdapter.getItem(position)!=null){
            val bundle= Bundle()
            bundle.putString("name",tabAdapter.getItem(position)!!)
            ARouter.getInstance().build("/baike/BaiKeDetailActivity").with(bundle).navigation()
        }

    }

}
