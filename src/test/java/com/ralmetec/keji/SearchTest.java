package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lib.base.view.LabelView;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * Typing offers suggestions; a picked one lists its results under 全部 and enters the history,
     * which the start page shows once the box is cleared, until it is cleared itself; a word with no
     * results says so.
     */
    @Test
    public void suggestionsResultsAndHistory() throws Exception {
        AppHost.startApp();
        ARouter.getInstance().build("/search/SearchActivity").withInt("searchType", 0).navigation();
        Activity search = AppHost.next();
        View screen = search.getWindow().getDecorView();
        EditText box = search.findViewById(R.id.search_edit);

        box.setText("以太");
        Thread.sleep(600); // the screen waits for a pause in typing, on the wall clock
        View shown = search.findViewById(R.id.fragment_container);
        AppHost.runUntil(() -> AppHost.showsText(shown, "以太坊升级全解读"), 10000);
        AppHost.tap(AppHost.viewWithText(shown, "以太坊升级全解读"));

        View pages = search.findViewById(R.id.view_pager);
        AppHost.runUntil(() -> AppHost.showsText(pages, "文章") && AppHost.showsText(pages, "以太坊升级全解读"), 10000);

        search.findViewById(R.id.clear_iv).performClick();
        View history = search.findViewById(R.id.hot_label_view_history);
        AppHost.runUntil(() -> AppHost.showsText(history, "以太坊升级全解读"), 10000);
        // a keyword that ends an earlier one leaves that one whole
        box.setText("全解读");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.runUntil(() -> search.findViewById(R.id.view_pager) != null
                && AppHost.showsText(search.findViewById(R.id.view_pager), "以太坊升级全解读"), 10000);
        search.findViewById(R.id.clear_iv).performClick();
        View histories = search.findViewById(R.id.hot_label_view_history);
        AppHost.runUntil(() -> AppHost.showsText(histories, "全解读") && AppHost.showsText(histories, "以太坊升级全解读")
                && !histories.isLayoutRequested(), 10000);
        // two short keywords side by side on one row
        assertEquals(((View) AppHost.viewWithText(histories, "全解读").getParent()).getTop(),
                ((View) AppHost.viewWithText(histories, "以太坊升级全解读").getParent()).getTop());
        // a second set of labels handed on before the queue runs replaces the first
        LabelView labels = (LabelView) histories;
        labels.setChildViews(Collections.singletonList(new TextView(search)));
        labels.setChildViews(Collections.singletonList(new TextView(search)));
        AppHost.runUntil(() -> labels.getChildCount() > 0, 10000);
        assertEquals(1, labels.getChildCount());
        search.findViewById(R.id.clear_tv).performClick();
        assertFalse(histories.isShown());

        box.setText("无此词");
        search.findViewById(R.id.search_tv).performClick();
        AppHost.runUntil(() -> AppHost.showsText(screen, "无“无此词”的相关结果"), 10000);
    }
}
