/*
 * Shows each class entry as one text label in a list item and opens the wiki list screen when that
 * label is tapped. The entry's class_id and class_name go along in the navigation bundle.
 */
package com.dorvirex.wiki.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.wiki.entity.WikiHotEntity
import com.dorvirex.wiki.R

class WikiHotClassAdapter(data: List<WikiHotEntity.ClassData>) :
    BaseQuickAdapter<WikiHotEntity.ClassData, BaseViewHolder>(R.layout.module_wiki_hot_label_item, data) {

    override fun convert(helper: BaseViewHolder, item: WikiHotEntity.ClassData) {
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.class_name
        helper.getView<AppCompatTextView>(R.id.title_tv).setOnClickListener(ClassClickListener(item))
    }

    /**
     * Keeps the item it was built with, so a tap always opens the entry that was bound to that
     * label. Each rebind of a holder sets a new listener in place of the old one.
     */
    private class ClassClickListener(private val item: WikiHotEntity.ClassData) : View.OnClickListener {
        override fun onClick(v: View) {
            ARouter.getInstance().build("/wiki/WikiListActivity")
                .with(bundleOf("class_id" to item.class_id, "class_name" to item.class_name))
                .navigation()
        }
    }
}
