/*
 * Abstract presenter over BaikeDetailView declaring a single detail load.
 */
package com.dorvirex.baike.ui.detail;

import com.lib.base.base.mvp.BasePresenter;

public abstract class BaikeDetailPresenter extends BasePresenter<BaikeDetailView> {
    public abstract void loadDetail();
}
