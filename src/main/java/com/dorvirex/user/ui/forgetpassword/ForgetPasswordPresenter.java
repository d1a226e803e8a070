package com.dorvirex.user.ui.forgetpassword;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 忘记密码 Presenter
 */
public abstract class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    public abstract void sendCode(String phone);

    /**
     * 重置密码
     *
     * @param phone 手机号
     * @param code 验证码
     * @param newPassword 新密码
     * @param confirmPassword 确认密码
     */
    public abstract void resetPassword(String phone, String code, String newPassword, String confirmPassword);
}
