/*
 * Renders wiki class labels as selectable chips. Each bind styles a row by whether its s_id is in
 * selectedItems and attaches a click action that edits that list and redraws the affected rows. At
 * least one label stays selected, at most three ordinary labels can be chosen, and firstItem
 * excludes all others.
 */
package com.dorvirex.wiki.ui.list

import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.setOnDebounceClickAction
import com.lib.base.common.MessageUtils
import com.dorvirex.api.module.wiki.entity.WikiClassEntity
import com.dorvirex.wiki.R

class WikiClassAdapter(data: List<WikiClassEntity.Label>,
                       private val tag:String,
                       selectedList: MutableList<WikiClassEntity.Label>,
                       private val firstItem:WikiClassEntity.Label):
    BaseQuickAdapter<WikiClassEntity.Label, BaseViewHolder>(R.layout.module_wiki_class_label_item, data)
{

    /**
     * Holds the current selection; labels are compared by s_id, not by object identity.
     */
    private val selectedItems:MutableList<WikiClassEntity.Label> = ArrayList()

    /**
     * Copies the initial labels so taps never modify the caller's selectedList.
     */
    init {
        selectedItems.clear()
        selectedItems.addAll(selectedList)
    }

    private fun removeFromSelected(label: WikiClassEntity.Label){
        // Yields the index of the last element whose s_id matches, or -1 if none, so only that one
        // entry is removed.
        val selIndex = selectedItems.foldIndexed(-1){
                index: Int, i: Int, label2: WikiClassEntity.Label ->
            if (label2.s_id == label.s_id) index else i
        }
        if (selIndex != -1){
            selectedItems.removeAt(selIndex)
        }
    }

    private fun containsSelected(label:WikiClassEntity.Label):Boolean{
        selectedItems.forEach {
            if (it.s_id == label.s_id) return true
        }
        return false
    }

    override fun convert(helper: BaseViewHolder, item: WikiClassEntity.Label) {
        helper.getView<TextView>(R.id.title_tv).apply {
            // Text shrinks uniformly between 6sp and 12sp in 1sp steps so long names fit the chip.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                6,
                12,
                1,
                TypedValue.COMPLEX_UNIT_SP)
        }
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.name
        if (containsSelected(item)) {
            helper.getView<AppCompatTextView>(R.id.title_tv).setBackgroundResource(R.drawable.ic_wiki_class_label_selected_bg)
            helper.getView<AppCompatTextView>(R.id.title_tv).setTextColor(DisplayUtils.getColorCompat(mContext,R.color.lib_base_app_002FA1))
            helper.getView<AppCompatTextView>(R.id.title_tv).setOnDebounceClickAction {
                // Deselecting is refused when this is the only selected label, so the selection is
                // never emptied.
                if (selectedItems.size > 1){
                    removeFromSelected(item)
                    notifyItemChanged(helper.layoutPosition)
                }
            }
        }else{
            helper.getView<AppCompatTextView>(R.id.title_tv).setBackgroundResource(R.drawable.ic_round_background_content_radius5_bg)
            helper.getView<AppCompatTextView>(R.id.title_tv).setTextColor(DisplayUtils.getColorCompat(mContext,R.color.lib_base_hint))
            helper.getView<AppCompatTextView>(R.id.title_tv).setOnDebounceClickAction {
                // firstItem cannot be selected together with other labels
                if (containsSelected(firstItem)){
                    removeFromSelected(firstItem)
                    selectedItems.add(item)
                    notifyItemChanged(0)
                    notifyItemChanged(helper.layoutPosition)
                }else if (firstItem.s_id == item.s_id){
                    // Selecting firstItem clears every other label, so any row may change and the
                    // whole list is refreshed.
                    selectedItems.clear()
                    selectedItems.add(item)
                    notifyDataSetChanged()
                }else{
                    // With three labels already chosen, a fourth tap only shows a toast naming
                    // tag.
                    if (selectedItems.size >= 3){
                        MessageUtils.showToast("最多支持选择3个$tag")
                    }else{
                        selectedItems.add(item)
                        notifyItemChanged(helper.layoutPosition)
                    }
                }
            }
        }
    }

    /**
     * Returns the live internal list, not a copy, so later taps keep changing what the caller
     * holds.
     */
    fun getSelectedList():MutableList<WikiClassEntity.Label> = selectedItems


}
