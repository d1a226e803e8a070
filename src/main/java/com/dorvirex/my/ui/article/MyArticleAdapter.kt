/*
 * Binds each ArticleListEntity to module_my_article_item through BaseQuickAdapter's convert
 * callback. It fills in the title, relative time, read count and thumbnail, and prefixes the title
 * with a VIP badge image when is_vip is 1.
 */
package com.dorvirex.my.ui.article

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.my.R

/**
 * 普通列表
 */
class MyArticleAdapter(data: MutableList<ArticleListEntity>) : BaseQuickAdapter<ArticleListEntity, BaseViewHolder>(R.layout.module_my_article_item, data) {

    override fun convert(helper: BaseViewHolder, item: ArticleListEntity) {
        if (item.is_vip==1){
            val blank = "  "//在ImageSpan前加空格作为占位符
            // The title gets two leading spaces: the ImageSpan over index 0..1 replaces the first
            // with the badge, and the second keeps a gap before the text.
            val vipImage = blank + item.title
            val vipSpan = SpannableString(vipImage)
            // getDrawable can return null, and the !! below turns that into a
            // NullPointerException.
            val drawable = mContext.getDrawable(R.drawable.ic_show_vip)
            //重点，不加会因为图片大小为0，而不会显示
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            vipSpan.setSpan(ImageSpan(drawable, 2), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.getView<AppCompatTextView>(R.id.title_tv).text = vipSpan
        }else{
            val title = SpannableString(item.title)
            helper.getView<AppCompatTextView>(R.id.title_tv).text = title
        }
        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)
        helper.getView<AppCompatTextView>(R.id.hot_tv).text = "阅读量：${item.scan_num}"
        // ImageLoader loads the thumbnail into thumbnail_iv using the adapter's context.
        ImageLoader.load(mContext,item.thumbnail,helper.getView<ImageView>(R.id.thumbnail_iv))
    }

}
