/*
 * Once permission is granted, records an analytics event and then opens the daily quiz share
 * dialog with the reward, correct and total answer counts from the page's JSON.
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback
import com.dorvirex.data.AnalyticsHelper

class AnswerRewardPermissionCallback(
    private val c: CallAndroidContext
) : PermissionCallback {
    override fun onPermissionCall() {
        AnalyticsHelper.trackEvent(c.jsInterface.activity, "", "")
        c.jsInterface.activity.showDailyQaShareDialog(
            c.jsonEntity.answer_reward_num,
            c.jsonEntity.answer_right_num,
            c.jsonEntity.answer_all_num
        )
    }
}
