/*
 * Handles the server reply to un-collecting an item. An error shows its message as a toast.
 * Success lowers the stored user's collection_num by one, deselects the listener's image and
 * reports the un-collect for json.s_id.
 */
package com.dorvirex.information.ui

import com.lib.base.common.ToastUtils
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.UserInfoChangedEvent
import com.dorvirex.data.repository.UserManager
import com.ralmetec.sdk.AnalyticsReporter
import org.greenrobot.eventbus.EventBus

class CancelCollectCallback(
    private val listener: CollectClickListener
) : ResponseObserver<String>() {

    override fun error(code: Int, msg: String) {
        ToastUtils.show(msg)
    }

    override fun success(data: String) {
        UserManager.Instance.current().userInfo().run {
            collection_num -= 1
            UserManager.Instance.current().saveUserInfo(this)
        }
        // This is posted after saving, so subscribers that reread user info see the lowered count.
        EventBus.getDefault().post(UserInfoChangedEvent())
        listener.imageView.isSelected = false
        ToastUtils.show("")
        AnalyticsReporter.reportCollect(
            listener.activity,
            false,
            listener.json.s_id
        )
    }
}
