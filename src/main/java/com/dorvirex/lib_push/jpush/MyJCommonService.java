/*
 * Subclasses the push SDK's JCommonService and overrides nothing, so it inherits all behavior.
 */
package com.dorvirex.lib_push.jpush;

import cn.jpush.android.service.JCommonService;

public final class MyJCommonService extends JCommonService {
}
