// Stand-in for the closed one-tap phone sign-in SDK: listener for the auth page open result (code 1000 = opened).
package com.chuanglan.shanyan_sdk.e;

public interface g {
    void a(int code, String result);
}
