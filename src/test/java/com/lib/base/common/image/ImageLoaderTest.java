package com.lib.base.common.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.Request;
import com.lib.base.HostActivity;
import com.lib.base.R;
import com.ralmetec.keji.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Pictures from the backend reach their image views; one that can't be had leaves the placeholder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void loadedImageReplacesThePlaceholderAndAFailedOneKeepsIt() throws Exception {
        HostActivity screen = AppHost.start(HostActivity.class, new Intent(AppHost.app(), HostActivity.class));
        LinearLayout column = new LinearLayout(screen);
        column.setOrientation(LinearLayout.VERTICAL);
        ImageView cover = new ImageView(screen);
        ImageView missing = new ImageView(screen);
        column.addView(cover, new LinearLayout.LayoutParams(80, 80));
        column.addView(missing, new LinearLayout.LayoutParams(80, 80));
        screen.root.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        String path = "/static/cover_a1.png";
        ImageLoader.loadDefault(screen, AppHost.backend().baseUrl() + path.substring(1), cover);
        ImageLoader.loadDefault(screen, AppHost.backend().baseUrl() + "api/no_such_picture.png", missing);

        // the backend draws each picture in one colour taken from its path
        int h = path.hashCode();
        int colour = Color.rgb((h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff);
        AppHost.runUntil(() -> centre(cover) == colour, 15000);

        Request failed = (Request) missing.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        AppHost.runUntil(() -> !failed.isRunning(), 15000);
        assertFalse(failed.isComplete());
        Bitmap placeholder = ((BitmapDrawable) ContextCompat.getDrawable(screen, R.drawable.ic_placeholder)).getBitmap();
        assertTrue(((BitmapDrawable) missing.getDrawable()).getBitmap().sameAs(placeholder));
    }

    private static int centre(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) | 0xff000000;
    }
}
