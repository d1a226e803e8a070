// Stand-in for the open-source album picker (com.yanzhenjie.album): chooses single or multiple pick.
package com.yanzhenjie.album.api;

import android.content.Context;

public final class ImageChoice {
    private final Context mContext;

    public ImageChoice(Context context) {
        this.mContext = context;
    }

    public ImageSingleWrapper singleChoice() {
        return new ImageSingleWrapper(mContext);
    }
}
