package com.ralmetec.keji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.dorvirex.market.MarketComponentActivity;
import com.dorvirex.market.ui.detail.CurrencyToggleListener;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The currency toggle on a coin's page switches the market list's prices to CNY. */
    @Test
    public void theCurrencyToggleReachesTheMarketList() throws Exception {
        AppHost.launchToMain(screen -> { });
        AppHost.latestDialog().findViewById(R.id.ok_tv).performClick();

        Activity market = AppHost.start(MarketComponentActivity.class, new Intent(AppHost.app(), MarketComponentActivity.class));
        View list = market.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.showsText(list, "BTC") && AppHost.showsText(list, "最新价（USD）"), 15000);
        AppHost.tapRow(list, "BTC");
        Activity coin = AppHost.next();
        currencyToggle(coin.getWindow().getDecorView()).performClick();

        AppHost.runUntil(() -> AppHost.showsText(list, "最新价（CNY）"), 5000);
    }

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
