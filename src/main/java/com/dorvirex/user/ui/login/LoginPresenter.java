package com.dorvirex.user.ui.login;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 登录 Presenter
 */
public abstract class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    public abstract void sendCode(String phone);

    /**
     * 登录
     *
     * @param phone 手机号
     * @param code 验证码
     * @param password 密码
     * @param invitationCode 邀请码
     * @param inviterNickname 邀请人昵称
     * @param deviceUniqueId 设备唯一标识
     */
    public abstract void login(String phone, String code, String password, String invitationCode,
                               String inviterNickname, String deviceUniqueId);
}
