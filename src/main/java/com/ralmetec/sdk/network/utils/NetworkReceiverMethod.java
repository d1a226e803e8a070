package com.ralmetec.sdk.network.utils;

import java.lang.reflect.Method;

/**
 * One observer method: the method, the parameter type it takes and the network type it listens to.
 */
public class NetworkReceiverMethod {
    private final Method method;
    private final Class<?> type;
    private final NetType netType;

    public NetworkReceiverMethod(Method method, Class<?> type, NetType netType) {
        this.method = method;
        this.type = type;
        this.netType = netType;
    }

    public Method getMethod() {
        return method;
    }

    public Class<?> getType() {
        return type;
    }

    public NetType getNetType() {
        return netType;
    }
}
