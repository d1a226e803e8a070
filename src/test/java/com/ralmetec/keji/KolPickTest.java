/*
 * Checks that the KOL search opened from the question editor finds an author by part of a name and
 * hands the pick back to the editor. The editor opens the search, whose results live in a
 * KolListFragment. Each typed query is followed by a real-time pause. Tapping a result must leave
 * a QsEditActivity on top that shows the chosen name.
 */
package com.ralmetec.keji;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvirex.question.ui.edit.QsEditActivity;
import com.dorvirex.question.ui.kol.KolListFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KolPickTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** A KOL found by name in the editor's KOL search goes back to the question editor as the one asked. */
    @Test
    public void aKolPickedFromSearchGoesToTheEditor() throws Exception {
        AppHost.startSignedIn("13800000003", "qwe78901");

        ARouter.getInstance().build("/question/QsEditActivity").navigation();
        Activity editor = AppHost.next();
        editor.findViewById(R.id.answer_kol_layout).performClick();
        Activity search = AppHost.next();
        // The results view is taken from the one KolListFragment among the search screen's
        // fragments; get() throws if there is none.
        View results = ((FragmentActivity) search).getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof KolListFragment).findFirst().get().requireView();
        type(search, "链");
        // A one-letter query must first bring up result rows, whose 提问 text shows they are there.
        AppHost.runUntil(() -> AppHost.showsText(results, "提问"), 10000);
        // Narrowing to 链上 must still list 链上观察员 before its row is tapped.
        type(search, "链上");
        AppHost.runUntil(() -> AppHost.showsText(results, "链上观察员"), 10000);
        AppHost.tapRow(results, "链上观察员");

        Activity picked = AppHost.next();
        // The activity is checked for its type, so a page other than the editor that showed the
        // name would not pass.
        AppHost.runUntil(() -> picked instanceof QsEditActivity
                && AppHost.showsText(picked.getWindow().getDecorView(), "链上观察员"), 5000);
    }

    /** Types into the search box and pauses, on the real clock the search waits for. */
    private static void type(Activity search, String text) throws InterruptedException {
        ((EditText) search.findViewById(R.id.search_edit)).setText(text);
        // 700 ms of wall time passes while the app's looper is not run; the search only then sees
        // the text.
        Thread.sleep(700);
    }
}
