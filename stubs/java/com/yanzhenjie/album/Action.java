// Stand-in for the open-source album picker (com.yanzhenjie.album): result callback.
package com.yanzhenjie.album;

import androidx.annotation.NonNull;

public interface Action<T> {
    void onAction(@NonNull T result);
}
