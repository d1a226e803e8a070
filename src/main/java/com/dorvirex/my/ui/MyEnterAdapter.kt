package com.dorvirex.my.ui

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.my.entity.MyEnterWrapEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.my.R
import com.lib.base.common.image.ImageLoader

/**
 * The "more services" grid of the "my" tab, filled from the service center; a tap opens the
 * entry's link_url page.
 */
class MyEnterAdapter(data: List<MyEnterWrapEntity.EnterEntity>) :
    BaseQuickAdapter<MyEnterWrapEntity.EnterEntity, BaseViewHolder>(R.layout.module_my_enter_item, data) {

    override fun convert(helper: BaseViewHolder, item: MyEnterWrapEntity.EnterEntity) {
        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(R.id.icon_iv))
        helper.setText(R.id.name_tv, item.name)
        helper.getView<View>(R.id.unread_num_tv).visibility = View.GONE
        helper.itemView.setOnClickListener { AppRouter.openWebUrl(item.link_url) }
    }
}
