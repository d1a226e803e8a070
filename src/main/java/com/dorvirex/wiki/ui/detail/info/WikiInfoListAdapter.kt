/*
 * Binds each WikiEntity to a list row, showing its logo as an avatar, its name as the title and
 * its summary as the description.
 */
package com.dorvirex.wiki.ui.detail.info

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.wiki.R

class WikiInfoListAdapter(data: List<WikiEntity>):
    BaseQuickAdapter<WikiEntity, BaseViewHolder>(R.layout.module_wiki_info_list_item, data)
{

    override fun convert(helper: BaseViewHolder, item: WikiEntity) {
        // Views are recycled, so each bind rewrites all three fields of the row.
        ImageLoader.loadAvatar(mContext,item.logo,helper.getView<ImageView>(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.name
        helper.getView<AppCompatTextView>(R.id.describe_tv).text = item.summary
    }
}
