package com.dorvirex.user.ui.login;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 验证码登录 Presenter
 */
public abstract class SmsLoginPresenter extends BasePresenter<SmsLoginView> {

    /**
     * 注册
     *
     * @param phone 手机号
     * @param code 验证码
     * @param password 密码
     * @param invitationCode 邀请码
     */
    public abstract void register(String phone, String code, String password, String invitationCode);

    /**
     * 验证码登录
     *
     * @param phone 手机号
     * @param code 验证码
     * @param deviceUniqueId 设备唯一标识
     */
    public abstract void login(String phone, String code, String deviceUniqueId);
}
