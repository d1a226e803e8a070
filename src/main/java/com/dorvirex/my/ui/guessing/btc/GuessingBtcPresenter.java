/*
 * Abstract presenter for the BTC guessing home. It loads the home, places a bet by guess id and
 * bet type, and refreshes.
 */
package com.dorvirex.my.ui.guessing.btc;

import com.lib.base.base.mvp.BasePresenter;

public abstract class GuessingBtcPresenter extends BasePresenter<GuessingBtcView> {

    public abstract void loadBtcHome();

    public abstract void placeBtcBet(String guessId,String betType);

    public abstract void refresh();


}
