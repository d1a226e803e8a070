/*
 * Binds each activity entry to one row of a BaseQuickAdapter list. It loads the cover with rounded
 * corners, sets a status badge and fills the name, date and location text. The base class calls
 * convert for each row it shows, passing a view holder that may be reused from another row.
 */
package com.dorvirex.information.ui.recommend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.action.entity.TLActivityListEntity
import com.dorvirex.information.R

class TLActivityAdapter(data: MutableList<TLActivityListEntity>) :
    BaseQuickAdapter<TLActivityListEntity, BaseViewHolder>(
        R.layout.module_information_recommend_tl_activity_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: TLActivityListEntity) {

        val iv_acitity_cover = helper.getView<ImageView>(R.id.iv_acitity_cover)
        ImageLoader.loadWithRadius(mContext, item.activityCover, iv_acitity_cover, 2)

        val tvActionStatus = helper.getView<TextView>(R.id.tv_action_status)
        // Status 1 shows the "ING" badge, -1 the "END" badge and 0 hides it. There is no else
        // branch, so for any other value the badge keeps whatever this reused holder last showed.
        when (item.status) {
            1 -> {
                tvActionStatus.visibility = View.VISIBLE
                tvActionStatus.text = "ING"
                tvActionStatus.background = mContext.getDrawable(R.drawable.ic_action_status_ing)
            }
            0 -> tvActionStatus.visibility = View.GONE
            -1 -> {
                tvActionStatus.visibility = View.VISIBLE
                tvActionStatus.text = "END"
                tvActionStatus.background = mContext.getDrawable(R.drawable.ic_action_status_end)
            }
        }

        helper.getView<TextView>(R.id.tv_activity_name).text = item.activityName
        // createStr and dateStr are joined directly, with no separator added between them.
        helper.getView<TextView>(R.id.tv_activity_date).text =
            item.createStr + item.dateStr
        helper.getView<TextView>(R.id.tv_activity_address).text =
            item.provinceNameAndCityName
    }
}
