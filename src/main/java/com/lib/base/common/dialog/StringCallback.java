/*
 * A single-method callback that hands back one non-null String.
 */
package com.lib.base.common.dialog;

import androidx.annotation.NonNull;

public interface StringCallback {
    void onString(@NonNull String value);
}
