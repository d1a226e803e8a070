/*
 * Binds each article to a list row. The title is coloured by whether its s_id is in the reading
 * history and gets a VIP icon prefix when is_vip is 1. The row also shows the author, relative
 * time, read count and thumbnail. Every view is set in both branches because rows are reused for
 * other items.
 */
package com.dorvirex.vrxr.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.vrxr.R

class VRXRAdapter(data: MutableList<ArticleListEntity>) : BaseQuickAdapter<ArticleListEntity, BaseViewHolder>(R.layout.module_information_common_item, data) {

    override fun convert(helper: BaseViewHolder, item: ArticleListEntity) {

        // Articles already opened, which the fragment's click handler records, get the hint
        // colour; all others get the title colour.
        if (ReaderHistoryCache.getInstance().hasReaderId(item.s_id)) {
            helper.getView<AppCompatTextView>(R.id.title_tv)
                .setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_hint))
        } else {
            helper.getView<AppCompatTextView>(R.id.title_tv)
                .setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_title))
        }

        if (item.`is_vip` == 1) {
            // Two spaces are prepended so the span can replace index 0 with the icon while index 1
            // stays as a gap before the title.
            val string = SpannableString("  " + item.title)
            val drawable = mContext.getDrawable(R.drawable.ic_show_vip)!!
            // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are set
            // to the intrinsic size first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // 2: vertically centred
            val  imageSpan = ImageSpan(drawable, 2)
            string.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.getView<AppCompatTextView>(R.id.title_tv).text = string
        } else {
            val string = SpannableString(item.title)
            helper.getView<AppCompatTextView>(R.id.title_tv).text = string
        }
        helper.getView<AppCompatTextView>(R.id.author_tv).text = item.edit_name

        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)

        // The read-count view is hidden with GONE when the value is null or empty, so it takes no
        // space in the row.
        if (!item.read_num.isNullOrEmpty()) {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.hot_tv).text = item.read_num
        } else {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.GONE
        }
        // 缩略图
        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))
    }
}
