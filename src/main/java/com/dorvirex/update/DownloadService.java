/*
 * Runs update downloads off the main thread. A caller binds, gets the DownloadBinder and calls
 * download, which posts onStart and starts a worker thread that runs fetch. fetch streams the HTTP
 * body into a file and posts every listener callback through a main-looper handler, so listeners
 * may touch views. A failure after the request starts deletes the target file and reports the
 * exception message.
 */
package com.dorvirex.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update package in the background. Bind with {@link #bindService}; the binder's
 * download() fetches the URL into the app's download folder under the given name (".apk" added)
 * and reports start, length, progress and the file or the error on the main thread.
 */
public class DownloadService extends Service {
    private final DownloadBinder binder = new DownloadBinder();
    /**
     * Every listener callback goes through this handler, so callbacks run on the main thread in
     * the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public static void bindService(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public interface DownloadListener {
        void onStart();

        void onContentLength(long contentLength);

        /**
         * @param progress 0..1
         * @param total    bytes expected, -1 when the server does not say
         */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(String e);
    }

    public class DownloadBinder extends Binder {
        public void download(String url, String path, DownloadListener listener) {
            // Posted before the thread starts, so onStart is queued ahead of any callback from
            // fetch.
            mainHandler.post(listener::onStart);
            // Each call starts its own thread, and the binder keeps no record of downloads already
            // running.
            new Thread(() -> fetch(url, path, listener), "update-download").start();
        }
    }

    private File targetFile(String path) {
        // getExternalFilesDir returns null when external storage is unavailable, and the code then
        // falls back to cache/download.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getCacheDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A null or empty name becomes update.apk, "v2" becomes v2.apk, and "v2.apk" stays as it
        // is.
        String name = path == null || path.isEmpty() ? "update" : path;
        return new File(dir, name.endsWith(".apk") ? name : name + ".apk");
    }

    private void fetch(String url, String path, DownloadListener listener) {
        File file = targetFile(path);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status such as 404 reports "HTTP 404". The output stream has not been
            // opened at that point.
            if (!response.isSuccessful() || body == null) {
                String msg = "HTTP " + response.code();
                mainHandler.post(() -> listener.onError(msg));
                return;
            }
            // contentLength is -1 when the server sends no length. In that case no progress is
            // posted, only start, length and the outcome.
            long total = body.contentLength();
            mainHandler.post(() -> listener.onContentLength(total));
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Progress is posted only when the whole percent changes. For example,
                        // with total 200000 the first 8192-byte read gives 819200/200000 = 4, so
                        // about one post is made per percent.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            // done keeps changing, so the fraction is captured in a fresh local
                            // that the posted lambda can use.
                            float progress = done / (float) total;
                            mainHandler.post(() -> listener.onProgress(progress, total));
                        }
                    }
                }
            }
            // Reached only after both streams have closed, so the file is fully written when
            // onSuccess receives it.
            mainHandler.post(() -> listener.onSuccess(file));
        } catch (Exception e) {
            // Removes any partial file. String.valueOf turns a null message into "null" instead of
            // throwing.
            file.delete();
            String msg = String.valueOf(e.getMessage());
            mainHandler.post(() -> listener.onError(msg));
        }
    }
}
