/*
 * Binds each admire list entry to a row of the admire list dialog layout, showing the user's
 * avatar, user name and creation time. BaseQuickAdapter creates the rows and calls convert
 * whenever a row is bound to an item.
 */
package com.dorvirex.information.ui.admire

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.information.entity.AdmireListEntity
import com.dorvirex.information.R

class AdmireListAdapter(data: MutableList<AdmireListEntity>) :
    BaseQuickAdapter<AdmireListEntity, BaseViewHolder>(R.layout.module_information_dialog_admire_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: AdmireListEntity) {
        // The avatar is loaded through the shared ImageLoader using the adapter's context.
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView<ImageView>(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.user_name
        helper.getView<AppCompatTextView>(R.id.time_tv).text = item.created_time
    }
}
