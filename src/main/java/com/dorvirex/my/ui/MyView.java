/*
 * Callbacks a presenter uses to show VIP info, VIP status, a shake event or an enter wrap on the
 * screen, or to show an empty state and close dialogs and loading.
 */
package com.dorvirex.my.ui;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.MyEnterWrapEntity;
import com.dorvirex.api.module.my.entity.ShakeEventEntity;
import com.dorvirex.api.module.user.entity.VipEntity;

public interface MyView extends MvpView {

    void refreshView();

    void showVipInfo(VipEntity vipEntity);
    /**
     * Narrowed from MvpView's return type, so callers get a FragmentActivity without a cast.
     */
    @Override
    FragmentActivity getActivity();
    void showVipStatus(boolean isVip);
    void showShakeEvent(ShakeEventEntity shakeEventEntity);
    void showEnterWrap(MyEnterWrapEntity myEnterWrap);
    void dismissDialog();
    void showEmpty();

    void hideLoading();
}
