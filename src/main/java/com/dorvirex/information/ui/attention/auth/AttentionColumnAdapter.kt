/*
 * Binds each Author to one row of the author item layout, showing avatar, name, intro, an optional
 * level label and a follow button styled from the author's attention status. Taps on the follow
 * button are only registered here; whoever sets the adapter's child click listener handles them.
 */
package com.dorvirex.information.ui.attention.auth

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.information.R

class AttentionColumnAdapter(data: MutableList<Author>) : BaseQuickAdapter<Author,BaseViewHolder>(R.layout.module_information_attention_no_author_item,data){
    override fun convert(helper: BaseViewHolder, item: Author) {
        // Registers the button so its taps reach the adapter's item child click listener instead
        // of counting as a click on the row.
        helper.addOnClickListener(R.id.attention_btn)
        ImageLoader.loadAvatar(mContext,item.avatar,helper.getView(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.user_name
        // Levels 1 to 3 each show a fixed label. Any other value, including 0 or a negative
        // number, hides the label and clears its text, so a recycled row from a labelled author
        // does not keep the old label.
        when(item.author_level){
            1 ->{
                helper.getView<AppCompatTextView>(R.id.author_level_tv).visibility = View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.author_level_tv).text = "新锐专栏"
            }
            2->{
                helper.getView<AppCompatTextView>(R.id.author_level_tv).visibility = View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.author_level_tv).text = "人气专栏"
            }
            3->{
                helper.getView<AppCompatTextView>(R.id.author_level_tv).visibility = View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.author_level_tv).text = "优秀专栏"
            }
            else -> {
                helper.getView<AppCompatTextView>(R.id.author_level_tv).visibility = View.GONE
                helper.getView<AppCompatTextView>(R.id.author_level_tv).text = ""
            }
        }
        helper.getView<AppCompatTextView>(R.id.sub_title_tv).text = item.intro
        // Only status 1 gets the followed style, and every other value, such as 0, gets the
        // follow-prompt style. Both branches set text, color and background because rows are
        // reused.
        if (item.attention_status == 1){
            helper.getView<AppCompatTextView>(R.id.attention_btn).text = mContext.resources.getString(R.string.module_information_recommend_author_attention_yes)
            helper.getView<AppCompatTextView>(R.id.attention_btn).setTextColor(mContext.resources.getColor(R.color.lib_base_hint))
            helper.getView<AppCompatTextView>(R.id.attention_btn).setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
        }else{
            helper.getView<AppCompatTextView>(R.id.attention_btn).text = mContext.resources.getString(R.string.module_information_recommend_author_attention)
            helper.getView<AppCompatTextView>(R.id.attention_btn).setTextColor(mContext.resources.getColor(R.color.lib_base_app_002FA1))
            helper.getView<AppCompatTextView>(R.id.attention_btn).setBackgroundResource(R.drawable.ic_attention_btn_bg)
        }
    }
}
