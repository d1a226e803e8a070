/*
 * Binds each Author to one row of the column list: avatar, name, intro, an optional level badge
 * and a follow button. The follow button is registered as a child click target, so taps reach the
 * hosting fragment's item-child listener instead of being handled here. Rows are recycled, so
 * every branch sets the badge and button state in full.
 */
package com.dorvirex.author.ui.column

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.author.R

/**
* Description: 作者专栏列表适配器
**/
class AuthorColumnAdapter (data: List<Author>):
    BaseQuickAdapter<Author, BaseViewHolder> (R.layout.module_author_column_item, data) {

    /**
     * Called for every row that is shown, including recycled ones. Both follow branches set text,
     * text color and background, so a reused row never keeps the previous author's button look.
     */
    override fun convert(helper: BaseViewHolder, item: Author) {

        // Registering the child click here is what lets AuthorColumnFragment's
        // setOnItemChildClickListener receive attention_btn taps together with the row position.
        addClickScale(helper.getView(R.id.attention_btn))
        helper.addOnClickListener(R.id.attention_btn)

        ImageLoader.loadAvatar(mContext, item.avatar,
            helper.getView(R.id.avatar_iv) as ImageView)

        val nameTv: AppCompatTextView = helper.getView(R.id.name_tv) as AppCompatTextView
        nameTv.text = item.user_name

        // The badge label is chosen from this number; for example, author_level 2 shows "人气专栏".
        val authorLevel: Int = item.author_level

        // Only levels 1, 2 and 3 show a badge. Any other value, including 0 or a negative number,
        // hides it and clears its text, so a recycled row cannot keep an earlier badge.
        when (authorLevel) {
            1 -> {
                (helper.getView(R.id.author_level_tv)as AppCompatTextView).visibility = View.VISIBLE
                (helper.getView(R.id.author_level_tv)as AppCompatTextView).text = "新锐专栏"
            }
            2 -> {
                (helper.getView(R.id.author_level_tv)as AppCompatTextView).visibility = View.VISIBLE
                (helper.getView(R.id.author_level_tv)as AppCompatTextView).text = "人气专栏"
            }
            3 -> {
                (helper.getView(R.id.author_level_tv)as AppCompatTextView).visibility = View.VISIBLE
                (helper.getView(R.id.author_level_tv)as AppCompatTextView).text = "优秀专栏"
            }
            else -> {
                (helper.getView(R.id.author_level_tv)as AppCompatTextView).visibility = View.GONE
                (helper.getView(R.id.author_level_tv)as AppCompatTextView).text = ""
            }
        }

        (helper.getView(R.id.sub_title_tv)as AppCompatTextView).text = item.intro
        // 是否关注
        if (item.attention_status == 1) {
            (helper.getView(R.id.attention_btn) as AppCompatTextView).text = mContext.resources.getString(
                R.string.module_author_attention_yes)
            (helper.getView(R.id.attention_btn) as AppCompatTextView).setTextColor(
                mContext.resources.getColor(R.color.lib_base_hint))
            (helper.getView(R.id.attention_btn) as AppCompatTextView).setBackgroundResource(
                R.drawable.ic_round_hint_content_white_bg)
        } else {
            (helper.getView(R.id.attention_btn) as AppCompatTextView).text = mContext.resources.getString(
                R.string.module_author_attention)
            (helper.getView(R.id.attention_btn) as AppCompatTextView).setTextColor(
                mContext.resources.getColor(R.color.lib_base_app_002FA1))
            (helper.getView(R.id.attention_btn) as AppCompatTextView).setBackgroundResource(
                R.drawable.ic_attention_btn_bg)
        }
    }
}
