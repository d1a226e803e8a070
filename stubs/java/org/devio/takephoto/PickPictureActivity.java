// Stand-in for the photo-picking library (org.devio.takephoto): a screen without a view of its own
// that takes a photo (extra take_type 1) or picks one from the gallery (take_type 2), copies it under
// cache_temp_path and returns it as extra "image" (TImage, not compressed).
package org.devio.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.model.TImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PickPictureActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private File cacheDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("cache_temp_path");
        cacheDir = path != null ? new File(path) : new File(getCacheDir(), "takephoto");
        if (savedInstanceState != null) {
            return;
        }
        int type = getIntent().getIntExtra("take_type", REQUEST_GALLERY);
        Intent intent;
        if (type == REQUEST_CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
        }
        try {
            startActivityForResult(intent, type == REQUEST_CAMERA ? REQUEST_CAMERA : REQUEST_GALLERY);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String saved = null;
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                saved = copy(data.getData());
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                // The camera was started without EXTRA_OUTPUT, so Android returns only a small
                // thumbnail bitmap in the data extra, and that is what is saved. The library has
                // the camera write the full-size photo to a file.
                saved = save((Bitmap) data.getExtras().get("data"));
            }
        }
        if (saved != null) {
            Intent result = new Intent();
            result.putExtra("image", TImage.of(saved,
                    requestCode == REQUEST_CAMERA ? TImage.FromType.CAMERA : TImage.FromType.OTHER));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File newFile() {
        //noinspection ResultOfMethodCallIgnored
        cacheDir.mkdirs();
        return new File(cacheDir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private String copy(Uri uri) {
        File out = newFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private String save(Bitmap bitmap) {
        File out = newFile();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
