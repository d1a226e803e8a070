/*
 * Abstract presenter typed to AdmireView that adds nothing beyond BasePresenter.
 */
package com.dorvirex.information.ui.admire;

import com.lib.base.base.mvp.BasePresenter;

public abstract class AdmirePresenter2 extends BasePresenter<AdmireView> {

}
