/*
 * The message center's view, which receives the loaded MessageCenterEntity in a single callback.
 */
package com.dorvirex.my.ui.message;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.MessageCenterEntity;

/**
 * 消息中心页 view
 */
public interface MessageView extends MvpView {

    @Override
    FragmentActivity getActivity();

    void showMessageCenter(MessageCenterEntity messageCenterEntity);
}
