/*
 * Shows one news item per row of a day's nested list, with HTML content clamped to four ellipsized
 * lines until tapped. A tap animates the line limit toward the other state, flips the item's
 * isExpand flag in the backing list and rebinds the row. The rebind then reapplies maxLines and
 * ellipsize from the flipped flag.
 */
package com.dorvirex.newinformation.ui.daily

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.util.TextAnimUtils
import com.dorvirex.api.module.newinformation.entity.DailyEntity
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.newinformation.R

class DailyTitleContentAdapter(data: List<DailyEntity.DailyNewListEntity>) :
    BaseQuickAdapter<DailyEntity.DailyNewListEntity, BaseViewHolder>(R.layout.module_newinformation_daily_item_content, data) {

    /**
     * Shared by all rows, so a tap on any row cancels an animation still running on another.
     */
    private var expandAnimator: ValueAnimator? = null

    override fun convert(helper: BaseViewHolder, item: DailyEntity.DailyNewListEntity?) {
        val title = helper.getView<TextView>(R.id.tv_title)
        title.text = item!!.title
        val content = helper.getView<TextView>(R.id.tv_content)
        // Empty or null content hides the text view, but it is still bound below.
        if (TextUtils.isEmpty(item.content)) {
            content.visibility = View.GONE
        } else {
            content.visibility = View.VISIBLE
        }
        HtmlUtils.showNormalizedHtml(content, item.content)
        content.maxLines = if (item.isExpand) Int.MAX_VALUE else 4
        content.ellipsize = if (!item.isExpand) TextUtils.TruncateAt.END else null
        content.setOnClickListener {
            val i = if (item.isExpand) 4 else Int.MAX_VALUE
            expandAnimator?.cancel()
            expandAnimator = TextAnimUtils.animateMaxLines(content, i)
            mData[helper.layoutPosition].isExpand = !item.isExpand
            notifyItemChanged(helper.layoutPosition)
        }
    }
}
