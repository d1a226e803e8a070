/*
 * Callbacks the sign-in screen implements: it shows a SignDataEntity and a SignProgressEntity
 * together with an isFinishedTask flag.
 */
package com.dorvirex.my.ui.sign;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.my.entity.SignDataEntity;
import com.dorvirex.api.module.my.entity.SignProgressEntity;

public interface SignView extends MvpView {
    
    /**
     * 显示签到数据
     */
    void showSignData(SignDataEntity data);

    /**
     * Narrows MvpView's getActivity return type to FragmentActivity.
     */
    @Override
    FragmentActivity getActivity();
    
    /**
     * 显示签到进度
     */
    void showSignProgress(SignProgressEntity progress, boolean isFinishedTask);
}
