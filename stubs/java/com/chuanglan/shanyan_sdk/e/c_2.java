// Stand-in for the closed one-tap phone sign-in SDK: listener for the phone number prefetch result (code 1022 = number obtained).
package com.chuanglan.shanyan_sdk.e;

public interface c_2 {
    void a(int code, String result);
}
