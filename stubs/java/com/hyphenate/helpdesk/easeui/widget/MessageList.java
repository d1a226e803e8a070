// Stand-in for the closed Easemob customer-service UI kit (chat message list): shows the text of
// each message of one conversation, one line each; refresh() reloads it from the ChatManager.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

public class MessageList extends LinearLayout {
    private String conversationId;

    public MessageList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(String conversationId) {
        this.conversationId = conversationId;
        refresh();
    }

    public void refresh() {
        removeAllViews();
        if (conversationId == null) {
            return;
        }
        for (Message message : ChatClient.getInstance().chatManager().getAllMessages(conversationId)) {
            EMMessageBody body = message.body();
            TextView line = new TextView(getContext());
            line.setText(body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : String.valueOf(body));
            addView(line);
        }
    }
}
