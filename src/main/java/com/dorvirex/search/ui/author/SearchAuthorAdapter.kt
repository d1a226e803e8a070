/*
 * Binds author search results into rows with an avatar, a name, an intro, a badge picked by
 * column_type and a follow button styled by attention_status. When a keyword is set, the first
 * case-insensitive match in the user name is colored. setKeyword only stores the keyword, so the
 * coloring shows on rows bound after the call.
 */
package com.dorvirex.search.ui.author

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.search.R

class SearchAuthorAdapter(data: MutableList<Author>)
    : BaseQuickAdapter<Author, BaseViewHolder>(R.layout.module_author_column_item, data) {

    /**
     * An empty value turns highlighting off, and only setKeyword changes it.
     */
    private var keyword = ""

    override fun convert(helper: BaseViewHolder, item: Author) {
        helper.getView<View>(R.id.attention_btn).addClickScale()
        // Taps on the follow button go to the adapter's child click callback, not to its item
        // click callback.
        helper.addOnClickListener(R.id.attention_btn)
        ImageLoader.loadAvatar(mContext,item.avatar,helper.getView(R.id.avatar_iv))
        //关键字高亮
        if (!TextUtils.isEmpty(keyword)) {
            // ignoreCase is true, so for keyword "li" and name "Oliver Li" the match is at index 1
            // and the span covers 1 to 3. Only this first match is colored.
            val index: Int = item.user_name.indexOf(keyword,0,true)
            val spannableString = SpannableStringBuilder(item.user_name)
            // A name without the keyword still gets the spannable text, with no color added.
            if (index >= 0) {
                spannableString.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.lib_base_app_002FA1)),index,index + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            helper.getView<AppCompatTextView>(R.id.name_tv).text = spannableString
        }else{
            helper.getView<AppCompatTextView>(R.id.name_tv).text = item.user_name
        }
        // Every branch sets visibility because row views are reused, so a row shown after one with
        // a badge must hide it again. Type 1 shows ic_vip2, type 2 shows ic_vip1, and 0 or any
        // other value hides the badge.
        when(item.column_type){
            0 -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
            }
            1 -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip2)
            }
            2 -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip1)
            }
            else -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
            }
        }
        helper.getView<AppCompatTextView>(R.id.sub_title_tv).text = item.intro
        // Both branches set the text, text color and background, so a reused row never keeps the
        // other state's look. Only 1 counts as followed.
        if (item.attention_status == 1){
            //已关注
            helper.getView<AppCompatTextView>(R.id.attention_btn).text = mContext.resources.getString(R.string.module_author_attention_yes)
            helper.getView<AppCompatTextView>(R.id.attention_btn).setTextColor(mContext.resources.getColor(R.color.lib_base_app_002FA1))
            helper.getView<AppCompatTextView>(R.id.attention_btn).setBackgroundResource(R.drawable.ic_round_hint_content_gray_bg)
        }else{
            helper.getView<AppCompatTextView>(R.id.attention_btn).text = mContext.resources.getString(R.string.module_author_attention)
            helper.getView<AppCompatTextView>(R.id.attention_btn).setTextColor(mContext.resources.getColor(R.color.lib_base_white))
            helper.getView<AppCompatTextView>(R.id.attention_btn).setBackgroundResource(R.drawable.ic_attention_btn_blue_bg)
        }
    }

    /**
     * 关键字高亮
     */
    fun setKeyword(keyWord: String) {
        // Nothing is notified here, so rows already on screen keep their old highlighting until
        // they are bound again.
        this.keyword = keyWord
    }
}
