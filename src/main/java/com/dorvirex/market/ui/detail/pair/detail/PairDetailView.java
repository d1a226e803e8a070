/*
 * Contract for the coin-to-coin detail screen. It reports currency, symbol, period, subscription
 * and collected state to the presenter. In return it receives the pair's detail entity, K-line
 * points with append and hide flags, and a call to hide loading.
 */
package com.dorvirex.market.ui.detail.pair.detail;

import androidx.fragment.app.FragmentActivity;

import com.github.fujianlian.klinechart.d_2;
import com.lib.base.base.mvp.MvpView;
import com.dorvirex.api.module.market.entity.JGZLastPairDetailResponse;

import java.util.List;

/**
 * 币币交易详情视图
 *
 */
public interface PairDetailView extends MvpView {
    @Override
    FragmentActivity getActivity();
    String getCurrency(); // 基准货币
    String getSymbol(); // 交易货币
    boolean isSubscribed(); // 是否已经订阅推送
    String getPeriod();
    boolean isCollected();

    /**
     * 显示用户当前交易货币详情
     */
    void showDetail(JGZLastPairDetailResponse.JGZLastPairDetailEntity detail);

    /**
     * 显示K线数据
     */
    void showKLine(List<? extends d_2> data, boolean append, boolean hide);

    /**
     * 隐藏加载中视图
     */
    void hideLoading();
}
