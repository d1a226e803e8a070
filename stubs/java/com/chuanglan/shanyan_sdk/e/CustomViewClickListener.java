// Stand-in for the closed one-tap phone sign-in SDK: click listener of a custom view that the app
// adds to the auth page.
package com.chuanglan.shanyan_sdk.e;

import android.content.Context;
import android.view.View;

public interface CustomViewClickListener {
    void onClick(Context context, View view);
}
