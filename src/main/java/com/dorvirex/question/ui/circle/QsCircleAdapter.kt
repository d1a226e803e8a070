/*
 * Binds circle entities to list rows, where each row shows the thumbnail through ImageLoader, the
 * name, and one line joining the share, onlooker and vote counts.
 */
package com.dorvirex.question.ui.circle

import androidx.appcompat.widget.AppCompatTextView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.question.entity.QuestionCircleEntity
import com.dorvirex.question.R

class QsCircleAdapter(data: List<QuestionCircleEntity>) : BaseQuickAdapter<QuestionCircleEntity, BaseViewHolder>(R.layout.module_question_circle_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: QuestionCircleEntity) {
        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(R.id.image_iv))
        // Counts 3, 12 and 5 give "3分享 . 12围观 . 5点赞".
        val hotDesc = item.problem_share_num.toString() + "分享 . " + item.onlooker_num + "围观 . " + item.vote_num + "点赞"
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.name
        helper.getView<AppCompatTextView>(R.id.hot_tv).text = hotDesc
    }
}
