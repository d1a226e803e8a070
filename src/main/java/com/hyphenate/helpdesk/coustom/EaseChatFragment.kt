/*
 * Extends ChatFragment with a greeting fetched from the server and a way to clear the history.
 * When the activity is created, EaseRepository requests the greeting. A successful reply that has
 * both a type and a text goes to setWelCome, which stores a locally made incoming message and
 * refreshes messageList. The title bar's right button opens a confirmation dialog; confirming
 * clears the conversation for toChatUsername and refreshes the list. Request errors and greeting
 * parse failures are swallowed without feedback.
 */
package com.hyphenate.helpdesk.coustom

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hyphenate.chat.ChatClient
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.Message
import com.hyphenate.helpdesk.R
import com.hyphenate.helpdesk.easeui.recorder.MediaManager
import com.hyphenate.helpdesk.easeui.ui.ChatFragment
import com.hyphenate.helpdesk.model.AgentInfo
import com.lib.base.common.dialog.base.DialogUtils
import com.dorvirex.api.net.ResponseObserver
import org.json.JSONObject
import java.util.UUID

class EaseChatFragment : ChatFragment() {
    private fun clearHistory() {
        // Returns silently when the fragment has no context, so the dialog is never built while
        // detached.
        val activityContext = context ?: return
        val contentView = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        // The buttons are looked up inside the same inflated view the dialog wraps, so their
        // listeners act on this dialog.
        val dialog = DialogUtils.createNormalDialogNotTouchable(activityContext, contentView, true)
        val cTitle = contentView.findViewById<TextView>(R.id.title_tv)
        val cContent = contentView.findViewById<TextView>(R.id.content_tv)
        val cancelTv = contentView.findViewById<TextView>(R.id.cancel_tv)
        val sureTv = contentView.findViewById<TextView>(R.id.sure_tv)
        cTitle.text = "提示"
        cContent.text = "是否清空所有聊天信息？"
        cancelTv.text = "取消"
        sureTv.setTextColor(ContextCompat.getColor(activityContext, R.color.lib_base_hint))
        sureTv.text = "确定"
        sureTv.setTextColor(resources.getColor(R.color.lib_base_app_002FA1))
        cancelTv.setOnClickListener {
            DialogUtils.dismissSafely(dialog)
        }
        sureTv.setOnClickListener {
            // The dialog closes before the clear, and MediaManager is released before the
            // conversation's messages are removed.
            DialogUtils.dismissSafely(dialog)
            MediaManager.release()
            ChatClient.getInstance().chatManager().clearConversation(toChatUsername)
            // Refreshing makes the list show the now-empty conversation.
            messageList.refresh()
        }
        DialogUtils.showSafely(activityContext, dialog)
    }

    /**
     * A type of 0 means plain text; any other value is treated as escaped JSON that must carry
     * ext.msgtype.
     */
    private fun setWelCome(greetingTextType: Int, greetingText: String) {
        val message = Message.createReceiveMessage(Message.Type.TXT)
        val body = if (greetingTextType == 0) {
            // 全文本的欢迎语
            EMTextMessageBody(greetingText)
        } else {
            // For other types the text is HTML-escaped JSON. After "&amp;quot;" becomes a quote, a
            // parse failure or a missing "ext"/"msgtype" throws. The caller swallows the throw, so
            // no greeting appears.
            val replace = greetingText.replace("&amp;quot;", "\"")
            val json = JSONObject(replace)
            val ext = json.getJSONObject("ext")
            // The msgtype object is kept as a message attribute, while the body below still holds
            // the original, unreplaced text.
            message.setAttribute("msgtype", ext.getJSONObject("msgtype"))
            EMTextMessageBody(greetingText)
        }
        message.setFrom("YOUR_SERVICE_IM_NUMBER")
        message.addBody(body)
        // The current time places the greeting at the moment of the fetch, and SUCCESS status
        // marks it as delivered.
        message.setMsgTime(System.currentTimeMillis())
        message.setStatus(Message.Status.SUCCESS)
        val agentInfo = AgentInfo().nickname("示例公司机器人")
        message.addContent(agentInfo)
        // A fresh random id makes each call store a distinct message, so every fetch adds another
        // greeting until the history is cleared.
        message.setMsgId(UUID.randomUUID().toString())
        ChatClient.getInstance().chatManager().saveMessage(message)
        messageList.refresh()
    }

    private fun getNewRobotWelcome() {
        EaseRepository().getWelcome(object : ResponseObserver<WelcomeEntity>() {
            override fun success(data: WelcomeEntity) {
                val greetingTextType = data.entity.greetingTextType
                val greetingText = data.entity.greetingText
                // Both fields are nullable in WelcomeEntity; if either is null, no greeting is
                // made.
                if (greetingTextType != null && greetingText != null) {
                    try {
                        setWelCome(greetingTextType, greetingText)
                    } catch (e: Exception) {

                    }
                }
            }

            override fun error(code: Int, msg: String) {

            }
        })
    }

    /**
     * The greeting is requested and the clear action wired each time the host activity is created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getNewRobotWelcome()
        // 添加清空历史记录
        titleBar.setRightLayoutClickListener {
            clearHistory()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
