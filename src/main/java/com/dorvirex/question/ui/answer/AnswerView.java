/*
 * View contract the answer presenter drives; it only narrows getActivity to return a
 * FragmentActivity.
 */
package com.dorvirex.question.ui.answer;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

public interface AnswerView extends MvpView {
    @Override
    FragmentActivity getActivity();
}
