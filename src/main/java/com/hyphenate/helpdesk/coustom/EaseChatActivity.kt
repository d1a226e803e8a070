/*
 * Hosts the customer-service chat screen. It adds an EaseChatFragment built from the activity's
 * own intent extras and binds the chat manager to the number in "extra_service_im_number". If a
 * new intent arrives for a different number, this instance finishes and is started again with that
 * intent; the same number keeps the current screen.
 */
package com.hyphenate.helpdesk.coustom

import android.content.Intent
import android.os.Bundle
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.R
import com.hyphenate.helpdesk.easeui.ui.BaseActivity

class EaseChatActivity : BaseActivity() {
    /**
     * Lazy, so the intent is read only on first use, which happens in onCreate or onBackPressed.
     * By then the activity has its intent, and the fragment gets the same extras.
     */
    private val chatFragment: EaseChatFragment by lazy {
        EaseChatFragment().apply {
            arguments = intent.extras
        }
    }
    private lateinit var toChatUsername: String

    /**
     * The fragment handles the back press first, then the default handling runs.
     */
    override fun onBackPressed() {
        chatFragment.onBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hd_activity_chat)
        // A missing extra becomes an empty string, so the later comparison and bindChat never get
        // null.
        toChatUsername = intent.extras?.getString("extra_service_im_number") ?: ""
        supportFragmentManager.beginTransaction().add(R.id.container, chatFragment).commit()
        ChatClient.getInstance().chatManager().bindChat(toChatUsername)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val serviceIMNumber = intent.getStringExtra("extra_service_im_number")
        // The field holds the number this screen was bound to in onCreate; a differing number
        // triggers a restart with the new intent.
        if (toChatUsername == serviceIMNumber) {
            super.onNewIntent(intent)
        } else {
            finish()
            startActivity(intent)
        }
    }
}
