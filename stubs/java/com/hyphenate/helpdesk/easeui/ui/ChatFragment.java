// Stand-in for the closed Easemob customer-service UI kit (com.hyphenate.helpdesk.easeui.ui.ChatFragment):
// a title bar over the message list of the chat named by the "extra_service_im_number" argument.
// No input bar and no server: only messages saved through ChatManager are listed.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.widget.EaseTitleBar;
import com.hyphenate.helpdesk.easeui.widget.MessageList;

/**
 * Builds its title bar and message list in code, then fills the list once on activity creation
 * from the messages saved under the chat named in the arguments; back press does nothing.
 */
public class ChatFragment extends Fragment {
    protected EaseTitleBar titleBar;
    protected MessageList messageList;
    protected String toChatUsername;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        toChatUsername = args == null ? null : args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(inflater.getContext());
        Bundle args = getArguments();
        titleBar.setTitle(args == null ? null : args.getString(IntentBuilder.EXTRA_TITLE_NAME));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageList = new MessageList(inflater.getContext());
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageList.init(toChatUsername);
    }

    public void onBackPressed() {
    }
}
