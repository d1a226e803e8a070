/*
 * Click handler for the 100 preset: puts "100" in the ticket input, moves the cursor to the end,
 * and highlights tab 0 through the shared selector.
 */
package com.dorvirex.my.ui.guessing

import android.view.View
import com.dorvirex.my.databinding.ModuleMyTlbcGuessingVoteDialogBinding

internal class Preset100Listener(
    private val binding: ModuleMyTlbcGuessingVoteDialogBinding,
    private val tabSelector: TicketTabSelector
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.inputTicketNumEdit.setText("100")
        binding.inputTicketNumEdit.setSelection(binding.inputTicketNumEdit.length())
        tabSelector(0)
    }
}
