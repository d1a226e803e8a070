package com.ralmetec.sdk.network.utils;

/**
 * 联网类型
 */
public enum NetType {
    /**
     * A receiver registered with AUTO gets every change, NONE included.
     */
    AUTO, // 自动
    WIFI, // wifi环境
    CMNET,// 2G/3G/4G
    CMWAP,// 2G/3G/4G
    NONE  // 无网络
}
