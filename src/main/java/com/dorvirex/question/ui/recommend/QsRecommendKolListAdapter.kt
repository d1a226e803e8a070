/*
 * Binds each DailyStarUser to a row inflated from module_question_recommended_kol_list_item.
 * convert fills in the avatar, name and badge, and sets up two separate click paths. The submit
 * button is registered through the adapter's child-click mechanism, so the hosting screen handles
 * it. The avatar gets its own UserClickListener, which navigates by route without involving the
 * adapter.
 */
package com.dorvirex.question.ui.recommend

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.common.image.ImageLoader
import com.lib.base.view.CircleImageView
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.question.R

/**
 * 推荐KOL列表
 */
class QsRecommendKolListAdapter(data: List<QuestionListWrapEntity.DailyStarUser>) : BaseQuickAdapter<QuestionListWrapEntity.DailyStarUser,BaseViewHolder>(R.layout.module_question_recommended_kol_list_item,data){
    override fun convert(helper: BaseViewHolder, item: QuestionListWrapEntity.DailyStarUser) {
        // Rows are recycled, so the scale feedback and the child-click registration are set again
        // on every bind rather than once per view.
        helper.getView<View>(R.id.submit_btn).addClickScale()
        helper.addOnClickListener(R.id.submit_btn)

        ImageLoader.loadAvatar(mContext,item.avatar,helper.getView(R.id.avatar_iv))
        helper.getView<CircleImageView>(R.id.avatar_iv).setOnClickListener(UserClickListener(item))
        // INVISIBLE rather than GONE keeps the badge's space, so rows do not shift between users;
        // only is_vip equal to 1 shows it, and any other value hides it.
        helper.getView<AppCompatImageView>(R.id.good_respondent_iv).visibility= if(item.`is_vip`==1) View.VISIBLE else View.INVISIBLE
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.user_name
    }
}
