/*
 * Signed in, picks a photo from the album as the avatar, then checks both the uploaded path and
 * the pixels the profile draws. photoInMediaStore writes a solid GREEN PNG to the camera folder
 * and registers DeviceMediaStore, an in-memory images table, as the media store, so the album
 * finds the photo. The wait needs the session's avatar path to contain /uploads/ and the avatar's
 * middle pixel to read GREEN.
 */
package com.ralmetec.keji;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvirex.data.store.UserSession;
import com.dorvirex.my.ui.MyFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralmetec.keji.ui.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes view.draw put real pixels into the bitmap, which centre() reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileAvatarTest {
    /**
     * The opaque colour of the stored photo, and the value centre() must read back from the avatar
     * view.
     */
    private static final int GREEN = 0xFF2E7D32;

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** My tab → profile → avatar: the album lists the device's photo; picked, it goes up and the profile shows it. */
    @Test
    public void anAvatarPickedFromTheAlbumShowsOnTheProfile() throws Exception {
        MainActivity main = AppHost.startSignedIn("13800000001", "12345678");
        // Storage permissions are granted and the photo is stored before the album can open.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photoInMediaStore();

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.item_2);
        AppHost.runUntil(() -> myTab(main) != null && myTab(main).findViewById(R.id.avatar_iv).isShown(), 10000);
        myTab(main).findViewById(R.id.avatar_iv).performClick();
        Activity profile = AppHost.next();
        profile.findViewById(R.id.avatar_layout).performClick();
        AppHost.latestDialog().findViewById(R.id.gallery_tv).performClick();
        Activity album = AppHost.next();
        RecyclerView photos = album.findViewById(R.id.recycler_view);
        // The photo is clicked at adapter position 1, so the wait is for that holder to be bound.
        AppHost.runUntil(() -> photos.findViewHolderForAdapterPosition(1) != null, 10000);
        AppHost.picture(album.getWindow().getDecorView(), "album-picker");
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();

        View avatar = profile.findViewById(R.id.avatar_iv);
        AppHost.runUntil(() -> UserSession.getInstance().getUserInfo().getAvatar().contains("/uploads/") && centre(avatar) == GREEN, 15000);
    }

    /**
     * Returns the first MyFragment's view, or null while none is added, which the wait above
     * checks first.
     */
    private static View myTab(MainActivity main) {
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) return ((MyFragment) fragment).getView();
        }
        return null;
    }

    /** A green photo in the camera folder, and its row in the media store as the media scanner writes it. */
    static void photoInMediaStore() throws Exception {
        // The file sits in a Camera folder under DCIM, matching the bucket name in the row below;
        // mkdirs creates the folder first.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_20240501_101500.png");
        photo.getParentFile().mkdirs();
        // PNG is lossless, so every pixel of the 64 by 64 file stays GREEN, and the quality of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the provider under the media store authority, so the insert below and the
        // album's queries reach its table.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, photo.getPath());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // DATE_ADDED is in seconds, while lastModified is in milliseconds: 5000 ms stores 5.
        row.put(MediaStore.Images.Media.DATE_ADDED, photo.lastModified() / 1000);
        row.put(MediaStore.Images.Media.SIZE, photo.length());
        AppHost.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The colour at the middle of what the view draws. */
    private static int centre(View view) {
        // The view must be laid out with a non-zero size, because createBitmap rejects zero sides;
        // a 100 by 100 view is read at (50, 50).
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The device's media store (the system's provider isn't on the JVM): its images table. */
    public static class DeviceMediaStore extends ContentProvider {
        private SQLiteDatabase images;

        @Override
        public boolean onCreate() {
            images = SQLiteDatabase.create(null);
            // The column names are the values of the MediaStore constants used in
            // photoInMediaStore; latitude and longitude are never filled and stay null.
            images.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, mime_type TEXT,"
                    + " date_added INTEGER, latitude REAL, longitude REAL, _size INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The uri is ignored: every query reads the images table, with no grouping.
            return images.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, images.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Nothing is ever deleted or updated; both methods report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
