/*
 * Binds each KolListEntity to one list row: an avatar, two optional badges, an optional medal
 * image, up to three domain tags, the user name and two counters. convert runs every time a row is
 * bound, and rows are reused, so each optional view is set to shown or hidden on every bind. The
 * submit button is registered as a child-click target, so its taps go to whatever
 * OnItemChildClickListener the host sets on this adapter.
 */
package com.dorvirex.question.ui.kol

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DensityUtils
import com.dorvirex.api.module.question.entity.KolListEntity
import com.dorvirex.question.R

class KolListAdapter(data: List<KolListEntity>) :
    BaseQuickAdapter<KolListEntity, BaseViewHolder>(R.layout.module_question_kol_list_item, data) {
    override fun convert(helper: BaseViewHolder, item: KolListEntity) {
        // The button gets a press-scale effect and is registered as a child-click view, so its
        // taps go to the child-click listener and not to the row-click listener.
        addClickScale(helper.getView<View>(R.id.submit_btn))
        helper.addOnClickListener(R.id.submit_btn)
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView<ImageView>(R.id.avatar_iv))

        val goodIv = helper.getView<AppCompatImageView>(R.id.good_respondent_iv)
        // Only is_vip equal to 1 shows good_respondent_iv; 0 or any other value hides it.
        goodIv.isVisible = item.is_vip == 1
        // A type of 2 shows ic_vip1 and 1 shows ic_vip2; any other value hides vip_iv, so a reused
        // row cannot keep the badge of an earlier item.
        when (item.answer_column_type) {
            2 -> {
                val vipIv = helper.getView<AppCompatImageView>(R.id.vip_iv).apply {
                    isVisible = true
                }
                vipIv.setImageResource(R.drawable.ic_vip1)
            }
            1 -> {
                val vipIv = helper.getView<AppCompatImageView>(R.id.vip_iv).apply {
                    isVisible = true
                }
                vipIv.setImageResource(R.drawable.ic_vip2)
            }
            else -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).apply {
                    isVisible = false
                }
            }
        }
        // A null or empty medal URL hides medal_iv; any other value shows it and loads the image
        // into it.
        if (item.answer_medal_img.isNullOrEmpty()) {
            helper.getView<AppCompatImageView>(R.id.medal_iv).apply {
                isVisible = false
            }
        } else {
            val medalIv = helper.getView<AppCompatImageView>(R.id.medal_iv).apply {
                isVisible = true
            }
            ImageLoader.loadDefault(mContext, item.answer_medal_img, medalIv)
        }
        // Each tag gets 12dp horizontal and 2dp vertical padding, converted to pixels, and the
        // 12dp value is also used as the end margin between tags.
        val paddingH = DensityUtils.dpToPx(mContext, 12f)
        val paddingV = DensityUtils.dpToPx(mContext, 2f)
        // Tags are added as child views, so they are cleared first; without this a reused row
        // would keep the tags of earlier items and add more on every bind.
        val domainLayout = helper.getView<LinearLayout>(R.id.domain_layout).apply {
            removeAllViews()
        }
        if (!item.domain_names.isNullOrEmpty()) {
            // The loop walks every name but adds a view only for indexes 0 to 2, so with five
            // names the last two are skipped.
            for (i in 0 until item.domain_names!!.size) {
                // at most three domain tags are shown
                if (i < 3) {
                    val textView = androidx.appcompat.widget.AppCompatTextView(mContext)
                    textView.setTextColor(mContext.resources.getColor(R.color.lib_base_hint))
                    textView.textSize = 12F
                    textView.setPadding(paddingH, paddingV, paddingH, paddingV)
                    textView.text = item.domain_names!![i]
                    textView.setBackgroundResource(R.drawable.ic_round_content_white_bg)
                    val layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.marginEnd = paddingH
                    domainLayout.addView(textView, layoutParams)
                }
            }
        }
        helper.getView<AppCompatTextView>(R.id.user_name_tv).apply {
            text = item.user_name
        }
        helper.getView<AppCompatTextView>(R.id.fans_tv).apply {
            text = "粉丝${item.fans_num}"
        }
        helper.getView<AppCompatTextView>(R.id.looks_tv).apply {
            text = "被围观${item.onlooker_num}"
        }
    }

}
