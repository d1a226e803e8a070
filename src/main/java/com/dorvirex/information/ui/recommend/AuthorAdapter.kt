/*
 * Binds each Author to a row of the recommended-authors list, showing avatar, name and intro and
 * styling the follow button by attention_status. Button taps are registered as child clicks, so
 * the owning screen handles them through its item-child listener.
 */
package com.dorvirex.information.ui.recommend

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.information.R

class AuthorAdapter(data: MutableList<Author>) : BaseQuickAdapter<Author, BaseViewHolder>(R.layout.module_information_recommend_author_item, data) {
    override fun convert(helper: BaseViewHolder, item: Author) {
        // Each bind adds the press-scale effect and registers attention_btn as a child-click
        // target, which the host tells apart by view id.
        val attentionBtn: View = helper.getView(R.id.attention_btn)
        addClickScale(attentionBtn)
        helper.addOnClickListener(R.id.attention_btn)
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView<ImageView>(R.id.avatar_iv))
        (helper.getView<View>(R.id.name_tv) as AppCompatTextView).text = item.user_name
        (helper.getView<View>(R.id.sub_title_tv) as AppCompatTextView).text = item.intro
        // Only attention_status 1 gets the followed text, hint colour and hint background, and any
        // other value shows the follow style. Both branches set all three properties, so a
        // recycled row never keeps the previous author's look.
        if (item.attention_status == 1) {
            (helper.getView<View>(R.id.attention_btn) as AppCompatTextView).text = mContext.resources.getString(R.string.module_information_recommend_author_attention_yes)
            (helper.getView<View>(R.id.attention_btn) as AppCompatTextView).setTextColor(mContext.resources.getColor(R.color.lib_base_hint))
            (helper.getView<View>(R.id.attention_btn) as AppCompatTextView).setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
        } else {
            (helper.getView<View>(R.id.attention_btn) as AppCompatTextView).text = mContext.resources.getString(R.string.module_information_recommend_author_attention)
            (helper.getView<View>(R.id.attention_btn) as AppCompatTextView).setTextColor(mContext.resources.getColor(R.color.lib_base_app_002FA1))
            (helper.getView<View>(R.id.attention_btn) as AppCompatTextView).setBackgroundResource(R.drawable.ic_attention_btn_bg)
        }
    }
}
