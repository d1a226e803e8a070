/*
 * Recomputes the TLBC cost as the ticket input changes and keeps the preset highlight in step with
 * the typed number.
 */
package com.dorvirex.my.ui.guessing

import android.text.Editable
import android.text.TextWatcher
import com.lib.base.util.NumberFormatUtils
import com.dorvirex.my.databinding.ModuleMyTlbcGuessingVoteDialogBinding

internal class TicketInputWatcher(
    private val binding: ModuleMyTlbcGuessingVoteDialogBinding,
    private val tabSelector: TicketTabSelector
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null or empty input shows a cost of zero.
        if (s?.isEmpty() != false) {
            binding.inputTlbcNumTv.text = "=0TLBC"
            return
        }

        // 快捷选择状态切换
        val number = s.toString().toInt()
        // Cost is number / 10, so 25 shows 2.5 TLBC.
        binding.inputTlbcNumTv.text = "=${NumberFormatUtils.formatFloat(number / 10.0f)}TLBC"
        // Only exact preset values highlight a tab; any other number clears all four.
        when (number) {
            100 -> tabSelector(0)
            50 -> tabSelector(1)
            10 -> tabSelector(2)
            1 -> tabSelector(3)
            else -> tabSelector(-1) // 非快捷值，取消选中
        }
    }
}
