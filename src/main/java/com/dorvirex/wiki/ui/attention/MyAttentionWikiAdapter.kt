/*
 * Binds each WikiEntity to one row of the followed-wiki list: the logo or a fallback avatar, the
 * name with a "#" prefix, the summary, and a follow button whose text, colour and background
 * follow attention_status. Taps on the button are not handled here; they are passed on as child
 * clicks to whoever registers an item-child listener.
 */
package com.dorvirex.wiki.ui.attention

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.wiki.R

class MyAttentionWikiAdapter(data: MutableList<WikiEntity>) : BaseQuickAdapter<WikiEntity,BaseViewHolder>(R.layout.module_wiki_attention_item,data) {

    override fun convert(helper: BaseViewHolder, item: WikiEntity) {
        // Registering attention_btn as a child-click target lets the hosting screen receive its
        // taps through setOnItemChildClickListener.
        helper.getView<View>(R.id.attention_btn).addClickScale()
        helper.addOnClickListener(R.id.attention_btn)
        // Both branches load into the same ImageView, so a recycled row never keeps a previous
        // item's image.
        if (item.logo.isNullOrEmpty()){
            ImageLoader.loadResource(mContext, R.drawable.ic_default_avatar, helper.getView<ImageView>(R.id.image_iv))
        }else{
            ImageLoader.load(mContext, item.logo, helper.getView<ImageView>(R.id.image_iv))
        }
        helper.getView<AppCompatTextView>(R.id.name_tv).text = "#${item.name}"
        helper.getView<AppCompatTextView>(R.id.sub_title_tv).text = item.summary

        // Only the value 1 counts as followed, and any other value gets the unfollowed style. All
        // three button properties are set in both branches because rows are recycled.
        if (item.attention_status == 1){
            helper.getView<AppCompatTextView>(R.id.attention_btn).text = mContext.resources.getString(R.string.module_author_attention_yes)
            helper.getView<AppCompatTextView>(R.id.attention_btn).setTextColor(mContext.resources.getColor(R.color.lib_base_hint))
            helper.getView<AppCompatTextView>(R.id.attention_btn).setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
        }else{
            helper.getView<AppCompatTextView>(R.id.attention_btn).text = mContext.resources.getString(R.string.module_author_attention)
            helper.getView<AppCompatTextView>(R.id.attention_btn).setTextColor(mContext.resources.getColor(R.color.lib_base_app_002FA1))
            helper.getView<AppCompatTextView>(R.id.attention_btn).setBackgroundResource(R.drawable.ic_attention_btn_bg)
        }
    }
}
