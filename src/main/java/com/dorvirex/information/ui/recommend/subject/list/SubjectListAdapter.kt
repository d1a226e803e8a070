/*
 * Binds each subject entry to a list row. The row scales on press and opens the subject detail
 * route with the entry's subject_id. The thumbnail height is derived from the screen width, and a
 * VIP badge appears only for flagged entries. BaseQuickAdapter builds the rows from the list
 * passed in at construction.
 */
package com.dorvirex.information.ui.recommend.subject.list

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DensityUtils
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse
import com.dorvirex.information.R

class SubjectListAdapter(data: MutableList<SubjectDetailWrapResponse.SubjectDetailEntity>)
    : BaseQuickAdapter<SubjectDetailWrapResponse.SubjectDetailEntity, BaseViewHolder>(R.layout.module_information_subject_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: SubjectDetailWrapResponse.SubjectDetailEntity) {
        helper.getView<View>(R.id.item_layout).addClickScale()
        helper.getView<View>(R.id.item_layout).setOnClickListener(OpenDetailListener(item))
        // 按 21:9 计算高度
        helper.getView<AppCompatImageView>(R.id.thumbnail_iv).let {
            // Width is the screen width minus 32dp of margins, multiplied by 9/21. For example, a
            // 1080px screen at density 3 gives (1080 - 96) * 0.42857143 ≈ 421.7, which toInt
            // truncates to 421px.
            val height = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32F)) * 0.42857143F
            it.layoutParams.height = height.toInt()
            ImageLoader.loadWithCorners(mContext, item.max_thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv), 5, 0, 5, 0)
        }
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title
        // Only is_vip == 1 shows the badge; any other value hides it, which also clears the badge
        // on recycled rows.
        if (item.is_vip == 1) {
            helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
        } else {
            helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
        }
    }

    /**
     * Each bound row gets its own listener holding that row's entity, so a click opens the subject
     * the row was bound with.
     */
    private class OpenDetailListener(val entity: SubjectDetailWrapResponse.SubjectDetailEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val bundle = Bundle()
            bundle.putString("subject_id", entity.subject_id)
            // The detail screen receives the id under the bundle key subject_id.
            ARouter.getInstance().build("/info/SubjectDetailActivity").with(bundle).navigation()
        }
    }
}
