/*
 * Shows social accounts as icon-only rows: each bind loads the account's social_logo into its
 * image view, with no text or click handling.
 */
package com.dorvirex.wiki.ui.detail.info

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.wiki.entity.WikiDetailEntity
import com.dorvirex.wiki.R

class WikiSocialAdapter(data: List<WikiDetailEntity.SocialAccount>):
    BaseQuickAdapter<WikiDetailEntity.SocialAccount, BaseViewHolder>(R.layout.module_wiki_social_list_item, data)
{

    override fun convert(helper: BaseViewHolder, item: WikiDetailEntity.SocialAccount) {
        // Uses the default image loader, unlike the avatar loader used for wiki entries.
        ImageLoader.loadDefault(mContext,item.social_logo,helper.getView<ImageView>(R.id.icon_iv))
    }
}
