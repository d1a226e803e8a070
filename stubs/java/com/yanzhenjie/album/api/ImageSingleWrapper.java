// Stand-in for the open-source album picker (com.yanzhenjie.album): single image pick request. No
// picker screen exists in this stand-in, so start() reports a cancel.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

public final class ImageSingleWrapper {
    private final Context mContext;
    private boolean mHasCamera = true;
    private int mColumnCount = 2;
    private Widget mWidget;
    private Action<ArrayList<AlbumFile>> mResult;
    private Action<String> mCancel;

    ImageSingleWrapper(Context context) {
        this.mContext = context;
    }

    public ImageSingleWrapper camera(boolean hasCamera) {
        this.mHasCamera = hasCamera;
        return this;
    }

    public ImageSingleWrapper columnCount(int count) {
        this.mColumnCount = count;
        return this;
    }

    public ImageSingleWrapper widget(Widget widget) {
        this.mWidget = widget;
        return this;
    }

    public ImageSingleWrapper onResult(Action<ArrayList<AlbumFile>> result) {
        this.mResult = result;
        return this;
    }

    public ImageSingleWrapper onCancel(Action<String> cancel) {
        this.mCancel = cancel;
        return this;
    }

    public void start() {
        if (mCancel != null) {
            mCancel.onAction("User canceled.");
        }
    }
}
