/*
 * Binds each daily Q&A ranking entry into one list row. The rank appears either as a badge image
 * or as plain text, a medal image loads only when a URL is present, and the avatar, user name and
 * grades are filled in. BaseQuickAdapter inflates the item layout and calls convert with each
 * row's entity. Because rows are recycled, every branch sets the visibility of each view it
 * touches.
 */
package com.dorvirex.information.ui.daily_qa_rank

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.information.entity.DailyQaRankingResponse.DailyQaRankingEntity
import com.dorvirex.information.R

class DailyQaRinkingAdapter(data: List<DailyQaRankingEntity>) :
    BaseQuickAdapter<DailyQaRankingEntity, BaseViewHolder>(R.layout.module_information_daily_qa_ranking_item, data) {
    /**
     * Views are reused across rows, so each branch sets the visibility of both rank_tv and
     * rank_iv. If one were left out, a badge or number from an earlier row could still show.
     * Matching is on the exact string, so a value like "01" or " 1" falls to the text branch and
     * is shown as written.
     */
    override fun convert(helper: BaseViewHolder, item: DailyQaRankingEntity) {
        // The first three ranks show a badge image, the others show the number as text
        when (item.rank_num) {
            "1" -> {
                helper.getView<AppCompatTextView>(R.id.rank_tv).visibility = View.GONE
                helper.getView<AppCompatImageView>(R.id.rank_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.rank_iv)
                    .setImageResource(R.drawable.ic_daily_qa_ranking_lv1)
            }
            "2" -> {
                helper.getView<AppCompatTextView>(R.id.rank_tv).visibility = View.GONE
                helper.getView<AppCompatImageView>(R.id.rank_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.rank_iv)
                    .setImageResource(R.drawable.ic_daily_qa_ranking_lv2)
            }
            "3" -> {
                helper.getView<AppCompatTextView>(R.id.rank_tv).visibility = View.GONE
                helper.getView<AppCompatImageView>(R.id.rank_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.rank_iv)
                    .setImageResource(R.drawable.ic_daily_qa_ranking_lv3)
            }
            else -> {
                helper.getView<AppCompatTextView>(R.id.rank_tv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.rank_iv).visibility = View.GONE
                helper.getView<AppCompatTextView>(R.id.rank_tv).text = item.rank_num
            }
        }
        // Null and empty both count as no medal. INVISIBLE is used here, not GONE, so medal_iv
        // keeps its space and rows with and without a medal stay aligned.
        if (item.medal_img.isNullOrEmpty()) {
            helper.getView<AppCompatImageView>(R.id.medal_iv).visibility = View.INVISIBLE
        } else {
            helper.getView<AppCompatImageView>(R.id.medal_iv).visibility = View.VISIBLE
            ImageLoader.loadDefault(mContext, item.medal_img, helper.getView<ImageView>(R.id.medal_iv))

        }
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView<ImageView>(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.user_name
        helper.getView<AppCompatTextView>(R.id.num_tv).text = item.grades
    }
}
