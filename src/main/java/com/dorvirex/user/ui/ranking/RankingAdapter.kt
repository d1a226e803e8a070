/*
 * Binds ranking entries to list rows. convert picks how the rank is shown from item.ranking, then
 * fills the name and a count whose source depends on the type flag given at construction. The data
 * list passed in becomes the BaseQuickAdapter's backing list, so a caller that changes it and
 * notifies the adapter changes the rows.
 */
package com.dorvirex.user.ui.ranking

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.util.NumberFormatUtils
import com.dorvirex.api.module.user.entity.RankingEntity
import com.dorvirex.user.R

/**
 * When type is true, rows show tlbc_count through NumberFormatUtils.format; when false, they show
 * arithmetic_force as plain text.
 */
class RankingAdapter(val type:Boolean,
                     data: MutableList<RankingEntity.Item>
) :BaseQuickAdapter<RankingEntity.Item, BaseViewHolder>(
        R.layout.module_user_ranking_item, data
){
    override fun convert(helper: BaseViewHolder, item: RankingEntity.Item) {
        // The top three ranks show a medal icon, the others a zero-padded number
        when(item.ranking){
            1 -> {
                // Every branch sets both the text and the image visibility because rows are
                // recycled: a row that last showed a medal must show its number again, and the
                // reverse.
                helper.getView<AppCompatTextView>(R.id.rank_tv).visibility = View.GONE
                helper.getView<AppCompatImageView>(R.id.rank_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.rank_iv).setImageResource(R.drawable.ic_ranking_1)
            }
            2 -> {
                helper.getView<AppCompatTextView>(R.id.rank_tv).visibility = View.GONE
                helper.getView<AppCompatImageView>(R.id.rank_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.rank_iv).setImageResource(R.drawable.ic_ranking_2)
            }
            3 -> {
                helper.getView<AppCompatTextView>(R.id.rank_tv).visibility = View.GONE
                helper.getView<AppCompatImageView>(R.id.rank_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.rank_iv).setImageResource(R.drawable.ic_ranking_3)
            }
            else -> {
                helper.getView<AppCompatTextView>(R.id.rank_tv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.rank_iv).visibility = View.GONE
                // Ranks below 10 get a leading zero, so 7 becomes "07" while 12 stays "12"; a rank
                // of 0 would show "00".
                if (item.ranking > 9){
                    helper.getView<AppCompatTextView>(R.id.rank_tv).text ="${item.ranking}"
                }else{
                    helper.getView<AppCompatTextView>(R.id.rank_tv).text ="0${item.ranking}"
                }

            }
        }
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.user_name
        helper.getView<AppCompatTextView>(R.id.num_tv).text = if (type)
            NumberFormatUtils.format(item.tlbc_count) else "${item.arithmetic_force}"
    }


}
