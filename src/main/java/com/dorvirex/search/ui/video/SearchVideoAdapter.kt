/*
 * Binds each search-result video entity into a list row: title, author, relative audit time, view
 * count and thumbnail. The title color shows whether the item's id is already in
 * ReaderHistoryCache. Tapping a row opens the video detail page, records the id in that cache,
 * then rebinds the row so convert picks the read color on the next pass.
 */
package com.dorvirex.search.ui.video

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.setOnDebounceClickAction
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.information.entity.SearchVideoListEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.search.R

/**
 * The given list is handed to BaseQuickAdapter as its data, and every row inflates the common
 * video item layout.
 */
class SearchVideoAdapter(data: List<SearchVideoListEntity>) :
    BaseQuickAdapter<SearchVideoListEntity, BaseViewHolder>(
        R.layout.module_information_common_video_item,
        data
    ) {

    // The keyword is not used by this adapter.
    fun setKeyword(keyWord: String) {
    }

    override fun convert(helper: BaseViewHolder, item: SearchVideoListEntity) {
        // The click handler is set anew on every bind, so it captures the item currently shown in
        // this reused holder.
        helper.getView<View>(R.id.item_layout).setOnDebounceClickAction {
            AppRouter.openWebUrl(WebUrls.videoDetailUrl(item.s_id))
            ReaderHistoryCache.getInstance().addReaderId(item.s_id)
            // Rebinding after the id is stored makes the history check below return true, which
            // switches the title to the hint color.
            notifyItemChanged(helper.layoutPosition)
        }
        // Read items get the hint color and others get the title color; both branches set a color
        // because a recycled holder keeps the previous row's color.
        if (ReaderHistoryCache.getInstance()
                .hasReaderId(item.s_id)
        ) {
            helper.getView<AppCompatTextView>(R.id.title_tv).setTextColor(
                DisplayUtils.getColorCompat(
                    mContext,
                    R.color.lib_base_hint
                )
            )
        } else {
            helper.getView<AppCompatTextView>(R.id.title_tv).setTextColor(
                DisplayUtils.getColorCompat(
                    mContext,
                    R.color.lib_base_title
                )
            )
        }
        helper.getView<AppCompatTextView>(R.id.title_tv).setText(item.title)
        helper.getView<AppCompatTextView>(R.id.author_tv).setText(item.user_name)
        helper.getView<AppCompatTextView>(R.id.time_tv)
            .setText(DateUtils.formatRelative(item.audit_time_ts))
        // A scan_num of 0 or less hides the counter with GONE, so it takes no space; the visible
        // branch restores visibility because holders are reused.
        if (item.scan_num > 0) {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility =
                View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.hot_tv).setText(
                NumberFormatter.formatCount(item.scan_num)
            )
        } else {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility =
                View.GONE
        }
        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))
    }
}
