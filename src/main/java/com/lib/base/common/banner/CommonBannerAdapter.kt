/*
 * Binds AdvertisingData items into banner pages for the youth Banner. onCreateHolder inflates
 * banner_layout into an ImageHolder, which looks up the image, title bar, title text, page counter
 * and ad tag once. onBindView then fills them for each page. One CornerImageLoader is shared by
 * all pages. The title bar is shown only when the list holds more than one item, and the ad tag
 * follows show_adv.
 */
package com.lib.base.common.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lib.base.R
import com.lib.base.common.image.CornerImageLoader
import com.dorvirex.data.cache.entity.AdvertisingData
import com.youth.banner.adapter.BannerAdapter

/**
 * 用于轮播图
 */
class CommonBannerAdapter(datas: MutableList<AdvertisingData>) : BannerAdapter<AdvertisingData, CommonBannerAdapter.ImageHolder>(datas) {

    //image loader
    private val imageLoader = CornerImageLoader()

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val inflate = LayoutInflater.from(parent?.context).inflate(R.layout.banner_layout, parent, false)
        return ImageHolder(inflate)
    }

    override fun onBindView(holder: ImageHolder?, data: AdvertisingData?, position: Int, size: Int) {
        holder?.let { h ->
            imageLoader.load(h.image.context, data?.thumbnail, h.image)
            // mDatas is the adapter's item list. With 0 or 1 items the title bar is hidden and
            // neither the title nor the counter text is set.
            if (mDatas.size <= 1) {
                h.titleView.visibility = View.GONE
            } else {
                h.titleView.visibility = View.VISIBLE
                // A null or empty title switches to the other background and clears the title text.
                if (data?.title.isNullOrEmpty()) {
                    h.titleView.setBackgroundResource(R.drawable.ic_transport_bg1)
                    h.bannerTitle.text = ""
                } else {
                    h.titleView.setBackgroundResource(R.drawable.ic_banner_title_bg)
                    h.bannerTitle.text = data?.title ?: ""
                }
                // position is zero-based and the label is one-based, so the third of five pages
                // reads 3/5.
                h.numIndicator.text = "${position + 1}/${size}"
            }

            // Only show_adv equal to 1 shows the tag. A null item or any other value hides it, and
            // both branches set visibility, so a reused holder never keeps an old state.
            if (data != null && data.show_adv == 1) {
                h.advTag.visibility = View.VISIBLE
            } else {
                h.advTag.visibility = View.GONE
            }
        }

    }

    //部分view初始化拿出来
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = view.findViewById(R.id.image)
        val titleView: View = view.findViewById(R.id.titleView)
        val bannerTitle: AppCompatTextView = view.findViewById(R.id.bannerTitle)
        val numIndicator: AppCompatTextView = view.findViewById(R.id.numIndicator)
        val advTag: AppCompatTextView = view.findViewById(R.id.adv_tag_tv)
    }
}
