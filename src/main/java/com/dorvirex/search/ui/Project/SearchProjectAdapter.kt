/*
 * Binds each SubjectListEntity to a row of module_search_project_item, loading max_thumbnail into
 * iv_pic through ImageLoader.loadWithCorners and putting the title into content_tv.
 * BaseQuickAdapter calls convert for every row it shows, including rows whose views are reused.
 */
package com.dorvirex.search.ui.Project

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.information.entity.SubjectListEntity
import com.dorvirex.search.R

class SearchProjectAdapter(data: MutableList<SubjectListEntity>) : BaseQuickAdapter<SubjectListEntity,BaseViewHolder>(R.layout.module_search_project_item,data) {

    fun setKeyword(keyWord: String) {

    }

    /**
     * A row with an empty max_thumbnail gets no image request and its image is cleared, and an
     * empty title clears content_tv.
     */
    override fun convert(helper: BaseViewHolder, item: SubjectListEntity) {
        if (!item.max_thumbnail.isNullOrEmpty()) {
            val ivPic = helper.getView<ImageView>(R.id.iv_pic)
            // 加载图片
            ImageLoader.loadWithCorners(mContext,item.max_thumbnail, ivPic,10,0,10,0)
        } else {
            // Row views are reused, so without this reset a row for an item with no thumbnail
            // would keep the image of the item it showed before.
            helper.getView<ImageView>(R.id.iv_pic).setImageDrawable(null)
        }
        if (!TextUtils.isEmpty(item.title)) {
            val title = helper.getView<TextView>(R.id.content_tv)
            title.text = item.title
        } else {
            helper.getView<TextView>(R.id.content_tv).text = ""
        }


    }

}
