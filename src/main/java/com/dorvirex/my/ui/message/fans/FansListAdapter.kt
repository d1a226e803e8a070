/*
 * Binds each fan message to a module_my_fans_item row, showing the avatar through ImageLoader, the
 * user name, the message content and an unread marker.
 */
package com.dorvirex.my.ui.message.fans

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.my.entity.MessageFansEntity
import com.dorvirex.my.R

class FansListAdapter(data:MutableList<MessageFansEntity>)
    :BaseQuickAdapter<MessageFansEntity, BaseViewHolder>(R.layout.module_my_fans_item,data) {

    override fun convert(helper: BaseViewHolder, item: MessageFansEntity) {
        ImageLoader.loadAvatar(mContext,item.user_avatar,helper.getView<ImageView>(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.nick_tv).text=item.user_name
        helper.getView<AppCompatTextView>(R.id.message_tv).text=item.content
        // Only read_status 1 hides the red point; 0 or any other value, for example 2, shows it.
        helper.getView<View>(R.id.red_point_tv).visibility=if(item.read_status==1)View.GONE else View.VISIBLE
    }
}
