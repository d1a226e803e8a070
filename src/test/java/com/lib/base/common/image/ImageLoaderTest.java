package com.lib.base.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.AppHost;
import com.ralmetec.keji.R;
import com.ralmetec.keji.ui.MainActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A picture from the backend reaches the image view that the screen loads it into. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The My tab's service entries show the icons the backend serves for them. */
    @Test
    public void serviceEntryShowsTheIconTheBackendServes() throws Exception {
        MainActivity main = AppHost.startApp();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        View decor = main.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.viewWithText(decor, "帮助中心") != null, 15000);
        // The icon is looked up next to the label, inside the label's parent view.
        ImageView icon = ((View) AppHost.viewWithText(decor, "帮助中心").getParent()).findViewById(R.id.icon_iv);

        Bitmap served;
        try (InputStream in = new URL(AppHost.backend().baseUrl() + "static/enter_help.png").openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        // Only the centre pixel is compared, so scaling to the view's size does not matter as long
        // as the colour at the centre survives it.
        int colour = served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
        AppHost.runUntil(() -> centre(icon) == colour, 15000);
    }

    private static int centre(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A drawable that is not a bitmap, such as null or a placeholder, gives 0 and the wait
        // keeps polling.
        if (!(drawable instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
