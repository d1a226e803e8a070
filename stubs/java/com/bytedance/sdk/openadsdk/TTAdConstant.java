// Stand-in for the closed Pangle/CSJ ad SDK (constants used by callers).
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 1;
}
