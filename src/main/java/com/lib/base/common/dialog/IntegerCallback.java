/*
 * A single-method callback that hands back one non-null Integer.
 */
package com.lib.base.common.dialog;

import androidx.annotation.NonNull;

public interface IntegerCallback {
    void onInteger(@NonNull Integer value);
}
