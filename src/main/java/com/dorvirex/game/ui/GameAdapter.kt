/*
 * Binds each ArticleListEntity into the common information item layout: title color from the read
 * history, an optional VIP icon before the title, author, relative time, read count and thumbnail.
 * Every branch sets its view explicitly, so a recycled row never keeps the previous item's color,
 * icon or visibility.
 */
package com.dorvirex.game.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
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
import com.dorvirex.game.R

class GameAdapter(data: List<ArticleListEntity>) :
    BaseQuickAdapter<ArticleListEntity, BaseViewHolder>(R.layout.module_information_common_item,
        data) {

    override fun convert(helper: BaseViewHolder, item: ArticleListEntity) {
        // Ids are added to ReaderHistoryCache when an item is opened, so an opened article's title
        // turns hint-colored once its row is rebound.
        if (ReaderHistoryCache.getInstance().hasReaderId(item.s_id)) {
            helper.getView<AppCompatTextView>(R.id.title_tv)
                .setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_hint))
        } else {
            helper.getView<AppCompatTextView>(R.id.title_tv)
                .setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_title))
        }
        if (item.is_vip == 1) {
            // The ImageSpan replaces the first of the two spaces with the icon, and the second
            // space keeps a gap before the title.
            val prefix = "  "
            val span = SpannableString(prefix + item.title)
            val drawable =
                mContext.getDrawable(R.drawable.ic_show_vip)!!
            // A drawable draws within its bounds, so they are set to its intrinsic size; the !!
            // above throws if the drawable cannot be loaded.
            drawable.setBounds(0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight)
            val span3 = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
            span.setSpan(span3, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.getView<AppCompatTextView>(R.id.title_tv).text = span
        } else {
            helper.getView<AppCompatTextView>(R.id.title_tv)
                .text = SpannableString(item.title)
        }
        helper.getView<AppCompatTextView>(R.id.author_tv).text = item.edit_name
        helper.getView<AppCompatTextView>(R.id.time_tv)
            .text = DateUtils.formatRelative(item.timeStamp)
        // A null or empty read_num hides the view instead of showing blank text.
        if (!item.read_num.isNullOrEmpty()) {
            helper.getView<AppCompatTextView>(R.id.hot_tv)
                .visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.hot_tv)
                .text = item.read_num
        } else {
            helper.getView<AppCompatTextView>(R.id.hot_tv)
                .visibility = View.GONE
        }

        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))
    }
}
