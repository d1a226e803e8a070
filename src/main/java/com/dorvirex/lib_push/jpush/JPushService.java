/*
 * Empty subclass of the JPush library's JCommonService; it inherits all behavior unchanged.
 */
package com.dorvirex.lib_push.jpush;

import cn.jpush.android.service.JCommonService;

public final class JPushService extends JCommonService {
}
