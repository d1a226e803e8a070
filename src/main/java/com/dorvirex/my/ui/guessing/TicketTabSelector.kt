/*
 * Works as a function type so callers invoke it directly. Each call sets the matching preset view
 * selected and clears the rest, and an index outside 0..3 clears all four.
 */
package com.dorvirex.my.ui.guessing

import com.dorvirex.my.databinding.ModuleMyTlbcGuessingVoteDialogBinding

/**
 * 辅助类 - 缺省值选项按钮状态切换（0=100,1=50,2=10,3=1,-1=取消选中）
 */
internal class TicketTabSelector(
    private val binding: ModuleMyTlbcGuessingVoteDialogBinding
) : (Int) -> Unit {
    override fun invoke(tabIndex: Int) {
        binding.inputTicketNumTv100.isSelected = (tabIndex == 0)
        binding.inputTicketNumTv50.isSelected = (tabIndex == 1)
        binding.inputTicketNumTv10.isSelected = (tabIndex == 2)
        binding.inputTicketNumTv1.isSelected = (tabIndex == 3)
    }
}
