/*
 * Binds one video entry of a topic's detail list into a card row for a BaseQuickAdapter list. Each
 * bind wires the avatar and nickname to open the author's page with the entry's user_id. It then
 * fills the avatar, name, badge, thumbnail and title, and sizes the thumbnail to a fixed aspect of
 * the screen width. A click on the whole card opens a web page built from s_id. The adapter keeps
 * no state beyond the list passed in, which the caller owns.
 */
package com.dorvirex.topic.ui.detail.video

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DensityUtils
import com.lib.base.util.ViewUtils
import com.lib.base.view.CircleImageView
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.topic.R

//视频
class TopicVideoAdapter(data: MutableList<TopicDetailEntity.TopicDetailListEntity>) :
    BaseQuickAdapter<TopicDetailEntity.TopicDetailListEntity, BaseViewHolder>(
        R.layout.module_topic_total_video_item,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: TopicDetailEntity.TopicDetailListEntity) {
        //头像
        helper.getView<CircleImageView>(R.id.avatar_iv).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("id", item.user_id)
                ARouter.getInstance()
                    .build("/author/PersonalActivity").with(bundle).navigation()
            }
        //昵称
        helper.getView<AppCompatTextView>(R.id.nike_tv).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("id", item.user_id)
                ARouter.getInstance()
                    .build("/author/PersonalActivity").with(bundle).navigation()
            }

        //头像
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView<ImageView>(R.id.avatar_iv))
        //昵称
        helper.getView<AppCompatTextView>(R.id.nike_tv).text = item.user_name
        // Badge by column_type: 1 shows ic_vip2, 2 shows ic_vip1, and any other value hides the
        // view. The GONE branch is needed because rows are recycled, and a badge made visible for
        // an earlier item would otherwise stay.
        when (item.column_type) {
            1 -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.vip_iv)
                    .setImageResource(R.drawable.ic_vip2)
            }
            2 -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.vip_iv)
                    .setImageResource(R.drawable.ic_vip1)
            }
            else -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
            }
        }
        //播放容器
        val containerSize = ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(
            mContext,
            32f
        )).toFloat() * 0.5625f).toInt()
        // containerSize is (screen width minus 32dp) times 0.5625, a 16:9 height for that width;
        // e.g. a 1080px screen at 3x density gives (1080 - 96) * 0.5625 = 553.5, truncated to
        // 553px.
        helper.getView<AppCompatImageView>(R.id.player_view).layoutParams.height = containerSize
        ViewUtils.setRoundCorners(
            helper.getView(R.id.player_layout),
            DensityUtils.dp2px(mContext, 5f)
        )
        ImageLoader.loadDefault(mContext, item.thumbnail,
            helper.getView(R.id.player_view))
        //标题
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title
        // A debounced click on the whole card opens the video detail web page for this entry's
        // s_id.
        setOnDebounceClickListener(helper.getView<View>(R.id.item_layout)) {
            AppRouter.openWebUrl(WebUrls.videoDetailUrl(item.s_id))
        }
    }
}
