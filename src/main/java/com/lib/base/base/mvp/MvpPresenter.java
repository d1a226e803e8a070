/*
 * Base presenter that holds its view between attachView and detachView; the public view field is
 * null once detached.
 */
package com.lib.base.base.mvp;

import java.lang.ref.WeakReference;

public abstract class MvpPresenter<V extends MvpView> {
    public V view;
    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        this.view = viewRef.get();
    }

    public void detachView() {
        viewRef.clear();
        viewRef = null;
        view = null;
    }
}
