/*
 * Abstract presenter typed to FlashView through BasePresenter, declaring no operations of its own.
 */
package com.dorvirex.user.ui.login.flash;

import com.lib.base.base.mvp.BasePresenter;

public abstract class FlashPresenter extends BasePresenter<FlashView> {
}
