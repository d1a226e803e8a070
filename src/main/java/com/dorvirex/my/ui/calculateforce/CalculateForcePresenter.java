/*
 * Abstract presenter for the account force screen. It loads force info and advertising, runs a
 * transfer check, and transfers an amount to a uid.
 */
package com.dorvirex.my.ui.calculateforce;

import com.lib.base.base.mvp.BasePresenter;

/**
 * 账户力量presenter。
 */
public abstract class CalculateForcePresenter extends BasePresenter<CalculateForceView> {

    public abstract void loadCalculateInfo();

    /**
     * Returns a value directly, unlike the other methods, which report through the view.
     */
    public abstract double getCurrentForce();

    public abstract void checkTransfer();

    public abstract void transferForce(String number,String uid,boolean is_red_packet);

    public abstract void loadAdvertising();

}
