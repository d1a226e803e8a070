/*
 * Shows one message passed in through the launching Intent and turns its link into an action. The
 * screen reads a MessageListEntity parcelable stored under the key "message". It fills in the
 * title, a Chinese-formatted date, the content and the link text, and closes at once when the
 * extras or the entity are missing. LinkClickListener then dispatches on link_type, using link_id
 * as a route argument, a web page id or clipboard text.
 */
package com.dorvirex.my.ui.message.detail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.util.ClipboardUtil
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.my.entity.MessageListEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.my.R

class MessageDetailActivity : ToolbarActivity() {
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The layout is set first because the findViewById calls just below need it inflated.
        viewControl.setLayoutRes(R.layout.module_my_message_detail)
        val titleTv = findViewById<AppCompatTextView>(R.id.title_tv)
        val timeTv = findViewById<AppCompatTextView>(R.id.time_tv)
        val contentTv = findViewById<AppCompatTextView>(R.id.content_tv)
        val actionTv = findViewById<AppCompatTextView>(R.id.action_tv)
        // Both guards finish the activity and return before any view is filled. A missing extras
        // bundle or "message" entry therefore closes the screen instead of showing blank fields.
        if (intent == null || intent.extras == null) {
            finish()
            return
        }
        val bundle = intent.extras
        val data = bundle?.getParcelable<MessageListEntity>("message")
        if (data == null) {
            finish()
            return
        }
        titleTv.text = data.title
        timeTv.text = DateUtils.formatChineseDate(data.timeStamp)
        contentTv.text = data.content
        actionTv.text = data.link_text
        actionTv.setOnClickListener(LinkClickListener(data))
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_my_message_detail))
    }

    /**
     * Types 1 and 5 both open the same article web page, and type 4 opens a video page. Types 2
     * and 6 go to native screens but under different bundle keys, "_id" versus "s_id". Unknown
     * types do nothing.
     */
    class LinkClickListener(private val link: MessageListEntity) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (link.link_type) {
                1 -> {
                    AppRouter.openWebUrl(WebUrls.zixunDetailUrl(link.link_id))
                }

                //question
                2 -> {
                    val bundle = Bundle()
                    bundle.putString("_id", link.link_id)
                    ARouter.getInstance()
                            .build("/question/QsDetailActivity")
                            .with(bundle).navigation()
                }

                //copy
                3 -> {
                    // Copies link_id itself, not a URL built from it, then confirms with a toast.
                    ClipboardUtil.copy(link.link_id)
                    MessageUtils.showToast("已成功复制到剪切板")
                }

                4 -> {
                    AppRouter.openWebUrl(WebUrls.videoDetailUrl(link.link_id))
                }
                5 -> {
                    AppRouter.openWebUrl(WebUrls.zixunDetailUrl(link.link_id))
                }

                //news
                6 -> {
                    ARouter.getInstance()
                            .build("/newsinfo/NewsInfoDetailActivity")
                            .with(bundleOf("s_id" to link.link_id)).navigation()
                }
            }
        }
    }
}
