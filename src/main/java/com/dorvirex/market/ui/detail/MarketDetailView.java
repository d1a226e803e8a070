/*
 * Contract for the market detail screen: it supplies its activity and symbol, and receives the
 * detail entity, K-line points typed by d_2 with init and end flags, and a call to hide loading.
 */
package com.dorvirex.market.ui.detail;

import androidx.fragment.app.FragmentActivity;

import com.github.fujianlian.klinechart.d_2;
import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.market.entity.JGZLastDetailResponse;

import java.util.List;

/**
 * 行情详情视图
 *
 */
public interface MarketDetailView extends MvpView {
    @Override
    FragmentActivity getActivity();
    String getSymbol();

    /**
     * 显示用户当前交易货币详情
     */
    void showDetail(JGZLastDetailResponse.JGZLastDetailEntity detail);

    /**
     * 显示K线数据
     */
    void showKLine(List<? extends d_2> data, boolean init, boolean end);

    /**
     * 隐藏加载中视图
     */
    void hideLoading();

}
