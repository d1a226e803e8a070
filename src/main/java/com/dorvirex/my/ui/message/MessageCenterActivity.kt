/*
 * Binds the message-center layout, routes each row tap to its list screen and redraws every count
 * whenever the presenter delivers a MessageCenterEntity. Loading runs in onResume rather than once
 * at creation. On destroy the activity asks AppRouter to refresh the user data.
 */
package com.dorvirex.my.ui.message

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvirex.api.module.my.entity.MessageCenterEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.my.R
import com.dorvirex.my.databinding.ModuleMyActivityMessageCenterBinding
import com.dorvirex.my.presenter.MessageCenterPresenter
import com.dorvirex.my.ui.message.bycomment.ByCommentListActivity
import com.dorvirex.my.ui.message.bylike.ByLikeListActivity
import com.dorvirex.my.ui.message.fans.FansListActivity
import com.dorvirex.my.ui.message.system.SystemMessageActivity
import com.dorvirex.my.ui.question.MyQuestionActivity
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.util.DateUtils

/**
 * Message center: unread counts per kind (replies, likes, fans, questions) and the latest system
 * notice; each row opens its list, "read all" marks everything read and reloads.
 */
@Route(path = "/my/MessageCenterActivity")
class MessageCenterActivity : ToolbarMvpActivity<MessageView, MessagePresenter>(), MessageView, View.OnClickListener {

    /**
     * Set in setupImmersive; every view access goes through it, so nothing may touch it before
     * that step.
     */
    private lateinit var binding: ModuleMyActivityMessageCenterBinding

    override fun createPresenter(): MessagePresenter = MessageCenterPresenter()

    override fun getFragment(): Fragment? = null

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The binding's root goes to the immersive helper rather than to setContentView. Each
        // listener set below routes to onClick.
        binding = ModuleMyActivityMessageCenterBinding.inflate(layoutInflater)
        viewControl.setContentView(binding.root)
        binding.readAllTv.setOnClickListener(this)
        binding.commentLayout.setOnClickListener(this)
        binding.voteLayout.setOnClickListener(this)
        binding.fansLayout.setOnClickListener(this)
        binding.questionLayout.setOnClickListener(this)
        binding.systemMessageLayout.setOnClickListener(this)
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("消息中心")
    }

    override fun onResume() {
        super.onResume()
        // Counts change while the lists are open, so they are reloaded on every return.
        presenter.loadMessageCenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppRouter.refreshUserData(this)
    }

    /**
     * A count of 0 or less hides the badge. The text is still written, with 100 or more shown as
     * "99+".
     */
    private fun showCount(view: TextView, count: Int) {
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
        view.text = if (count > 99) "99+" else count.toString()
    }

    override fun showMessageCenter(messageCenterEntity: MessageCenterEntity) {
        // The banner hides at 0 but its text is still updated, so it is current when it reappears.
        binding.unreadLayout.visibility = if (messageCenterEntity.count > 0) View.VISIBLE else View.GONE
        binding.unreadNumTv.text = "您有" + messageCenterEntity.count + "条未读消息"
        showCount(binding.commentUnreadNumTv, messageCenterEntity.comment)
        showCount(binding.voteUnreadNumTv, messageCenterEntity.zan)
        showCount(binding.fansUnreadNumTv, messageCenterEntity.fans)
        showCount(binding.questionUnreadNumTv, messageCenterEntity.question)
        // Only the first notice is shown. A null or empty list falls through to the placeholder.
        val system = messageCenterEntity.sys_note_msg?.firstOrNull()
        if (system == null) {
            binding.systemMessageTitleTv.text = "系统通知"
            binding.systemMessageContentTv.text = "暂无消息"
            binding.systemMessageTimeTv.text = ""
            binding.messageSourceTv.text = ""
            // The badge is reset here too, so a count from an earlier load does not stay on screen
            // after the notices are gone.
            showCount(binding.systemUnreadNumTv, 0)
        } else {
            binding.systemMessageTitleTv.text = system.title
            // Null content shows as empty text; the other fields are assigned as they come.
            binding.systemMessageContentTv.text = system.content ?: ""
            binding.systemMessageTimeTv.text = DateUtils.formatRelative(system.timeStamp)
            binding.messageSourceTv.text = system.source
            showCount(binding.systemUnreadNumTv, system.count)
        }
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here does nothing.
        when (v?.id) {
            R.id.read_all_tv -> presenter.loadUnread()
            R.id.comment_layout -> navigateTo(ByCommentListActivity::class.java)
            R.id.vote_layout -> navigateTo(ByLikeListActivity::class.java)
            R.id.fans_layout -> navigateTo(FansListActivity::class.java)
            R.id.question_layout -> navigateTo(MyQuestionActivity::class.java)
            R.id.system_message_layout -> navigateTo(SystemMessageActivity::class.java)
        }
    }
}
