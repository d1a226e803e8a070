/*
 * Binds each IndustryEntity to one list row. BaseQuickAdapter calls convert for every row it
 * shows. Each time, the row gets a press-scale effect and a debounced click handler that opens a
 * web page built from the entity's s_id through AppRouter. The logo view is resized and loaded
 * with a placeholder image, and the name text is hidden.
 */
package com.dorvirex.industry.ui.server

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.animation.setOnDebounceClickAction
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DensityUtils
import com.dorvirex.api.module.industry.entity.IndustryEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.industry.R

class IndustryServerAdapter(data: List<IndustryEntity>) :
    BaseQuickAdapter<IndustryEntity, BaseViewHolder>(
        R.layout.module_industry_server_list_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: IndustryEntity) {
        helper.getView<View>(R.id.item_layout).addClickScale()
        helper.getView<View>(R.id.item_layout).setOnDebounceClickAction {
            AppRouter.openWebUrl(WebUrls.estateBlockchainDetailUrl(item.s_id))
        }
        helper.getView<AppCompatImageView>(R.id.logo_iv).run {
            // Only the height is set, to half the screen width minus 58dp, times 0.30769232. For
            // example, a 1080px screen at density 3 gives (540 - 174) * 0.30769232 ≈ 112.6, which
            // truncates to 112px.
            layoutParams.height =
                ((DensityUtils.getScreenWidth(mContext) / 2 - DensityUtils.dp2px(mContext, 58f)) * 0.30769232f).toInt()
            ImageLoader.loadWithPlaceholder(
                mContext,
                item.logo_url,
                R.drawable.ic_industry_server_default,
                helper.getView<ImageView>(R.id.logo_iv)
            )
        }
        helper.getView<AppCompatTextView>(R.id.name_tv).run {
            // The name is hidden for every item, whatever the entity holds.
            visibility = View.GONE
        }
    }

}
