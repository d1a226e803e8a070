/*
 * Binds each VideoListEntity to one list row, filling avatar, author name, relative audit time,
 * formatted view count, a 16:9 cover image and the title. Taps are routed from here: the avatar
 * opens the author page through ARouter with the entity's user_id, and the whole row opens the
 * detail web URL built from s_id. The share button is only registered as a child click target, so
 * whatever item-child listener the host sets decides what a share tap does.
 */
package com.dorvirex.video.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.util.DensityUtils
import com.lib.base.util.ViewUtils
import com.lib.base.view.CircleImageView
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.video.R

class VideoListAdapter(data: List<VideoListEntity>) :
    BaseQuickAdapter<VideoListEntity, BaseViewHolder>(R.layout.module_video_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: VideoListEntity) {
        // Registering share_tv makes its taps reach the adapter's item-child click listener with
        // this row's position, instead of being handled here.
        helper.addOnClickListener(R.id.share_tv)
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.avatar_iv))
        // convert runs again for recycled holders, so a new listener holding the current item
        // replaces the one from the previous binding.
        helper.getView<CircleImageView>(R.id.avatar_iv)
            .setOnClickListener(AuthorClickListener(item))
        helper.getView<AppCompatTextView>(R.id.author_tv).text = item.user_name
        helper.getView<AppCompatTextView>(R.id.time_tv).text =
            DateUtils.formatRelative(item.audit_time_ts)
        helper.getView<AppCompatTextView>(R.id.read_num_tv).text =
            NumberFormatter.formatCount(item.scan_num)

        //封面按16:9比例，宽度为屏幕宽减去32dp边距
        val newHeight =
            ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 32f)) * 0.5625f).toInt()
        helper.getView<AppCompatImageView>(R.id.player_view).layoutParams.height = newHeight
        //圆角
        ViewUtils.setRoundCorners(
            helper.getView(R.id.player_layout),
            DensityUtils.dip2px(mContext, 5f)
        )
        ImageLoader.loadDefault(mContext, item.thumbnail, helper.getView(R.id.player_view))
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title

        helper.getView<View>(R.id.item_layout).addClickScale()
        // The debounced listener keeps rapid double taps from opening the detail page twice.
        helper.getView<View>(R.id.item_layout).setOnDebounceClickListener(ItemClickListener(item))
    }

    /**
     * Puts the author's user_id under the key "id" and navigates to the author route; the bundle
     * is built per tap from the held entity.
     */
    private class AuthorClickListener(private val entity: VideoListEntity) : View.OnClickListener {
        override fun onClick(view: View) {
            val bundle = Bundle()
            bundle.putString("id", entity.user_id)
            ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
        }
    }

    /**
     * Opens videoDetailUrl for the row, a different URL builder from the videoDetailH5Url used
     * when sharing.
     */
    private class ItemClickListener(private val entity: VideoListEntity) : View.OnClickListener {
        override fun onClick(view: View) {
            AppRouter.openWebUrl(WebUrls.videoDetailUrl(entity.s_id))
        }
    }

}
