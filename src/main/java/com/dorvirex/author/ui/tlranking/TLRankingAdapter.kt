/*
 * Binds TLRankingEntity rows to the list. The rank comes from the holder's layoutPosition:
 * positions 1 to 3 show a medal image and hide the number text. Every other position hides the
 * image and shows the position as text. The avatar, name, intro and grades are then bound for
 * every row.
 */
package com.dorvirex.author.ui.tlranking

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.author.entity.TLRankingEntity
import com.dorvirex.author.R

class TLRankingAdapter protected constructor() :
    BaseQuickAdapter<TLRankingEntity, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: TLRankingEntity) {
        // The rank is the raw layoutPosition, so whatever sits at position 0 shifts the numbering.
        // For example, the row at position 4 displays "4".
        if (helper.layoutPosition == 1) {
            helper.getView<AppCompatImageView>(R.id.rank_iv).visibility =
                View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.rank_tv).visibility =
                View.GONE
            helper.getView<AppCompatImageView>(R.id.rank_iv)
                .setImageResource(R.drawable.ic_tl_ranking_1)
        } else if (helper.layoutPosition == 2) {
            helper.getView<AppCompatImageView>(R.id.rank_iv).visibility =
                View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.rank_tv).visibility =
                View.GONE
            helper.getView<AppCompatImageView>(R.id.rank_iv)
                .setImageResource(R.drawable.ic_tl_ranking_2)
        } else if (helper.layoutPosition == 3) {
            helper.getView<AppCompatImageView>(R.id.rank_iv).visibility =
                View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.rank_tv).visibility =
                View.GONE
            helper.getView<AppCompatImageView>(R.id.rank_iv)
                .setImageResource(R.drawable.ic_tl_ranking_3)
        } else {
            // Every branch sets both visibilities because holders are recycled. A holder that
            // showed a medal at position 2 may be rebound at position 9 and must show text
            // instead.
            helper.getView<AppCompatImageView>(R.id.rank_iv).visibility =
                View.GONE
            helper.getView<AppCompatTextView>(R.id.rank_tv).visibility =
                View.VISIBLE
            // Joining with "" turns the Int into text, so position 7 shows "7". A bare Int passed
            // to TextView.setText would be read as a resource id.
            helper.getView<AppCompatTextView>(R.id.rank_tv).text = "" + helper.layoutPosition
        }
        // The avatar is loaded on every bind, for all positions, using the adapter's mContext.
        ImageLoader.loadAvatar(
            mContext,
            item.avatar,
            helper.getView<ImageView>(R.id.avatar_iv)
        )
        // These text fields are copied straight from the entity, with no formatting and no
        // fallback.
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.user_name
        helper.getView<AppCompatTextView>(R.id.intro_tv).text = item.intro
        helper.getView<AppCompatTextView>(R.id.grades_tv).text = item.grades
    }
}
