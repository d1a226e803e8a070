/*
 * Callbacks for the magnates list: pages of entries, an empty state, toasts, info text and load
 * errors.
 */
package com.dorvirex.my.ui.guessing.btc.star;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity;

import java.util.List;

public interface GuessingBtcStarView extends MvpView {

    @Override
    FragmentActivity getActivity();

    void loadError(String errorMsg);

    void showStarList(boolean isRefresh, List<BTCGuessingHomeEntity.MagnatesData> starDataList);

    /**
     * The view supplies both the list type and its title, so one presenter can read them per
     * screen.
     */
    int getStarType();

    String getStarTitle();

    void showToast(String msg);

    void showEmpty();

    void showInfo(String info);

}
