package com.lib.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dorvirex.api.module.user.entity.VerPayPasswordEntity;
import com.dorvirex.data.store.UserSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.base.HostActivity;
import com.lib.base.R;
import com.lib.base.view.CustomPasswordView;
import com.ralmetec.keji.AppHost;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The pay-password sheet takes six digits, has the backend check them and hands the result on. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordSheetTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void sheetTakesSixDigitsAndHandsOnTheCheckedPassword() throws Exception {
        UserSession.Companion.getInstance().saveLoginInfo(signIn("13800000001", "12345678"));
        HostActivity screen = AppHost.start(HostActivity.class, new Intent(AppHost.app(), HostActivity.class));
        List<VerPayPasswordEntity> handed = new ArrayList<>();
        GyroPayManager.INSTANCE.showVerPayPasswordDialog(screen, screen.getLayoutInflater(), 1, checked -> {
            handed.add(checked);
            return Unit.INSTANCE;
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        CustomPasswordView password = sheet.findViewById(R.id.password_view);
        TextView sure = sheet.findViewById(R.id.sure_btn);

        // five digits: the confirm button stays off; a tap sends nothing, so nothing is cleared
        type(password, "66666");
        assertFalse(sure.isSelected());
        sure.performClick();
        Thread.sleep(300);
        AppHost.runUntil(() -> true, 0);
        assertEquals("66666", password.getText().toString());

        // a seventh digit is not taken; a wrong password is cleared and the sheet stays
        type(password, "12");
        assertEquals("666661", password.getText().toString());
        assertTrue(sure.isSelected());
        Thread.sleep(1100); // the button ignores a second tap within a second
        sure.performClick();
        AppHost.runUntil(() -> password.getText().length() == 0, 10000);
        assertTrue(sheet.isShowing());
        assertTrue(handed.isEmpty());

        type(password, "666666");
        Thread.sleep(1100);
        sure.performClick();
        AppHost.runUntil(() -> !handed.isEmpty(), 10000);
        assertFalse(sheet.isShowing());
        assertEquals(200, handed.get(0).getCode());
        assertFalse(handed.get(0).getPay_token().isEmpty());
    }

    /** Presses the digit keys on the field, as the number keyboard does. */
    private static void type(CustomPasswordView field, String digits) {
        for (char c : digits.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    /** The user signed in earlier: the backend's login token. */
    private static String signIn(String phone, String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.backend().baseUrl() + "api/user/login").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"type_num\":\"2\",\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return body.getAsJsonObject("data").get("token").getAsString();
        }
    }
}
