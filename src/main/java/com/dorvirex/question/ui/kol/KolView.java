/*
 * View contract for a KolListEntity list. The presenter reads a keyword and a category from it,
 * and pushes back batches with a hasMore flag, refresh completion, and error, toast or message
 * text.
 */
package com.dorvirex.question.ui.kol;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.question.entity.KolListEntity;

import java.util.List;

public interface KolView extends MvpView {
    void showKols(boolean hasMore, List<KolListEntity> kols);
    void finishRefresh();
    void loadError(String msg);
    @Override
    FragmentActivity getActivity();
    String getKeyword();
    String getCategory();
    void showToast(String msg);
    void showMessage(String msg);
    void showMessage31(String msg);
}
