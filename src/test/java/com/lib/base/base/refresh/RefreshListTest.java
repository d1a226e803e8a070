package com.lib.base.base.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvirex.data.store.AppCacheManager;
import com.dorvirex.information.ui.common.CommonFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmetec.keji.AppHost;
import com.ralmetec.keji.R;
import com.ralmetec.keji.ui.MainActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's 区块链 list pages and refreshes through the refresh base, as the user moves it. */
@RunWith(RobolectricTestRunner.class)
public class RefreshListTest {
    private static Path data;
    private static BackendServer backend;

    /** The backend stand-in with six more 区块链 articles, so that the list has a second page of one. */
    @BeforeClass
    public static void backend() throws Exception {
        JsonObject store;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/store.json")) {
            store = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonArray articles = store.getAsJsonArray("articles");
        for (int i = 1; i <= 6; i++) {
            JsonObject older = articles.get(0).getAsJsonObject().deepCopy();
            older.addProperty("s_id", "older" + i);
            older.addProperty("_id", "older" + i);
            older.addProperty("title", "旧文" + i);
            older.addProperty("timeStamp_ago", 100000 * i);
            articles.add(older);
        }
        data = Files.createTempFile("store", ".json");
        Files.writeString(data, store.toString());
        backend = BackendServer.start(0, data);
        System.setProperty("keji.host", backend.baseUrl());
    }

    @Test
    public void failedFirstPageRetriesOnTapThenScrollingLoadsTheNextPageAndPullingRefreshes() throws Exception {
        AppHost.startApp();
        AppHost.runUntil(() -> AppCacheManager.getInstance().getLauncherConfig().getPlate_list() != null, 20000);
        MainActivity main = AppHost.launchToMain(screen -> { });
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_1);
        AppHost.runUntil(() -> AppHost.viewWithText(main.getWindow().getDecorView(), "区块链") != null, 20000);

        // the backend can't be reached when the tab is first shown: the empty view says so
        int port = backend.port();
        backend.stop();
        ((View) AppHost.viewWithText(main.getWindow().getDecorView(), "区块链").getParent()).performClick();
        CommonFragment tab = blockchainTab(main);
        AppHost.runUntil(() -> tab.getView() != null && AppHost.showsText(tab.getView(), "加载失败，请稍后重试"), 20000);
        RecyclerView list = tab.getView().findViewById(R.id.recycle_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(0, rows.getData().size());

        // back again, a tap on the empty view loads the first page
        backend = BackendServer.start(port, data);
        ((View) AppHost.viewWithText(list, "加载失败，请稍后重试").getParent()).performClick();
        AppHost.runUntil(() -> rows.getData().size() == 10 && !tab.getRefreshDelegate().isRefreshing(), 20000);

        // scrolled to its end, the list asks for the articles after the last one and appends them
        list.scrollToPosition(rows.getItemCount() - 1);
        AppHost.runUntil(() -> rows.getData().size() == 11, 20000);
        list.scrollToPosition(rows.getItemCount() - 1);
        AppHost.runUntil(() -> AppHost.showsText(list, "旧文6"), 20000);
        // the request after the last article comes back empty and ends the list before the pull
        AppHost.runUntil(() -> AppHost.showsText(list, "没有更多数据"), 20000);

        // back at the top and pulled down, it loads the first page again in place of what it held
        list.scrollToPosition(0);
        AppHost.runUntil(() -> !list.canScrollVertically(-1), 20000);
        pullDown(tab.getRefreshDelegate().getContainer());
        assertTrue(tab.getRefreshDelegate().isRefreshing());
        AppHost.runUntil(() -> rows.getData().size() == 10 && !tab.getRefreshDelegate().isRefreshing(), 20000);
    }

    private static CommonFragment blockchainTab(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof CommonFragment && tab.requireArguments().getInt("column_id") == 1) return (CommonFragment) tab;
            }
        }
        throw new AssertionError("no 区块链 tab");
    }

    /** A finger pulls the list down by 400 px and lets go. */
    private static void pullDown(ViewGroup container) {
        long t = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            container.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
    }
}
