package com.dorvirex.my.ui.question.tab4

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Stateless singleton, so one instance can serve every adapter that registers it.
 */
internal object ItemClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, i: Int) {
        // Clicks on the whole item do nothing; only the look button navigates
    }
}
