/*
 * Binds search-result question rows. Each row gets avatar and nickname click handlers that open
 * the answerer's profile, the title with the current keyword tinted, a badge chosen by column
 * type, the answer text or a placeholder, and a line of time, onlooker and vote counts. The
 * keyword is adapter state read on every bind, so setKeyWord must be called before rows are bound
 * to affect them.
 */
package com.dorvirex.search.ui.question

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.view.CircleImageView
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.search.R

class SearchQuestionAdapter(list:List<QuestionListWrapEntity.QuestionListEntity>) : BaseQuickAdapter<QuestionListWrapEntity.QuestionListEntity,BaseViewHolder>(R.layout.module_search_result_question_item,list) {

    /**
     * Empty means no highlighting, and convert then shows the title unchanged.
     */
    private var keyWord=""

    override fun convert(helper: BaseViewHolder, item: QuestionListWrapEntity.QuestionListEntity) {
        helper.getView<CircleImageView>(R.id.avatar_iv).setOnClickListener(AvatarClickListener(item))
        helper.getView<AppCompatTextView>(R.id.nike_tv).setOnClickListener(NickClickListener(item))
        if(!TextUtils.isEmpty(keyWord)){
            // highlight the first case-insensitive match of the keyword in the title
            val index = item.title.indexOf(keyWord, 0, true)
            val ssb = SpannableStringBuilder(item.title)
            // Only the first match is tinted: keyword "ab" in title "xABc" gives index 1 and a
            // span over 1..3. With no match the builder still shows the plain title.
            if (index >= 0) {
                ssb.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.lib_base_app_002FA1)), index, index + keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            helper.getView<AppCompatTextView>(R.id.question_content_tv).text=ssb
        }else{
            helper.getView<AppCompatTextView>(R.id.question_content_tv).text=item.title
        }
        ImageLoader.loadAvatar(mContext,item.answer_avatar,helper.getView<ImageView>(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.nike_tv).text = item.answer_user_name
        // Type 1 shows ic_vip2, type 2 shows ic_vip1, and any other value hides the badge; hiding
        // matters because a recycled row may still carry an earlier item's badge.
        when (item.answer_column_type) {
            1 -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip2)
            }
            2 -> {
                helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.VISIBLE
                helper.getView<AppCompatImageView>(R.id.vip_iv).setImageResource(R.drawable.ic_vip1)
            }
            else -> {
                    helper.getView<AppCompatImageView>(R.id.vip_iv).visibility = View.GONE
            }
        }
        val contentTv = helper.getView<AppCompatTextView>(R.id.answer_content_tv)
       if(item.is_answer==1){
           contentTv.text=item.answer_content
           HtmlUtils.showHtmlWithBreaks(contentTv,item.answer_content)
       }else{
           contentTv.text="KOL尚未回答，点击进入详情关注问题"
       }
        // For example, 12 onlookers and 3 votes give the relative time followed by "  12围观  3点赞".
        helper.getView<AppCompatTextView>(R.id.hint_tv).text = DateUtils.formatRelative(item.timeStamp) + "  " + item.onlooker_num + "围观  " + item.vote_num + "点赞"

    }

    /**
     * Only stores the keyword and triggers no rebind, so rows already bound keep their old
     * highlighting.
     */
    fun setKeyWord(key:String){
        this.keyWord=key
    }
}
