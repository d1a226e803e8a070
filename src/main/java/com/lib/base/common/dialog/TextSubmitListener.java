/*
 * Callback that receives submitted text, declared non-null.
 */
package com.lib.base.common.dialog;

import androidx.annotation.NonNull;

public interface TextSubmitListener {

    void onSubmit(@NonNull String text);
}
