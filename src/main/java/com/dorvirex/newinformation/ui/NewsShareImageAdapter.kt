/*
 * Binds share-image URLs to list rows, picking one of two views in each row by whether the URL is
 * a GIF. A GIF is loaded as a drawable into a plain image view, which is sized to the screen width
 * minus 140dp, with its height set from the drawable's aspect ratio. Any other image goes into a
 * subsampling view with zoom turned off.
 */
package com.dorvirex.newinformation.ui

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import cc.shinichi.library.tool.image.ImageUtil
import cc.shinichi.library.view.helper.ImageSource
import com.lib.base.common.image.ImageLoader
import com.dorvirex.newinformation.R

class NewsShareImageAdapter(datas: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.module_newinformation_share_image_item, datas) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // Each branch sets both views' visibility, because recycled rows may still hold the other
        // state.
        if (ImageUtil.isGifImageWithUrl(item)) {
            helper.getView<SubsamplingScaleImageViewDragClose>(R.id.image_iv).visibility = View.GONE
            helper.getView<AppCompatImageView>(R.id.gif_iv).visibility = View.VISIBLE
            ImageLoader.loadDrawable(mContext, item, helper.getView(R.id.gif_iv), object : ImageLoader.DrawableLoadCallback {
                override fun onSuccess(drawable: Drawable) {
                    val w = drawable.getIntrinsicWidth()
                    val h = drawable.getIntrinsicHeight()
                    // The width is the screen width minus 140dp. For example, a 1080px screen at
                    // density 3 gives 1080 − 420 = 660px.
                    helper.getView<AppCompatImageView>(R.id.gif_iv).layoutParams.width = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 140.0f)
                    // The height keeps the aspect ratio: a 200×100 drawable at width 660 gives
                    // 100/200 × 660 = 330px.
                    helper.getView<AppCompatImageView>(R.id.gif_iv).layoutParams.height = ((h * 1.0f / w * (DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 140.0f)))).toInt()
                    helper.getView<AppCompatImageView>(R.id.gif_iv).visibility = View.VISIBLE
                    helper.getView<AppCompatImageView>(R.id.gif_iv).setImageDrawable(drawable)
                }

                // On a failed load the row shows neither view.
                override fun onFailure() {
                    helper.getView<AppCompatImageView>(R.id.gif_iv).visibility = View.GONE
                }
            })
        } else {
            helper.getView<SubsamplingScaleImageViewDragClose>(R.id.image_iv).visibility = View.VISIBLE
            helper.getView<AppCompatImageView>(R.id.gif_iv).visibility = View.GONE
            // Zoom is turned off so the image stays a fixed preview.
            helper.getView<SubsamplingScaleImageViewDragClose>(R.id.image_iv).setZoomEnabled(false)
            helper.getView<SubsamplingScaleImageViewDragClose>(R.id.image_iv).setImage(ImageSource.uri(item))
        }
    }
}
