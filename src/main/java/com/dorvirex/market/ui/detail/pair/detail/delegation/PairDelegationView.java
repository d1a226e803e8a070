/*
 * Depth-chart screen contract: besides its activity, it takes bid and ask lists, both typed by
 * klinechart's depth.a, in a single call.
 */
package com.dorvirex.market.ui.detail.pair.detail.delegation;

import androidx.fragment.app.FragmentActivity;

import com.lib.base.base.mvp.MvpView;

import java.util.List;

/**
 * 交易深度View
 */
public interface PairDelegationView extends MvpView {
    @Override
    FragmentActivity getActivity();

    void showDepth(List<? extends com.github.fujianlian.klinechart.depth.a> bids,
            List<? extends com.github.fujianlian.klinechart.depth.a> asks);
}
