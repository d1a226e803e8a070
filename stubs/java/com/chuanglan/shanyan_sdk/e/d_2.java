// Stand-in for the closed one-tap phone sign-in SDK: listener for the initialisation result (code 1022 = initialised).
package com.chuanglan.shanyan_sdk.e;

public interface d_2 {
    void a(int code, String result);
}
