/*
 * Turns a configured NormalDialog.Builder into a dialog of any type T.
 */
package com.lib.base.common.dialog.base;

/**
 * 回调
 */
public interface BuilderCallback<T> {
    T apply(NormalDialog.Builder builder);
}
