/*
 * Binds each VideoListEntity to a module_information_common_item row, showing its title, author, a
 * relative time built from audit_time_ts, a formatted view count and a thumbnail loaded through
 * ImageLoader.
 */
package com.dorvirex.video.ui.uservideo

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.video.R

class VideoAdapter(data: List<VideoListEntity>) : BaseQuickAdapter<VideoListEntity, BaseViewHolder>(R.layout.module_information_common_item, data) {

    /**
     * Runs for every bound row; rows are recycled, so each view, including hot_tv's visibility, is
     * set on every call and no value is left over from a previous item.
     */
    override fun convert(holder: BaseViewHolder, item: VideoListEntity) {
        holder.getView<AppCompatTextView>(R.id.title_tv).text = item.title
        holder.getView<AppCompatTextView>(R.id.author_tv).text = item.user_name
        holder.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.audit_time_ts)
        // hot_tv is shown for a non-negative scan_num and hidden otherwise.
        if (item.scan_num >= 0) {
            holder.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.VISIBLE
            // NumberFormatter turns the raw count into display text; a count of zero passes the
            // check above and is shown.
            holder.getView<AppCompatTextView>(R.id.hot_tv).text = NumberFormatter.formatCount(item.scan_num)
        } else {
            holder.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.GONE
        }
        // 加载缩略图
        ImageLoader.load(mContext, item.thumbnail, holder.getView(R.id.thumbnail_iv) as ImageView)
    }

}
