/*
 * Callbacks the guessing presenter uses to show guess info, the user's own guess, a successful
 * placement, a history page, an empty state, tips, toasts or errors.
 */
package com.dorvirex.my.ui.guessing;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.GuessingInfoEntity;

import java.util.List;

/**
 * 竞猜 view
 */
public interface GuessingView extends MvpView {

    @Override
    FragmentActivity getActivity();

    void  loadError(String errorMsg);

    void showPlaceSuccess();

    void showGuessInfo(GuessingInfoEntity.GuessInfo guessInfo);

    void showHistoryList(boolean isRefresh,List<GuessingInfoEntity.GuessHistoryInfo> historyInfoList);

    void showEmpty();

    void showToast(String errorMsg);

    void showTip(String errorMsg);

    void showInfo(String info);

    void showMyGuessInfo(GuessingInfoEntity.MyGuessInfo myGuessInfo);

    /**
     * The presenter reads the guess type from the view rather than keeping it itself.
     */
    int getGuessType();

}
