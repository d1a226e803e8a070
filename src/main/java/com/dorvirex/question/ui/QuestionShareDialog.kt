/*
 * Builds and shows a bottom-sheet share card for one question: it fills a card layout with the
 * asker, the answerer, the answer text and a QR code, then offers QQ, Weibo, WeChat chat, WeChat
 * timeline and save-to-gallery actions. Each share action captures the card view (shareImgLayout)
 * as a bitmap at click time, so the card must already be laid out and measured. The WeChat paths
 * share one fallback callback that saves the captured card to the gallery. A caller can pass a
 * trigger index to keep the sheet invisible and fire one action automatically.
 */
package com.dorvirex.question.ui

import android.app.Activity
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ChannelUtils
import com.lib.base.util.DateUtils
import com.lib.base.util.NumberFormatUtils
import com.lib.base.util.ViewUtils
import com.lib.base.view.CircleImageView
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.ImageFileUtils
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.question.R
import com.yzq.zxinglibrary.encode.CodeCreator

/**
 * Has no state of its own; all work happens in the static-style companion entry point.
 */
class QuestionShareDialog {

    companion object {
        /**
         * Returns early, with nothing shown, when activity, inflater or entity is null.
         * triggerIndex 0 to 4 picks an action to run automatically; any other value shows the
         * sheet for the user to choose.
         */
        fun showShareDialog(
            activity: Activity?,
            inflater: LayoutInflater?,
            qqShareClient: QqShareClient,
            wxShareClient: WxShareClient,
            wbShareClient: WBShareClient?,
            entity: QuestionListWrapEntity.QuestionListEntity?,
            triggerIndex: Int,
        ) {
            if (activity == null || inflater == null || entity == null) {
                return
            }
            // Inflated with no parent because the view is handed to the bottom dialog, which
            // attaches it when shown.
            val dialogView = inflater.inflate(R.layout.module_question_share_dialog, null)
            val shareImgLayout = dialogView.findViewById<View>(R.id.share_img_layout)
            val answerAvatarIv = dialogView.findViewById<CircleImageView>(R.id.answer_avatar_iv)
            val goodRespondentIv = dialogView.findViewById<AppCompatImageView>(R.id.good_respondent_iv)
            val answerNikeTv = dialogView.findViewById<AppCompatTextView>(R.id.answer_nike_tv)
            val vipIv = dialogView.findViewById<AppCompatImageView>(R.id.vip_iv)
            val medalIv = dialogView.findViewById<AppCompatImageView>(R.id.medal_iv)
            val answerTimeTv = dialogView.findViewById<AppCompatTextView>(R.id.answer_time_tv)
            val questionNikeTv = dialogView.findViewById<AppCompatTextView>(R.id.question_nike_tv)
            val questionTimeTv = dialogView.findViewById<AppCompatTextView>(R.id.question_time_tv)
            val questionContentTv = dialogView.findViewById<AppCompatTextView>(R.id.question_content_tv)
            val topicNameTv = dialogView.findViewById<AppCompatTextView>(R.id.topic_name_tv)
            val answerContentTv = dialogView.findViewById<AppCompatTextView>(R.id.answer_content_tv)
            val answerIncomeTv = dialogView.findViewById<AppCompatTextView>(R.id.answer_income_tv)
            val noAnswerLayout = dialogView.findViewById<View>(R.id.no_answer_layout)
            val lookerNumTv = dialogView.findViewById<AppCompatTextView>(R.id.looker_num_tv)
            val qrCodeIv = dialogView.findViewById<AppCompatImageView>(R.id.qr_code_iv)
            val bitmap = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher_round)
            // Encodes mobileHost + "gyro_ask/" + the question _id + ".html" as a 400 by 400 QR
            // code, passing the decoded round launcher icon to CodeCreator along with it.
            qrCodeIv.setImageBitmap(CodeCreator.createQRCode(WebUrls.mobileHost + "gyro_ask/" + entity._id + ".html", 400, 400, bitmap))
            ViewUtils.setRoundCorners(qrCodeIv, 5)
            ImageLoader.loadAvatar(activity, entity.answer_avatar, answerAvatarIv)
            // The good-respondent badge keys off answer_is_vip, while the vip icon below keys off
            // answer_column_type: 1 shows ic_vip2, 2 shows ic_vip1, and any other value hides it.
            goodRespondentIv.visibility = if (entity.answer_is_vip == 1) View.VISIBLE else View.GONE
            when (entity.answer_column_type) {
                1 -> {
                    vipIv.visibility = View.VISIBLE
                    vipIv.setImageResource(R.drawable.ic_vip2)
                }
                2 -> {
                    vipIv.visibility = View.VISIBLE
                    vipIv.setImageResource(R.drawable.ic_vip1)
                }
                else -> vipIv.visibility = View.GONE
            }

            // A null or empty medal URL hides the medal view, so no image load is started.
            if (entity.answer_medal_img?.isNotEmpty() == true) {
                medalIv.visibility = View.VISIBLE
                ImageLoader.loadDefault(activity, entity.answer_medal_img, medalIv)
            } else {
                medalIv.visibility = View.GONE
            }

            answerNikeTv.text = entity.answer_user_name
            questionNikeTv.text = "@" + entity.user_name
            // Both time labels pass the raw timestamp to DateUtils.formatShortDate and append a
            // fixed suffix.
            questionTimeTv.text = DateUtils.formatShortDate(entity.timeStamp) + "提问"
            questionContentTv.text = entity.title
            // The topic tag needs both an id and a name; either one empty hides it.
            if (!TextUtils.isEmpty(entity.problem_topic_id) && !TextUtils.isEmpty(entity.problem_topic_name)) {
                topicNameTv.visibility = View.VISIBLE
                topicNameTv.text = "#${entity.problem_topic_name}"
            } else {
                topicNameTv.visibility = View.GONE
            }
            // Three answer states: answered and looked at (full text plus income), answered but
            // not looked at (three-line preview with gradient overlay), and unanswered (no-answer
            // layout shown, answer time hidden).
            if (entity.is_answer == 1) {
                answerTimeTv.visibility = View.VISIBLE
                answerTimeTv.text = DateUtils.formatShortDate(entity.answer_timeStamp) + "回答"
                // This branch lifts any line limit and hides the gradient overlay, so the whole
                // answer appears on the card.
                if (entity.is_look == 1) {
                    answerIncomeTv.visibility = View.VISIBLE
                    noAnswerLayout.visibility = View.GONE
                    answerContentTv.text = entity.answer_content
                    HtmlUtils.showHtmlWithBreaks(answerContentTv, entity.answer_content)
                    answerContentTv.maxLines = Int.MAX_VALUE
                    answerContentTv.ellipsize = null
                    val transportBgTv = dialogView.findViewById<View>(R.id.answer_content_gradient_bg_tv)
                    transportBgTv.visibility = View.GONE
                    // Posted so it runs after layout, when lineCount is known; the spacer gets one
                    // line height when the text wraps to more than one line, else 0.
                    answerContentTv.post {
                        dialogView.findViewById<AppCompatTextView>(R.id.answer_content_transport_bg_tv)
                            .setHeight(if (answerContentTv.lineCount > 1) answerContentTv.lineHeight else 0)
                    }
                    // A zero reward leaves the income text empty while the view stays visible; for
                    // example a nonzero reward is shown as "+" then the formatted number and "
                    // TLBC".
                    if (entity.reward_onlooker_tlbc != 0.toDouble()) {
                        answerIncomeTv.text =
                            "问题收益：+${NumberFormatUtils.formatNumber(entity.reward_onlooker_tlbc)} TLBC"
                    } else {
                        answerIncomeTv.text = ""
                    }
                } else {
                    // Preview mode: at most three lines ending in an ellipsis, with the gradient
                    // overlay shown, and the income view INVISIBLE so it still keeps its space.
                    answerContentTv.text = entity.answer_content
                    HtmlUtils.showHtmlWithBreaks(answerContentTv, entity.answer_content)
                    answerContentTv.maxLines = 3
                    answerContentTv.ellipsize = TextUtils.TruncateAt.END
                    val transportBgTv = dialogView.findViewById<View>(R.id.answer_content_gradient_bg_tv)
                    transportBgTv.visibility = View.VISIBLE
                    answerContentTv.post {
                        dialogView.findViewById<AppCompatTextView>(R.id.answer_content_transport_bg_tv)
                            .setHeight(if (answerContentTv.lineCount > 1) answerContentTv.lineHeight else 0)
                    }
                    answerIncomeTv.visibility = View.INVISIBLE
                    noAnswerLayout.visibility = View.GONE
                }
            } else {
                // No answer yet: answer_content is still set unclamped and the overlay stays
                // visible, while noAnswerLayout is shown in its place.
                answerContentTv.text = entity.answer_content
                HtmlUtils.showHtmlWithBreaks(answerContentTv, entity.answer_content)
                answerContentTv.maxLines = Int.MAX_VALUE
                answerContentTv.ellipsize = null
                val transportBgTv = dialogView.findViewById<View>(R.id.answer_content_gradient_bg_tv)
                transportBgTv.visibility = View.VISIBLE
                answerContentTv.post {
                    dialogView.findViewById<AppCompatTextView>(R.id.answer_content_transport_bg_tv)
                        .setHeight(if (answerContentTv.lineCount > 1) answerContentTv.lineHeight else 0)
                }
                answerTimeTv.visibility = View.GONE
                answerIncomeTv.visibility = View.INVISIBLE
                noAnswerLayout.visibility = View.VISIBLE
            }
            // For example onlooker_num 12 gives "12人已围观", length 6, so the span covers indices 0
            // to 3 and colors "12人"; the last three characters keep the default color.
            val textSpan = SpannableStringBuilder("${entity.onlooker_num}人已围观")
            textSpan.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.lib_base_app_002FA1)), 0, textSpan.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            lookerNumTv.text = textSpan
            // The dialog is shown before the click handlers are attached; every action dismisses
            // this same instance.
            val dialog: BottomDialog = DialogUtils.createBottomDialog(activity, dialogView, true)
            DialogUtils.showSafely(activity, dialog)
            // When WeChat cannot take the image, save it to the gallery and tell the user
            val shareFailCallback: WxShareClient.ShareCallback = object : WxShareClient.ShareCallback {
                // The body never reads success, so any call saves a capture of the card with a
                // timestamped name and shows the toast only when a non-empty path comes back; any
                // exception is only printed.
                override fun onResult(success: Boolean) {
                    try {
                        val imgPath = ImageFileUtils.saveBitmapWithTimestamp(activity, ViewUtils.captureView(shareImgLayout))
                        if (!TextUtils.isEmpty(imgPath)) {
                            MessageUtils.showToast("图片过大无法分享，已自动保存至相册，请打开微信客户端进行分享")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // WeChat chat share: the card is captured twice, once saved to a file and once passed
            // as a bitmap, and the fallback callback is attached.
            dialogView.findViewById<View>(R.id.share_wx_tv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Zero measured size means the card has not been laid out yet; the click then
                    // does nothing, records nothing and keeps the dialog open.
                    if (shareImgLayout.measuredWidth > 0 && shareImgLayout.measuredHeight > 0) {
                        wxShareClient.shareImageToSessionWithCallback(activity, ImageFileUtils.saveBitmapDefault(activity,
                            ViewUtils.captureView(shareImgLayout)), ViewUtils.captureView(shareImgLayout), shareFailCallback)
                        StatisticsClient.getInstance().recordQuestionShare(entity._id)
                        DialogUtils.dismissSafely(dialog)
                    }
                }
            })
            // Same as the chat handler but targets the WeChat timeline; both record the share
            // statistic against the question _id.
            dialogView.findViewById<View>(R.id.share_friend_tv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (shareImgLayout.measuredWidth > 0 && shareImgLayout.measuredHeight > 0) {
                        wxShareClient.shareImageToTimelineWithCallback(activity, ImageFileUtils.saveBitmapDefault(activity,
                            ViewUtils.captureView(shareImgLayout)), ViewUtils.captureView(shareImgLayout), shareFailCallback)
                        StatisticsClient.getInstance().recordQuestionShare(entity._id)
                        DialogUtils.dismissSafely(dialog)
                    }
                }
            })
            // Weibo takes only the captured bitmap, with no saved file and no failure callback.
            dialogView.findViewById<View>(R.id.share_weibo_tv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Without a Weibo client the click does nothing and the dialog stays open.
                    if (wbShareClient == null) {
                        return
                    }
                    if (shareImgLayout.measuredWidth > 0 && shareImgLayout.measuredHeight > 0) {
                        wbShareClient?.shareImage(activity, ViewUtils.captureView(shareImgLayout))
                        StatisticsClient.getInstance().recordQuestionShare(entity._id)
                        DialogUtils.dismissSafely(dialog)
                    }
                }
            })
            // QQ sharing is hidden for some distribution channels
            val shareQqTv = dialogView.findViewById<AppCompatTextView>(R.id.share_qq_tv)
            // Visibility follows AppLauncher.isReviewBuild for the current channel: true hides the
            // QQ entry, false shows it.
            if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(activity))) shareQqTv.setVisibility(View.GONE) else shareQqTv.setVisibility(
                View.VISIBLE
            )
            dialogView.findViewById<View>(R.id.share_qq_tv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (shareImgLayout.measuredWidth > 0 && shareImgLayout.measuredHeight > 0) {
                        // QQ receives the result of saveBitmapCopy rather than saveBitmapDefault,
                        // and no result callback is passed.
                        qqShareClient.shareImageToQq(activity, ImageFileUtils.saveBitmapCopy(activity,
                            ViewUtils.captureView(shareImgLayout)))
                        StatisticsClient.getInstance().recordQuestionShare(entity._id)
                        DialogUtils.dismissSafely(dialog)
                    }
                }
            })
            // Saving is always offered, whatever the channel.
            val shareSaveImgTv = dialogView.findViewById<View>(R.id.share_save_img_tv)
            shareSaveImgTv.visibility = View.VISIBLE
            dialogView.findViewById<View>(R.id.share_save_img_tv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (shareImgLayout.measuredWidth > 0 && shareImgLayout.measuredHeight > 0) {
                        // The dialog closes whether or not a path came back; only a non-empty path
                        // shows the success toast. This action records no share statistic.
                        val imgPath = ImageFileUtils.saveBitmapWithTimestamp(activity, ViewUtils.captureView(shareImgLayout))
                        if (!TextUtils.isEmpty(imgPath)) {
                            MessageUtils.showToast("成功保存至本地相册")
                        }
                        DialogUtils.dismissSafely(dialog)
                    }
                }
            })
            // Cancel only dismisses; nothing is captured or recorded.
            dialogView.findViewById<View>(R.id.cancel_tv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    DialogUtils.dismissSafely(dialog)
                }
            })

            // A preset target hides the dialog and triggers that share once the layout is measured
            when (triggerIndex) {
                // Each preset hides the sheet's content and clicks the matching button after 500
                // ms, giving the card time to be measured; if it still has zero size then, the
                // click is a no-op and the hidden dialog stays up. 0 is QQ, 1 Weibo, 2 WeChat
                // chat, 3 WeChat timeline, 4 save.
                0 -> {
                    dialogView.visibility = View.INVISIBLE
                    shareImgLayout.postDelayed({ dialogView.findViewById<View>(R.id.share_qq_tv).performClick() }, 500)
                }
                // Weibo preset; with a null wbShareClient the click returns at once.
                1 -> {
                    dialogView.visibility = View.INVISIBLE
                    shareImgLayout.postDelayed({
                        dialogView.findViewById<View>(R.id.share_weibo_tv).performClick()
                    }, 500)
                }
                // WeChat chat preset; it uses the same size check and fallback callback as a
                // manual tap.
                2 -> {
                    dialogView.visibility = View.INVISIBLE
                    shareImgLayout.postDelayed({ dialogView.findViewById<View>(R.id.share_wx_tv).performClick() }, 500)
                }
                // WeChat timeline preset.
                3 -> {
                    dialogView.visibility = View.INVISIBLE
                    shareImgLayout.postDelayed({ dialogView.findViewById<View>(R.id.share_friend_tv).performClick() }, 500)
                }
                // Save-to-gallery preset; it dismisses the hidden dialog once a capture is
                // attempted.
                4 -> {
                    dialogView.visibility = View.INVISIBLE
                    shareImgLayout.postDelayed({ dialogView.findViewById<View>(R.id.share_save_img_tv).performClick() }, 500)
                }
                else -> dialogView.visibility = View.VISIBLE
            }
        }
    }

}
