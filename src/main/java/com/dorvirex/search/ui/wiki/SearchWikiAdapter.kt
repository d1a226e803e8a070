/*
 * Binds each WikiEntity into a list row: a title with the search keyword tinted, an avatar, a
 * summary, and a follow button whose text, colour and background depend on attention_status. The
 * keyword must be set through setKeyWord before rows are bound to get highlighting. Taps on
 * mark_tv are sent to the adapter's item-child click listener.
 */
package com.dorvirex.search.ui.wiki

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.R
import com.lib.base.animation.DisplayUtils
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.wiki.entity.WikiEntity

class SearchWikiAdapter(data:MutableList<WikiEntity>) : BaseQuickAdapter<WikiEntity, BaseViewHolder>(R.layout.module_wiki_list_item, data){

    /**
     * Stays empty until setKeyWord is called, and while it is empty titles are shown without
     * highlighting.
     */
    private var keyword = ""

    override fun convert(helper: BaseViewHolder, item: WikiEntity) {
        // Registers mark_tv so that its taps reach the item-child click listener instead of the
        // whole-row listener.
        helper.addOnClickListener(R.id.mark_tv)

        if(!TextUtils.isEmpty(keyword)) {
            // 搜索高亮
            val begin = item.name.indexOf(keyword, ignoreCase = true)
            val ssb = SpannableStringBuilder(item.name)
            // A negative begin means there is no match, and the untinted name is still shown
            // through ssb.
            if (begin >= 0) {
                val colorSpan = ForegroundColorSpan(DisplayUtils.getColorCompat(mContext, com.dorvirex.search.R.color.lib_base_app_002FA1))
                ssb.setSpan(
                    colorSpan,
                    begin,
                    begin + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            helper.getView<AppCompatTextView>(R.id.title_tv).text = ssb

        } else
            helper.getView<AppCompatTextView>(R.id.title_tv).text = item.name

        ImageLoader.loadAvatar(mContext, item.logo, helper.getView<ImageView>(R.id.avatar_iv))

        helper.getView<AppCompatTextView>(R.id.describe_tv).text = item.summary

        // Only the value 1 selects the followed style, and any other value shows the follow
        // prompt.
        if (item.attention_status == 1) {
            helper.getView<AppCompatTextView>(R.id.mark_tv).text = mContext.resources.getString(R.string.module_author_attention_yes)
            helper.getView<AppCompatTextView>(R.id.mark_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_hint))
            helper.getView<AppCompatTextView>(R.id.mark_tv).setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
        } else {
            helper.getView<AppCompatTextView>(R.id.mark_tv).text = mContext.resources.getString(R.string.module_author_attention)
            helper.getView<AppCompatTextView>(R.id.mark_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_white))
            helper.getView<AppCompatTextView>(R.id.mark_tv).setBackgroundResource(R.drawable.ic_sure_enable_bg)
        }

    }

    /**
     * Takes effect only for rows bound after the call, so rows already on screen keep their old
     * title until they are bound again.
     */
    fun setKeyWord(keyWord:String){
        keyword = keyWord
    }
}
