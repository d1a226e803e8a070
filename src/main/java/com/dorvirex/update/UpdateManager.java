/*
 * Decides whether to offer an app update and, if so, shows an update dialog whose button drives a
 * download and install. update() picks the highest-numbered entry and compares it with the
 * installed version name and with the version held in the launcher config. That comparison selects
 * one of two nearly identical dialog builders, which differ only in click debouncing and in
 * whether the close icon is shown. Each builder returns an UpdateCallback that steps the dialog's
 * button through idle, downloading, downloaded and error states. startDownload() binds
 * DownloadService and forwards its events to that callback, installing the APK once the callback
 * allows it.
 */
package com.dorvirex.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lib.base.common.dialog.base.NormalDialog;
import com.lib.base.common.dialog.base.DialogUtils;
import com.lib.base.util.DownloadUtils;
import com.dorvirex.data.cache.entity.CheckUpdateEntity;
import com.dorvirex.data.store.AppCacheManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlFormatter;

public class UpdateManager {
    /**
     * Static flag shared by both dialog builders; each sets it to true when it builds a dialog,
     * and other code reads it through isDialogShowing().
     */
    private static boolean dialogShowing;

    public static boolean isDialogShowing() {
        return dialogShowing;
    }

    /**
     * Returns null when the list is null or empty, when no update is due, or when any version
     * string fails to parse; otherwise returns the callback of the dialog it has just shown.
     */
    public static UpdateCallback update(Activity activity, List<CheckUpdateEntity> updateEntities, UpdateClickListener listener) {
        if (updateEntities == null || updateEntities.size() == 0) {
            return null;
        }
        try {
            // Used if no entry parses above zero, since max only changes on a strictly greater
            // value.
            CheckUpdateEntity updateEntity = updateEntities.get(0);
            int version = Integer.MAX_VALUE;
            int max = 0;
            for (CheckUpdateEntity model : updateEntities) {
                // Versions are compared as integers with the dots removed, for example "2.3.1"
                // becomes 231; a non-numeric or null version throws and ends in the catch below.
                int v = Integer.parseInt(model.getVersion().replace(".", ""));
                if (max < v) {
                    max = v;
                    updateEntity = model;
                }
                version = Math.min(v, version);
            }

            int oldVersion = Integer.parseInt(com.blankj.utilcode.util.AppUtils.getAppVersionName().replace(".", ""));
            // The launcher config's version decides whether the newest offered update is the one
            // that must be installed.
            String maxVersion = AppCacheManager.Companion.getInstance().getLauncherConfig().getAndroid_app_version();
            // Stays 0 when the config value is empty, so the blocking dialog is never chosen in
            // that case.
            int version2 = 0;
            if (!TextUtils.isEmpty(maxVersion)) {
                version2 = Integer.parseInt(maxVersion.replace(".", ""));
            }
            // Example: installed 2.3.0 gives 230 and newest offered 2.3.1 gives 231; if the config
            // also says 2.3.1 the blocking dialog opens, otherwise the closable one does.
            if (oldVersion >= max) {
                // 当前版本未过期
            } else if (max == version2) {
                // 当前安装版本过期，需要强制安装
                return createDownloadDialog(activity, updateEntity, listener);
            } else {
                // 当前安装版本过期，弹窗可关闭
                return createUpdateDialog(activity, updateEntity, listener);
            }
        } catch (Exception e) {
            // A parse failure or a failure while building the dialog is logged and the method
            // falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Closable variant: the close icon dismisses the dialog, and the click timestamp is refreshed
     * on every click while the button is enabled.
     */
    private static UpdateCallback createUpdateDialog(Activity activity, CheckUpdateEntity updateEntity, UpdateClickListener listener) {
        dialogShowing = true;
        org.sufficientlysecure.htmltextview.HtmlFormatterBuilder htmlConfig = new org.sufficientlysecure.htmltextview.HtmlFormatterBuilder();
        htmlConfig.setHtml(updateEntity.getUpdate_memo());
        htmlConfig.setImageGetter(new HtmlResImageGetter(activity));
        Spanned spanned = HtmlFormatter.formatHtml(htmlConfig);
        String s;
        try {
            // Strips raw newlines, drops "<br>" and turns "</br>" into a newline, so "a<br>b</br>"
            // becomes "ab" followed by a newline.
            s = updateEntity.getUpdate_memo().replaceAll("\n", "").replaceAll("<br>", "").replaceAll("</br>", "\n");
        } catch (Exception e) {
            e.printStackTrace();
            // If the replacement chain throws, the text rendered by HtmlFormatter is shown
            // instead.
            s = spanned.toString();
        }

        // Inflated without a parent because the dialog helper takes the view as its content.
        @SuppressLint("InflateParams") View view = activity.getLayoutInflater().inflate(R.layout.update_dialog, null);
        NormalDialog dialog = DialogUtils.createNormalDialogNotTouchable(activity, view, false);
        @SuppressLint("CutPasteId") TextView tvVersion = view.findViewById(R.id.version_tv);
        @SuppressLint("CutPasteId") TextView tvMemo = view.findViewById(R.id.content_tv);
        AppCompatTextView ivSure = view.findViewById(R.id.sure_tv);
        AppCompatTextView officialWebTv = view.findViewById(R.id.official_website_tv);
        officialWebTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtils.openBrowser(activity, "https://www.site.example/download.html");
            }
        });
        NumberProgressBar progressBar = view.findViewById(R.id.progress_view);
        ImageView ivCancel = view.findViewById(R.id.close_iv);
        tvVersion.setText(String.format("V%s", updateEntity.getVersion()));
        tvMemo.setText(s);
        ivSure.setText("下载安装包更新");
        // The button's tag holds the downloaded file; a null tag means the next accepted click
        // starts a download or calls the listener.
        ivSure.setTag(null);
        ivSure.setEnabled(true);
        // Matches the 0 to 100 scale that startDownload produces from the service's fractional
        // progress.
        progressBar.setMax(100);

        // Returned to the caller so download events can update this dialog's button and progress
        // bar, including when a listener handles the click itself.
        UpdateCallback callback = new UpdateCallback() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
                ivSure.setEnabled(false);
                ivSure.setTag(null);
                ivSure.setText("正在下载中...");
            }

            @Override
            public void onProgress(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public boolean onDownloaded(File file) {
                progressBar.setVisibility(View.INVISIBLE);
                ivSure.setEnabled(true);
                // Storing the file in the tag makes the next click install it instead of
                // downloading again.
                ivSure.setTag(file);
                ivSure.setText("立即安装");
                // Returning true tells startDownload to start installing right away as well.
                return true;
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.INVISIBLE);
                ivSure.setEnabled(true);
                ivSure.setTag(null);
                ivSure.setText("下载安装包更新");
            }
        };

        // Starts at 0, so the first click is always more than 1000 ms past it and is accepted.
        AtomicLong clickTime = new AtomicLong(0);
        ivSure.setOnClickListener(v -> {
            if (ivSure.isEnabled()) {
                long curTime = System.currentTimeMillis();
                if (Math.abs(clickTime.get() - curTime) > 1000) {
                    // A downloaded file takes priority over both the listener and a new download.
                    if (ivSure.getTag() != null && ivSure.getTag() instanceof File) {
                        try {
                            com.blankj.utilcode.util.AppUtils.installApp((File) ivSure.getTag());
                        } catch (Exception ignored) {

                        }
                    } else if (listener != null) {
                        // With a listener, the download is left to the caller and the returned
                        // callback is not driven from here.
                        listener.onUpdateClick(updateEntity);
                    } else {
                        // The app name goes in as the path argument of the download.
                        startDownload(activity, updateEntity.getUpdate_url(), com.blankj.utilcode.util.AppUtils.getAppName(), callback);
                    }
                }
                // Set on every click while enabled, so rapid taps keep pushing the 1000 ms window
                // forward.
                clickTime.set(System.currentTimeMillis());
            }
        });
        ivCancel.setOnClickListener(v -> DialogUtils.dismissSafely(dialog));
        DialogUtils.showSafely(activity, dialog);
        return callback;
    }

    /**
     * Blocking variant shown when the newest offer matches the config version: the close icon is
     * hidden and only accepted clicks refresh the click timestamp.
     */
    private static UpdateCallback createDownloadDialog(Activity activity, CheckUpdateEntity updateEntity, UpdateClickListener listener) {
        dialogShowing = true;
        org.sufficientlysecure.htmltextview.HtmlFormatterBuilder htmlConfig = new org.sufficientlysecure.htmltextview.HtmlFormatterBuilder();
        htmlConfig.setHtml(updateEntity.getUpdate_memo());
        htmlConfig.setImageGetter(new HtmlResImageGetter(activity));
        Spanned spanned = HtmlFormatter.formatHtml(htmlConfig);
        String s;
        try {
            s = updateEntity.getUpdate_memo().replaceAll("\n", "").replaceAll("<br>", "").replaceAll("</br>", "\n");
        } catch (Exception e) {
            e.printStackTrace();
            s = spanned.toString();
        }

        @SuppressLint("InflateParams") View view = activity.getLayoutInflater().inflate(R.layout.update_dialog, null);
        NormalDialog dialog = DialogUtils.createNormalDialogNotTouchable(activity, view, false);
        @SuppressLint("CutPasteId") TextView tvVersion = view.findViewById(R.id.version_tv);
        @SuppressLint("CutPasteId") TextView tvMemo = view.findViewById(R.id.content_tv);
        AppCompatTextView ivSure = view.findViewById(R.id.sure_tv);
        AppCompatTextView officialWebTv = view.findViewById(R.id.official_website_tv);
        officialWebTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtils.openBrowser(activity, "https://www.site.example/download.html");
            }
        });
        NumberProgressBar progressBar = view.findViewById(R.id.progress_view);
        ImageView ivCancel = view.findViewById(R.id.close_iv);
        tvVersion.setText(String.format("V%s", updateEntity.getVersion()));
        tvMemo.setText(s);
        ivSure.setText("下载安装包更新");
        ivSure.setEnabled(true);
        progressBar.setMax(100);

        UpdateCallback callback = new UpdateCallback() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
                ivSure.setEnabled(false);
                ivSure.setTag(null);
                ivSure.setText("正在下载中...");
            }

            @Override
            public void onProgress(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public boolean onDownloaded(File file) {
                progressBar.setVisibility(View.INVISIBLE);
                ivSure.setEnabled(true);
                ivSure.setTag(file);
                ivSure.setText("立即安装");
                return true;
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.INVISIBLE);
                ivSure.setEnabled(true);
                ivSure.setTag(null);
                ivSure.setText("下载安装包更新");
            }
        };

        AtomicLong clickTime = new AtomicLong(0);
        ivSure.setOnClickListener(v -> {
            if (ivSure.isEnabled()) {
                long curTime = System.currentTimeMillis();
                if (Math.abs(clickTime.get() - curTime) > 1000) {
                    if (ivSure.getTag() != null && ivSure.getTag() instanceof File) {
                        try {
                            com.blankj.utilcode.util.AppUtils.installApp((File) ivSure.getTag());
                        } catch (Exception ignored) {

                        }
                    } else if (listener != null) {
                        listener.onUpdateClick(updateEntity);
                    } else {
                        startDownload(activity, updateEntity.getUpdate_url(), com.blankj.utilcode.util.AppUtils.getAppName(), callback);
                    }
                    // Only accepted clicks reset the timer here, unlike the closable dialog.
                    clickTime.set(System.currentTimeMillis());
                }
            }
        });
        // Without the close icon the dialog offers no dismiss control of its own.
        ivCancel.setVisibility(View.GONE);
        DialogUtils.showSafely(activity, dialog);
        return callback;
    }

    /**
     * Binds with the application context, so the binding is tied to the application rather than
     * the activity; the callback may be null, in which case a finished download is installed
     * without asking.
     */
    public static void startDownload(Activity activity, final String url, final String path, @Nullable final UpdateCallback callback) {
        DownloadService.bindService(activity.getApplicationContext(), new ServiceConnection() {

            // The binder must be a DownloadService.DownloadBinder; any other binder makes this
            // cast throw.
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((DownloadService.DownloadBinder) service).download(url, path, new DownloadService.DownloadListener() {
                    @Override
                    public void onStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onContentLength(long contentLength) {

                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        if (callback != null) {
                            // The service reports a fraction, so 0.456 becomes 46 on the progress
                            // bar's 0 to 100 scale.
                            callback.onProgress(Math.round(progress * 100));
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Installs when there is no callback or when onDownloaded returns true;
                        // install errors are swallowed.
                        if (callback == null || callback.onDownloaded(file)) {
                            try {
                                com.blankj.utilcode.util.AppUtils.installApp(file);
                            } catch (Exception ignored) {

                            }
                        }
                    }

                    @Override
                    public void onError(String e) {
                        if (callback != null) {
                            // The service's error message is dropped; the callback only learns
                            // that the download failed.
                            callback.onError();
                        }
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        });
    }

    /**
     * Download events in the order they occur: onStart, any number of onProgress calls with 0 to
     * 100, then onDownloaded or onError.
     */
    public interface UpdateCallback {
        void onStart();

        void onProgress(int progress);

        /**
         * The return value decides whether startDownload installs the file straight away.
         */
        boolean onDownloaded(File file);

        void onError();
    }

    /**
     * When given, it replaces the built-in download on the dialog's button click.
     */
    public interface UpdateClickListener {
        void onUpdateClick(CheckUpdateEntity updateEntity);
    }
}
