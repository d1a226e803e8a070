/*
 * Binds one article row per item into the shared list-item layout, so its result depends on each
 * item's fields and on the read-history cache. convert sets the title colour from whether the
 * article id is in ReaderHistoryCache. It puts a VIP icon in front of the title when is_vip is 1,
 * hides the read count when it is empty, and loads the thumbnail last.
 */
package com.dorvirex.dianjing.ui

import android.text.SpannableString
import android.text.Spanned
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
import com.dorvirex.dianjing.R

// 每个Item的布局是共用的
class DianjingAdapter(data: MutableList<ArticleListEntity>) :
    BaseQuickAdapter<ArticleListEntity, BaseViewHolder>(R.layout.module_information_common_item, data) {

    override fun convert(helper: BaseViewHolder, item: ArticleListEntity) {
        // A row whose id has been recorded as read gets the hint colour, otherwise the title
        // colour; both branches set a colour because a recycled holder keeps the one from its
        // previous item.
        val isClickCache = ReaderHistoryCache.getInstance().hasReaderId(item.s_id)
        val title = helper.getView<AppCompatTextView>(R.id.title_tv)
        if (isClickCache) {
            title.setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_hint))
        } else {
            title.setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_title))
        }

        // 是否是VIP, 1 是vip
        if (item.is_vip == 1) {
            // The two leading spaces let the span replace index 0 with the icon while index 1
            // stays as a gap, e.g. title "ABC" becomes "  ABC" showing icon, space, "ABC".
            val text = "  ${item.title}"
            val spanString = SpannableString(text)
            // The !! throws if the drawable cannot be resolved; bounds must be set, as ImageSpan
            // draws nothing sized without them.
            val imageDrawable = mContext.getDrawable(R.drawable.ic_show_vip)!!
            imageDrawable.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)
            spanString.setSpan(ImageSpan(imageDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.getView<AppCompatTextView>(R.id.title_tv).text = spanString
        } else {
            // 标题
            helper.getView<AppCompatTextView>(R.id.title_tv).text = SpannableString(item.title)
        }

        // 显示作者、时间、阅读数
        // 作者
        helper.getView<AppCompatTextView>(R.id.author_tv).text = item.edit_name
        // 时间
        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)
        // 阅读数, 为空时隐藏
        val shareNum = item.read_num
        if (shareNum.isNullOrEmpty()) {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.GONE
        } else {
            // VISIBLE is set explicitly because a recycled holder may still be GONE from an
            // earlier item with no read count.
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.hot_tv).text = item.read_num
        }
        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))
    }
}
