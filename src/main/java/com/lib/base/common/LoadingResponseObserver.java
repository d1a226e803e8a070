/*
 * Wraps ResponseObserver so that a LOADING status opens the shared loading dialog instead of
 * reaching the subclass. Any other status is passed to super first, and then the dialog is closed.
 */
package com.lib.base.common;

import android.content.Context;
import android.text.TextUtils;

import com.dorvirex.api.net.ResponseObserver;
import com.dorvirex.api.net.ResponseResource;

public abstract class LoadingResponseObserver<T> extends ResponseObserver<T> {
    private Context context;
    private String message;

    public LoadingResponseObserver(Context c) {
        context = c;
    }

    public LoadingResponseObserver(Context c, String msg) {
        context = c;
        message = msg;
    }

    @Override
    public void onChanged(ResponseResource<T> rResource) {
        if (context != null && rResource.status == ResponseResource.Status.LOADING) {
            // A null or empty message falls back to the plain spinner; otherwise the text is shown
            // with it. Both kinds can be cancelled.
            if (TextUtils.isEmpty(message)) {
                LoadingDialogUtils.createDefaultLoading(context, true);
            } else {
                LoadingDialogUtils.showHintLoadingCancelable(context, true, message);
            }
        } else {
            super.onChanged(rResource);
            LoadingDialogUtils.dismissLoading();
        }
    }

}
