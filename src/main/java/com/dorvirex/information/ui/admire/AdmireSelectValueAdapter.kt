/*
 * Binds each value entry to a selectable cell whose selected state mirrors the item's flag and
 * whose texts show the value plus a unit label picked by displayMode.
 */
package com.dorvirex.information.ui.admire

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.information.entity.AdmireValueEntity
import com.dorvirex.information.R

class AdmireSelectValueAdapter(data: MutableList<AdmireValueEntity>) :
    BaseQuickAdapter<AdmireValueEntity, BaseViewHolder>(R.layout.module_information_dialog_admire_select_item, data) {
    /**
     * Mode 1 labels values "绿钻" and mode 2 labels them "TLBC"; changing it does not rebind rows
     * already shown.
     */
    var displayMode = 1

    override fun convert(helper: BaseViewHolder, item: AdmireValueEntity) {
        helper.getView<View>(R.id.bg_layout).isSelected = item.selected
        // Any other mode sets neither text.
        when (displayMode) {
            1 -> {
                helper.getView<AppCompatTextView>(R.id.value_tv).text = item.value.toString()
                helper.getView<AppCompatTextView>(R.id.name_tv).text = "绿钻"
            }
            2 -> {
                helper.getView<AppCompatTextView>(R.id.value_tv).text = item.value.toString()
                helper.getView<AppCompatTextView>(R.id.name_tv).text = "TLBC"
            }
        }
    }
}
