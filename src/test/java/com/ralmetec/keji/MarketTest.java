package com.ralmetec.keji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.dorvirex.market.MarketComponentActivity;
import com.dorvirex.market.ui.detail.CurrencyToggleListener;
import com.github.fujianlian.klinechart.KLineChartView;
import com.github.fujianlian.klinechart.d_2;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes views draw for real, which the picture of the pair screen needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The quotes list opens a coin, whose line chart spans a day, then a year when 1年 is tapped. */
    @Test
    public void aCoinsLineChartFollowsTheRangeTapped() throws Exception {
        Activity coin = openCoin("BTC");
        KLineChartView chart = coin.findViewById(R.id.kline_view);
        // 86400000 ms is one day (24 × 60 × 60 × 1000). More than one entry is needed before a
        // span means anything, and the check short-circuits before span() is called on an empty
        // chart.
        AppHost.runUntil(() -> chart.getAdapter().getCount() > 1 && span(chart) <= 86400000L, 15000);
        coin.findViewById(R.id.b_line_params_tv4).performClick();
        // 360 × 86400000L = 31,104,000,000 ms, more than an int holds; the L makes the product
        // long. A span above 360 days means the year range loaded.
        AppHost.runUntil(() -> span(chart) > 360 * 86400000L, 15000);
    }

    /** A pair's K-line loads, then a candle pushed over the socket changes the newest one or follows it; its trades read 买入 and 卖出. */
    @Test
    public void aLiveCandleReachesThePairsChart() throws Exception {
        Activity coin = openCoin("BTC");
        AppHost.runUntil(() -> AppHost.showsText(coin.getWindow().getDecorView(), "币安"), 15000);
        AppHost.tapRow(coin.getWindow().getDecorView(), "币安");
        Activity pair = AppHost.next();
        KLineChartView chart = pair.findViewById(R.id.kline_view);
        // Exactly 500 entries marks the pair's history as loaded, before the newest entry is kept
        // for comparison.
        AppHost.runUntil(() -> chart.getAdapter().getCount() == 500, 15000);
        d_2 loaded = newest(chart);

        // Either a larger a or a changed e in the last item shows that the socket candle arrived.
        // The kept item is compared by value, so an in-place update counts as well.
        AppHost.runUntil(() -> newest(chart).a > loaded.a || newest(chart).e != loaded.e, 15000);
        ((ViewPager) pair.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppHost.runUntil(() -> AppHost.showsText(pair.getWindow().getDecorView(), "买入")
                && AppHost.showsText(pair.getWindow().getDecorView(), "卖出"), 15000);
        // Saved under the name "market-pair" once the trades show.
        AppHost.picture(pair.getWindow().getDecorView(), "market-pair");
    }

    /** The currency toggle on a coin's page switches the market list's prices to CNY. */
    @Test
    public void theCurrencyToggleReachesTheMarketList() throws Exception {
        Activity market = openMarket();
        View list = market.getWindow().getDecorView();
        // The USD header must show first, so a later CNY header can only come from the toggle.
        AppHost.runUntil(() -> AppHost.showsText(list, "BTC") && AppHost.showsText(list, "最新价（USD）"), 15000);
        AppHost.tapRow(list, "BTC");
        Activity coin = AppHost.next();
        currencyToggle(coin.getWindow().getDecorView()).performClick();

        // The list activity is still behind the coin's page and must update itself without being
        // reopened.
        AppHost.runUntil(() -> AppHost.showsText(list, "最新价（CNY）"), 5000);
    }

    /**
     * Needs the symbol to show in the list before its row is tapped; the activity opened by the
     * tap is returned.
     */
    private static Activity openCoin(String symbol) throws Exception {
        Activity market = openMarket();
        AppHost.runUntil(() -> AppHost.showsText(market.getWindow().getDecorView(), symbol), 15000);
        AppHost.tapRow(market.getWindow().getDecorView(), symbol);
        return AppHost.next();
    }

    private static Activity openMarket() throws Exception {
        AppHost.startApp();
        // Started directly by class, not through a route, after the app itself is up.
        return AppHost.start(MarketComponentActivity.class, new Intent(AppHost.app(), MarketComponentActivity.class));
    }

    /**
     * Last entry's a() minus the first's, e.g. 1,000 − 0 = 1,000. Needs at least one entry, or
     * index −1 is read.
     */
    private static long span(KLineChartView chart) {
        return chart.getAdapter().a(chart.getAdapter().getCount() - 1) - chart.getAdapter().a(0);
    }

    private static d_2 newest(KLineChartView chart) {
        return chart.getAdapter().getItem(chart.getAdapter().getCount() - 1);
    }

    /**
     * Depth-first, children in order, returning the first view whose click listener is a
     * CurrencyToggleListener, or null when the tree has none.
     */
    private static View currencyToggle(View view) {
        if (shadowOf(view).getOnClickListener() instanceof CurrencyToggleListener) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = currencyToggle(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
