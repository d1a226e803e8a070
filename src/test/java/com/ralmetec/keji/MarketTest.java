package com.ralmetec.keji;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dorvirex.market.MarketComponentActivity;
import com.github.fujianlian.klinechart.KLineChartView;
import com.github.fujianlian.klinechart.d_2;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
        AppHost.runUntil(() -> chart.getAdapter().getCount() > 1 && span(chart) <= 86400000L, 15000);
        coin.findViewById(R.id.b_line_params_tv4).performClick();
        AppHost.runUntil(() -> span(chart) > 360 * 86400000L, 15000);
    }

    /** A pair's K-line loads, then a candle pushed over the socket changes the newest one or follows it; its trades read 买入 and 卖出. */
    @Test
    public void aLiveCandleReachesThePairsChart() throws Exception {
        Activity coin = openCoin("BTC");
        AppHost.runUntil(() -> AppHost.showsText(coin.getWindow().getDecorView(), "币安"), 15000);
        clickRow(coin.getWindow().getDecorView(), "币安");
        Activity pair = AppHost.next();
        KLineChartView chart = pair.findViewById(R.id.kline_view);
        AppHost.runUntil(() -> chart.getAdapter().getCount() == 500, 15000);
        d_2 loaded = newest(chart);

        AppHost.runUntil(() -> newest(chart).a > loaded.a || newest(chart).e != loaded.e, 15000);
        ((ViewPager) pair.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppHost.runUntil(() -> AppHost.showsText(pair.getWindow().getDecorView(), "买入")
                && AppHost.showsText(pair.getWindow().getDecorView(), "卖出"), 15000);
        AppHost.picture(pair.getWindow().getDecorView(), "market-pair");
    }

    private static Activity openCoin(String symbol) throws Exception {
        AppHost.launchToMain(screen -> { });
        // the consent is asked once a process
        if (AppHost.latestDialog() != null && AppHost.latestDialog().isShowing()) AppHost.latestDialog().findViewById(R.id.ok_tv).performClick();
        Activity market = AppHost.start(MarketComponentActivity.class, new Intent(AppHost.app(), MarketComponentActivity.class));
        AppHost.runUntil(() -> AppHost.showsText(market.getWindow().getDecorView(), symbol), 15000);
        clickRow(market.getWindow().getDecorView(), symbol);
        return AppHost.next();
    }

    private static long span(KLineChartView chart) {
        return chart.getAdapter().a(chart.getAdapter().getCount() - 1) - chart.getAdapter().a(0);
    }

    private static d_2 newest(KLineChartView chart) {
        return chart.getAdapter().getItem(chart.getAdapter().getCount() - 1);
    }

    /** Clicks the list row that shows the text. */
    private static boolean clickRow(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View row = view;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickRow(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
