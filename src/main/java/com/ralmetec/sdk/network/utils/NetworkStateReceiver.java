/*
 * Receives connectivity-change broadcasts, reads the current network type from NetworkUtils and
 * reflectively calls methods on observer objects. Observers are kept in a map from each target
 * object to its list of method descriptors. Dispatch walks every target and every descriptor,
 * filters by the descriptor's type class and subscribed network type, then invokes the method with
 * the new type.
 */
package com.ralmetec.sdk.network.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络状态广播接收者
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Last type read on a broadcast; NONE until the first connectivity change arrives.
     */
    private NetType netType = NetType.NONE;
    /**
     * 所有的观察者对象
     */
    private Map<Object, List<NetworkReceiverMethod>> receiversByTarget
            = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with a missing intent or action are dropped silently.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        // Case-insensitive match; every other action is ignored.
        if (intent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE")) {
            NetType type = NetworkUtils.getNetType();
            this.netType = type;
            dispatchNetType(type);
        }
    }

    /**
     * 反射调用 网络接口
     */
    private void invokeReceiver(NetworkReceiverMethod receiver, Object target, NetType netType) {
        // Only access and target exceptions are caught and printed, so a failing observer does not
        // stop the dispatch loop.
        Method method = receiver.getMethod();
        try {
            method.invoke(target, netType);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 循环遍历当前的所有订阅网络变化的订阅者
     *
     * @param netType 网络类型
     */
    private void dispatchNetType(NetType netType) {
        NetworkReceiverMethod receiver;
        List<NetworkReceiverMethod> beanReceiversClassList;
        // Targets whose list is null are skipped.
        for (Object target : receiversByTarget.keySet()) {
            beanReceiversClassList = receiversByTarget.get(target);
            if (beanReceiversClassList != null) {
                // 通过循环遍历保证同一个Target 下对不同NetType 能同时做监听处理
                for (int i = 0; i < beanReceiversClassList.size(); i++) {
                    receiver = beanReceiversClassList.get(i);
                    // 过滤网络事件的注册类型
                    if (receiver.getType().isAssignableFrom(netType.getClass())) {
                        // AUTO receives every type. A WIFI subscriber receives WIFI and NONE but
                        // not CMNET or CMWAP, and the CMNET and CMWAP cases follow the same
                        // pattern.
                        switch (receiver.getNetType()) {
                            case AUTO:
                                invokeReceiver(receiver, target, netType);
                                break;
                            case CMNET:
                                // NONE goes to every specific subscriber so each one learns the
                                // connection was lost.
                                if (netType == NetType.CMNET || netType == NetType.NONE) {
                                    invokeReceiver(receiver, target, netType);
                                }
                                break;
                            case CMWAP:
                                if (netType == NetType.CMWAP || netType == NetType.NONE) {
                                    invokeReceiver(receiver, target, netType);
                                }
                                break;
                            case WIFI:
                                if (netType == NetType.WIFI || netType == NetType.NONE) {
                                    invokeReceiver(receiver, target, netType);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
}
