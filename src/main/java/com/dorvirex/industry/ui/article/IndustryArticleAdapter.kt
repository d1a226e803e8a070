/*
 * Binds one article row: the title with a leading VIP icon when flagged, author, relative time,
 * read count and thumbnail.
 */
package com.dorvirex.industry.ui.article

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.industry.R

class IndustryArticleAdapter(data: MutableList<ArticleListEntity>) :
    BaseQuickAdapter<ArticleListEntity, BaseViewHolder>(R.layout.module_information_common_item, data) {

    override fun convert(helper: BaseViewHolder, item: ArticleListEntity) {
        // Only a value of exactly 1 shows the icon; any other value gets a plain title.
        if (item.is_vip() == 1) {
            // The icon span replaces the first space and the second leaves a gap; "News" becomes "
            // News" with the icon on character 0.
            val str = "  ${item.title}"
            val ss = SpannableString(str)
            val drawable = mContext.getDrawable(R.drawable.ic_show_vip)
            // ImageSpan draws the drawable inside its bounds, so without setBounds the icon would
            // take no space.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            //ImageSpan 有 align 属性参数, 放自己看源码
            ss.setSpan(ImageSpan(drawable!!, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.getView<AppCompatTextView>(R.id.title_tv).text = ss
        } else {
            // The title is set on every bind, since a recycled holder may still show a previous
            // VIP title.
            val ss = SpannableString(item.title)
            helper.getView<AppCompatTextView>(R.id.title_tv).text = ss
        }

        helper.getView<AppCompatTextView>(R.id.author_tv).text = item.edit_name
        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)

        // An empty or null read_num hides hot_tv.
        if (!item.read_num.isNullOrEmpty()) {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.hot_tv).text = item.read_num
        } else {
            // GONE is set explicitly because a recycled holder may still be VISIBLE from an
            // earlier item.
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.GONE
        }

        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))
    }
}
