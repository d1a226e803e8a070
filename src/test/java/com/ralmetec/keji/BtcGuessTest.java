package com.ralmetec.keji;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.shadows.ShadowChoreographer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BtcGuessTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** A BTC price prediction is taken once: an empty one is refused, a price then locks the field. */
    @Test
    public void aPricePredictionIsAcceptedOnce() throws Exception {
        AppHost.startSignedIn("13800000003", "qwe78901");
        ShadowChoreographer.setPaused(true); // frames run as the clock moves: the screen's star list scrolls for ever
        ARouter.getInstance().build("/my/BTCGuessingActivity").navigation();
        Activity btc = AppHost.awaitNext();
        TextView submit = btc.findViewById(R.id.guessing_submit_tv);
        EditText price = btc.findViewById(R.id.guessing_input_price_edit);
        AppHost.runUntil(() -> "提交".contentEquals(submit.getText()), 10000);

        submit.performClick();
        AppHost.runUntil(() -> AppHost.toasted("请输入正确的价格"), 10000);
        price.setText("67100");
        submit.performClick();
        AppHost.runUntil(() -> "我的预测 67100".contentEquals(price.getText()), 10000);
        assertEquals("分享", submit.getText().toString());
    }
}
