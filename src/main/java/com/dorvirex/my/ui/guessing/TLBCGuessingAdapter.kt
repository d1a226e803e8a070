/*
 * Binds each guessing-history record to one list row, using BaseQuickAdapter to inflate
 * module_my_tlbc_guessing_item and to call convert with a view holder and the record at that
 * position. convert fills the row in two passes. First it sets the outcome area (result badge text
 * and background, reward text, blue and red win icons) from start_status and win_option. Then it
 * sets the vote totals, the title and the user's own vote area from vote_type.
 */
package com.dorvirex.my.ui.guessing

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.dorvirex.api.module.my.entity.GuessingInfoEntity
import com.dorvirex.my.R

/**
 * Describe: 竞猜记录 adapter
 */
class TLBCGuessingAdapter(
    data: MutableList<GuessingInfoEntity.GuessHistoryInfo>
) : BaseQuickAdapter<GuessingInfoEntity.GuessHistoryInfo, BaseViewHolder>(
    R.layout.module_my_tlbc_guessing_item, data
) {

    /**
     * Branch order matters: start_status 5 and 4 are checked before win_option, so a "blue" or
     * "red" win_option is ignored while the result is pending or void. If start_status is not 4 or
     * 5 and win_option is neither "blue" nor "red", this method clears the result badge,
     * reward text and win icons.
     */
    override fun convert(helper: BaseViewHolder, item: GuessingInfoEntity.GuessHistoryInfo) {

        // When start_status is 5, the badge shows "等待开奖" on the yellow background and neither win
        // icon is shown.
        if (item.start_status == 5) {
            helper.getView<AppCompatTextView>(R.id.result_tv).text = "等待开奖"
            helper.getView<AppCompatTextView>(R.id.result_tv).setBackgroundResource(R.drawable.ic_round_fcb212_content_radius5_bg)
            // Only vote_type 0 gets an empty reward line here. Any other value, including ones
            // outside 0 to 2, gets the refund notice, so the notice appears only when the record
            // carries a vote.
            when (item.vote_type) {
                0 -> {
                    helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = ""
                }
                else -> {
                    helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = "TLBC将在流局后24小时内退还"
                }
            }
            helper.getView<View>(R.id.blue_win_iv).visibility = View.GONE
            helper.getView<View>(R.id.red_win_iv).visibility = View.GONE
        } else if (item.start_status == 4) {
            helper.getView<AppCompatTextView>(R.id.result_tv).text = "流局"
            helper.getView<AppCompatTextView>(R.id.result_tv).setBackgroundResource(R.drawable.ic_round_d4d4d4_content_radius5_bg)

            when (item.vote_type) {
                0 -> {
                    helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = ""
                }
                else -> {
                    helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = "TLBC将在流局后24小时内退还"
                }
            }

            helper.getView<View>(R.id.blue_win_iv).visibility = View.GONE
            helper.getView<View>(R.id.red_win_iv).visibility = View.GONE
        } else if (item.win_option == "blue") {

            helper.getView<AppCompatTextView>(R.id.result_tv).text = "蓝方胜利"
            helper.getView<AppCompatTextView>(R.id.result_tv).setBackgroundResource(R.drawable.ic_my_tlbc_guessing_tab_history_blue_win_bg)

            // A numeric reward is shown only when start_status is 3. Any other status that reaches
            // this branch shows "截止投票" in place of an amount.
            if (item.start_status == 3) {
                // The amount depends on which side was voted. With blue winning, vote_type 2
                // (shown below as "已投蓝方") earns the reward, and vote_type 1 gets a fixed "0.0
                // TLBC". For example, win_tlbc 12.5 with vote_type 2 renders "+12.5 TLBC".
                when (item.vote_type) {
                    0 -> {
                        helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = ""
                    }
                    1 -> {
                        helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = "0.0 TLBC"
                    }
                    2 -> {
                        helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = "+${item.win_tlbc} TLBC"
                    }
                    else -> {
                    }
                }
            } else {
                helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = "截止投票"
            }

            helper.getView<View>(R.id.blue_win_iv).visibility = View.VISIBLE
            helper.getView<View>(R.id.red_win_iv).visibility = View.GONE
        } else if (item.win_option == "red") {

            helper.getView<AppCompatTextView>(R.id.result_tv).text = "红方胜利"
            helper.getView<AppCompatTextView>(R.id.result_tv).setBackgroundResource(R.drawable.ic_my_tlbc_guessing_tab_history_red_win_bg)

            if (item.start_status == 3) {
                // This is the mirror of the blue case. vote_type 1 (shown as "已投红方") earns
                // "+win_tlbc TLBC" and vote_type 2 gets "0.0 TLBC".
                when (item.vote_type) {
                    0 -> {
                        helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = ""
                    }
                    1 -> {
                        helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = "+${item.win_tlbc} TLBC"
                    }
                    2 -> {
                        helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = "0.0 TLBC"
                    }
                    else -> {
                    }
                }
            } else {
                helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = "截止投票"
            }

            // Exactly one win icon is visible in each branch that names a winner. Every other
            // branch hides both.
            helper.getView<View>(R.id.blue_win_iv).visibility = View.GONE
            helper.getView<View>(R.id.red_win_iv).visibility = View.VISIBLE
        } else {
            helper.getView<AppCompatTextView>(R.id.result_tv).text = ""
            // A resource id of 0 removes the badge background entirely, not just the text.
            helper.getView<AppCompatTextView>(R.id.result_tv).setBackgroundResource(0)
            helper.getView<AppCompatTextView>(R.id.redard_num_tv).text = ""
            helper.getView<View>(R.id.blue_win_iv).visibility = View.GONE
            helper.getView<View>(R.id.red_win_iv).visibility = View.GONE
        }

        // The totals for both sides are written on every call, whatever the status or win_option,
        // with "票" added after the raw count.
        helper.getView<AppCompatTextView>(R.id.red_ticket_num_tv).text = "${item.vote_red_num}票"
        helper.getView<AppCompatTextView>(R.id.blue_ticket_num_tv).text = "${item.vote_blue_num}票"

        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title

        // This second when on vote_type fills the user's own vote area. It runs after the outcome
        // block and does not depend on start_status.
        when (item.vote_type) {
            0 -> {
                helper.getView<AppCompatTextView>(R.id.vote_name_tv).text = "无投票"
                helper.getView<AppCompatTextView>(R.id.vote_num_tv).text = ""
                // With no vote, only the name text is greyed and the option label is hidden.
                // vote_num_tv gets an empty string and keeps whatever text color it already had.
                helper.getView<AppCompatTextView>(R.id.vote_name_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_hint))
                helper.getView<AppCompatTextView>(R.id.vote_option_tv).visibility = View.GONE
            }
            // For a red vote, the name and the count share the red color, and the option label
            // shows item.red_option, the text of the side voted for.
            1 -> {
                helper.getView<AppCompatTextView>(R.id.vote_name_tv).text = "已投红方"
                helper.getView<AppCompatTextView>(R.id.vote_num_tv).text = "${item.vote_num}票"
                helper.getView<AppCompatTextView>(R.id.vote_name_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_FF4C61))
                helper.getView<AppCompatTextView>(R.id.vote_num_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_FF4C61))
                helper.getView<AppCompatTextView>(R.id.vote_option_tv).visibility = View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.vote_option_tv).text = item.red_option
            }
            // For a blue vote, the layout matches the red case but uses the blue color and
            // item.blue_option.
            2 -> {
                helper.getView<AppCompatTextView>(R.id.vote_name_tv).text = "已投蓝方"
                helper.getView<AppCompatTextView>(R.id.vote_num_tv).text = "${item.vote_num}票"
                helper.getView<AppCompatTextView>(R.id.vote_name_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_4C7FFF))
                helper.getView<AppCompatTextView>(R.id.vote_num_tv).setTextColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_4C7FFF))
                helper.getView<AppCompatTextView>(R.id.vote_option_tv).visibility = View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.vote_option_tv).text = item.blue_option
            }
            else -> {
            }
        }
    }
}
