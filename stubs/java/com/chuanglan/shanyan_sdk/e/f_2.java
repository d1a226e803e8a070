// Stand-in for the closed one-tap phone sign-in SDK: listener for the one-tap sign-in result on the auth page (code 1000 = token obtained, 1011 = cancelled).
package com.chuanglan.shanyan_sdk.e;

public interface f_2 {
    void a(int code, String result);
}
