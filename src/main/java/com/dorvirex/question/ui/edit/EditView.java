/*
 * View contract for the editor. It shows messages, enables or disables submit, and narrows
 * getActivity to return a FragmentActivity.
 */
package com.dorvirex.question.ui.edit;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

public interface EditView extends MvpView {
    @Override
    FragmentActivity getActivity();
    void showMessage(String msg);
    void setSubmitEnabled(boolean enabled);
    void showMessage30(String rule);
}
