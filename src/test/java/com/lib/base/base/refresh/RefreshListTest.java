package com.lib.base.base.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.base.HostActivity;
import com.lib.base.R;
import com.lib.base.base.mvp.BasePresenter;
import com.lib.base.base.mvp.RefreshMvpFragment;
import com.lib.base.base.n.ImmersiveHelper;
import com.ralmetec.keji.AppHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A list screen on the refresh base pages its list the way the app's list tabs do. */
@RunWith(RobolectricTestRunner.class)
public class RefreshListTest {

    @Test
    public void pullRefreshesThePageOneAndScrollingLoadsTheNextPagesUntilTheEnd() {
        ListScreen screen = show(25, false);
        // shown: the tab refreshes itself
        AppHost.runUntil(() -> screen.rows() == 10, 5000);
        assertFalse(screen.getRefreshDelegate().isRefreshing());
        assertEquals(Arrays.asList(1), screen.pages().asked);

        scrollToEnd(screen);
        AppHost.runUntil(() -> screen.rows() == 20, 5000);
        scrollToEnd(screen);
        AppHost.runUntil(() -> screen.rows() == 25, 5000);
        scrollToEnd(screen);
        AppHost.runUntil(() -> screen.shows("没有更多数据"), 5000);
        assertEquals(Arrays.asList(1, 2, 3), screen.pages().asked);

        pullDown(screen.getRefreshDelegate().getContainer());
        assertTrue(screen.getRefreshDelegate().isRefreshing());
        screen.getRefreshDelegate().refresh(); // while one runs, no second refresh starts
        AppHost.runUntil(() -> screen.rows() == 10 && !screen.getRefreshDelegate().isRefreshing(), 5000);
        assertEquals(Arrays.asList(1, 2, 3, 1), screen.pages().asked);
        assertEquals("第1条", screen.adapter.getItem(0));
    }

    @Test
    public void failedFirstPageShowsTheEmptyViewWhoseTapRefreshes() {
        ListScreen screen = show(5, true);
        AppHost.runUntil(() -> screen.shows("网络异常"), 5000);
        assertFalse(screen.getRefreshDelegate().isRefreshing());
        assertEquals(0, screen.rows());

        ((ViewGroup) screen.adapter.getEmptyView()).getChildAt(0).performClick();
        AppHost.runUntil(() -> screen.rows() == 5, 5000);
        assertEquals(Arrays.asList(1, 1), screen.pages().asked);
    }

    private static ListScreen show(int total, boolean failFirst) {
        ListScreen screen = new ListScreen();
        screen.total = total;
        screen.failFirst = failFirst;
        HostActivity.pages.clear();
        HostActivity.pages.add(screen);
        AppHost.start(HostActivity.class, new Intent(AppHost.app(), HostActivity.class));
        AppHost.runUntil(() -> screen.getView() != null, 5000);
        return screen;
    }

    private static void scrollToEnd(ListScreen screen) {
        screen.list.scrollToPosition(screen.adapter.getItemCount() - 1);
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

    /** A list tab as the app writes them: refresh delegate, presenter, quick adapter with load-more. */
    public static class ListScreen extends RefreshMvpFragment<ListScreen, Pages> {
        int total;
        boolean failFirst;
        RecyclerView list;
        Rows adapter;

        @Override
        protected Pages createPresenter() {
            return new Pages(total, failFirst);
        }

        @Override
        public void setupImmersive(@Nullable Bundle savedInstanceState, @NonNull ImmersiveHelper helper) {
            helper.setLayoutRes(R.layout.lib_base_list_recycleview);
            list = findView(R.id.recycle_view);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new Rows();
            list.setAdapter(adapter);
            getRefreshDelegate().setOnRefreshListener(() -> {
                adapter.setEnableLoadMore(false);
                getPresenter().refresh();
            });
            adapter.setOnLoadMoreListener(() -> getPresenter().loadMore(), list);
        }

        @Override
        protected void onLazyLoad() {
            super.onLazyLoad();
            getRefreshDelegate().refresh();
        }

        void showPage(List<String> rows, boolean first, boolean more) {
            if (first) {
                getRefreshDelegate().finishRefresh();
                adapter.setEnableLoadMore(true);
                adapter.setNewData(rows);
            } else {
                adapter.addData(rows);
            }
            if (more) adapter.loadMoreComplete();
            else adapter.loadMoreEnd();
        }

        void loadError(String message) {
            getRefreshDelegate().finishRefresh();
            adapter.setEnableLoadMore(true);
            showMessage(message);
            if (adapter.getData().isEmpty()) {
                TextView empty = new TextView(getContext());
                empty.setText(message);
                empty.setOnClickListener(v -> getRefreshDelegate().refresh());
                adapter.setEmptyView(empty);
            } else {
                adapter.loadMoreFail();
            }
        }

        Pages pages() {
            return getPresenter();
        }

        int rows() {
            return adapter.getData().size();
        }

        /** Whether a shown row, footer or empty view of the list reads text. */
        boolean shows(String text) {
            return shows(list, text);
        }

        private static boolean shows(View view, String text) {
            if (view.getVisibility() != View.VISIBLE) return false;
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (shows(group.getChildAt(i), text)) return true;
                }
            }
            return false;
        }
    }

    /** Pages of ten rows, answered on a later turn of the main loop as a network call would be. */
    public static class Pages extends BasePresenter<ListScreen> {
        final List<Integer> asked = new ArrayList<>();
        private final int total;
        private boolean failNext;
        private int page;

        Pages(int total, boolean failFirst) {
            this.total = total;
            this.failNext = failFirst;
        }

        void refresh() {
            page = 1;
            request();
        }

        void loadMore() {
            page++;
            request();
        }

        private void request() {
            int asking = page;
            asked.add(asking);
            boolean fail = failNext;
            failNext = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fail) {
                    getMView().loadError("网络异常");
                    return;
                }
                List<String> rows = new ArrayList<>();
                for (int i = (asking - 1) * 10; i < Math.min(total, asking * 10); i++) rows.add("第" + (i + 1) + "条");
                getMView().showPage(rows, asking == 1, asking * 10 < total);
            });
        }
    }

    static class Rows extends BaseQuickAdapter<String, BaseViewHolder> {
        Rows() {
            super(0, null);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return createBaseViewHolder(row);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            ((TextView) helper.itemView).setText(item);
        }
    }
}
