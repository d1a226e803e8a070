package com.dorvirex.newinformation.ui.news

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.newinformation.R

class NewsImageAdapter(private val imageHeight: Int, datas: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.module_newinformation_news_list_item_image, datas) {
    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: String?) {
        val imageView: AppCompatImageView = helper.getView(R.id.image_iv)
        // Set on every bind so each recycled cell takes the height given to this adapter.
        imageView.layoutParams.height = imageHeight
        ImageLoader.loadWithRadius(mContext, item, helper.getView(R.id.image_iv), 2)
    }
}
