/*
 * View contract that only narrows MvpView's getActivity return type to FragmentActivity.
 */
package com.dorvirex.information.ui.research.detail;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

public interface ResearchDetailView extends MvpView {
    @Override
    FragmentActivity getActivity();


}
