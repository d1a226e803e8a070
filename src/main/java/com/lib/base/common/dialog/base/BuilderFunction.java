/*
 * Function that turns a NormalDialog.Builder's settings into a result of type T.
 */
package com.lib.base.common.dialog.base;

@FunctionalInterface
public interface BuilderFunction<T> {
    T apply(NormalDialog.Builder builder);
}
