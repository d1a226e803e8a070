/*
 * View contract receiving intro text to display, plus access to the host FragmentActivity.
 */
package com.dorvirex.user.ui.userinfo.intro;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

public interface IntroView extends MvpView {
     void showIntro(String intro);

    @Override
    FragmentActivity getActivity();
}
