/*
 * Fills a news item's image area from a list of URLs: a null or empty list shows nothing, one URL
 * goes into a single image view sized from the loaded picture, and two or more go into a grid. All
 * sizes are multiples of the width argument. Taps on either view open a preview through a local
 * helper that turns the whole list into preview entries. The single image is loaded twice, first
 * to measure its size and then again with rounded corners.
 */
package com.dorvirex.newinformation

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.bean.ImageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.setClipViewCornerRadius
import com.lib.base.common.image.ImageLoader
import com.dorvirex.data.util.ImagePreviewUtils
import com.dorvirex.newinformation.ui.news.NewsImageAdapter
import kotlin.math.min

object NewsUtils {
    /**
     * 显示新闻图片列表
     *
     * @param singleImageView 单张图片控件
     * @param imageRecycleView 多张图片控件
     * @param list 图片地址列表
     */
    fun showImageList(
        context: Context,
        singleImageView: AppCompatImageView,
        imageRecycleView: RecyclerView,
        list: List<String>?,
        width: Int
    ) {
        // Null and empty lists hide both views and return before any loading, sizing or listener
        // setup.
        if (list == null || list.isEmpty()) {
            singleImageView.visibility = View.GONE
            imageRecycleView.visibility = View.GONE
            return
        }

        val size = list.size

        // Shared by both branches: each URL becomes one ImageInfo with the same address as
        // thumbnail and original, and the preview opens at the given index; when the context is
        // not an Activity, taps do nothing.
        fun showImages(imagesList: List<String>, position: Int) {
            if (context is Activity) {
                val imageInfos = ArrayList<ImageInfo>()
                for (url in imagesList) {
                    val img = ImageInfo()
                    img.thumbnailUrl = url
                    img.originUrl = url
                    imageInfos.add(img)
                }

                ImagePreviewUtils.showImagePreview(context, imageInfos, position)
            }
        }

        if (size == 1) {
            singleImageView.visibility = View.VISIBLE
            imageRecycleView.visibility = View.GONE
            ImageLoader.loadDrawable(context, list[0], singleImageView, object :
                ImageLoader.DrawableLoadCallback {
                override fun onSuccess(drawable: Drawable) {
                    val image_w = drawable.intrinsicWidth
                    val image_h = drawable.intrinsicHeight
                    var maxWidth: Int
                    var maxHeight: Int
                    // Wider-than-tall images cap at a 21:9 box three widths wide; square or taller
                    // images cap at a square two thirds of that. With width 100, the caps are
                    // 300×128 and 200×200.
                    if (image_w > image_h) {
                        maxWidth = width * 3
                        maxHeight = (width * 3 * 9f / 21).toInt() //固定高度
                    } else {
                        maxWidth = (width * 3 * 2.0f / 3f).toInt()
                        maxHeight = (1 * (width * 3 * 2.0f / 3f)).toInt()
                    }

                    // Each side is capped on its own, so the box never exceeds the picture's own
                    // size but may not keep its ratio: a 1000×500 image with width 100 gets a
                    // 300×128 box.
                    singleImageView.layoutParams.width = min(image_w, maxWidth)
                    singleImageView.layoutParams.height = min(image_h, maxHeight)

                    // The image is reloaded with rounded corners once the size is set, after this
                    // callback (Glide refuses a new load into the view from inside its callback).
                    singleImageView.post { ImageLoader.loadWithRadius(context, list[0], singleImageView, 2) }
                }

                override fun onFailure() {
                    // A failed load falls back to the full wide box, three widths by 21:9, and
                    // shows the placeholder.
                    singleImageView.layoutParams.width = width * 3
                    singleImageView.layoutParams.height =
                        (width * 3 * 9f / 21).toInt() //固定高度
                    singleImageView.setImageResource(R.drawable.ic_placeholder)
                }
            })

            setClipViewCornerRadius(singleImageView, 10.0f)
            // A single image always opens the preview at index 0.
            singleImageView.setOnClickListener(View.OnClickListener { view: View? ->
                showImages(
                    list,
                    0
                )
            })
        } else {
            singleImageView.visibility = View.GONE
            imageRecycleView.visibility = View.VISIBLE
            // Four images get a 2×2 grid exactly two widths wide; any other count from two up gets
            // three columns and a width of -1, which is MATCH_PARENT.
            imageRecycleView.layoutParams.width = if (size == 4) width * 2 else -1
            val gridLayoutManager =
                GridLayoutManager(context, if (size == 4) 2 else 3)
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            imageRecycleView.layoutManager = gridLayoutManager
            // The adapter receives the same width, and each item click passes its position to the
            // preview so it opens at the tapped image.
            val adapter: BaseQuickAdapter<String, BaseViewHolder> = NewsImageAdapter(width, list)
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    showImages(list, position)
                }
            })

            imageRecycleView.adapter = adapter
        }
    }
}
