/*
 * Binds each subject entry to an attention-list row. It adds a press-scale effect and a click
 * listener that opens that subject's detail screen. It sizes and loads the thumbnail, sets the
 * title, and shows the VIP icon only when is_vip equals 1.
 */
package com.dorvirex.information.ui.recommend.subject.list

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DensityUtils
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse.SubjectDetailEntity
import com.dorvirex.information.R

class SubjectAttentionAdapter(data: MutableList<SubjectDetailEntity>) :
    BaseQuickAdapter<SubjectDetailEntity, BaseViewHolder>(
        R.layout.module_information_subject_attention_item_v2,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: SubjectDetailEntity) {
        val itemLayout = helper.getView<View>(R.id.item_layout)
        addClickScale(itemLayout)
        // A new listener is made on each bind, so a reused row always opens the subject it
        // currently shows.
        helper.getView<View>(R.id.item_layout)
            .setOnClickListener(OpenSubjectDetailListener(item))

        // Example: a 1080px-wide screen with 32dp equal to 96px gives (1080 - 96) * 0.42857143 ≈
        // 421.7, which toInt truncates to 421px.
        val thumbnail_iv = helper.getView<AppCompatImageView>(R.id.thumbnail_iv)
        // thumbnail height is 3/7 of the usable width
        thumbnail_iv.layoutParams.height =
            ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32f)) * 0.42857143f).toInt()
        // The image loads into the same view whose height was just set above.
        ImageLoader.loadWithCorners(
            mContext,
            item.max_thumbnail,
            helper.getView<ImageView>(R.id.thumbnail_iv),
            5,
            0,
            5,
            0
        )
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title
        // Both branches set visibility, so a reused row never keeps a stale VIP icon. Any value
        // other than 1 hides it.
        if (item.is_vip == 1) {
            helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
        } else {
            helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
        }
    }
}
