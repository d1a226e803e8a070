/*
 * Binds each WikiEntity row: avatar, name, summary and a follow button. The button's text, colour
 * and background depend on attention_status. Taps on the button reach the activity's child-click
 * listener, which switches the follow state.
 */
package com.dorvirex.wiki.ui.list

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ResourceUtils
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.wiki.R

class WikiListAdapter(data: List<WikiEntity>) : BaseQuickAdapter<WikiEntity, BaseViewHolder>(R.layout.module_wiki_list_item, data) {


    override fun convert(helper: BaseViewHolder, item: WikiEntity) {
        // Registering mark_tv sends its taps to OnItemChildClickListener instead of the row's item
        // click.
        helper.addOnClickListener(R.id.mark_tv)

        ImageLoader.loadAvatar(mContext, item.logo, helper.getView<ImageView>(R.id.avatar_iv))

        val titleTv = helper.getView<AppCompatTextView>(R.id.title_tv)
        titleTv.text = item.name

        val describeTv = helper.getView<AppCompatTextView>(R.id.describe_tv)
        describeTv.text = item.summary

        // Both branches set text, colour and background, because recycled rows would otherwise
        // keep the other state's styling. Only value 1 counts as followed.
        if (item.attention_status == 1) {
            val markTextView = helper.getView<AppCompatTextView>(R.id.mark_tv)
            markTextView.text = mContext.resources.getString(R.string.module_author_attention_yes)
            markTextView.setTextColor(ResourceUtils.getColor(mContext, R.color.lib_base_hint))
            markTextView.setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
        }
        else {
            val markTextView = helper.getView<AppCompatTextView>(R.id.mark_tv)
            markTextView.text = mContext.resources.getString(R.string.module_author_attention)
            markTextView.setTextColor(ResourceUtils.getColor(mContext, R.color.lib_base_white))
            markTextView.setBackgroundResource(R.drawable.ic_sure_enable_bg)
        }
    }
}
