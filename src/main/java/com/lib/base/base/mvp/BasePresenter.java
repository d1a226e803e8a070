/*
 * Holds the view a presenter drives; attachView sets it and detachView drops the weak reference.
 */
package com.lib.base.base.mvp;

import java.lang.ref.WeakReference;

abstract public class BasePresenter<V extends MvpView> {
    private WeakReference<V> viewRef;

    public V view;

    /**
     * The view under the name presenters read it by.
     */
    protected V getMView() {
        return view;
    }

    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
        this.view = viewRef.get();
    }

    public void detachView() {
        // Needs a prior attachView, because viewRef is null before it and again after this call; a
        // second detach with no attach in between throws.
        viewRef.clear();
        viewRef = null;
    }

}
