/*
 * Adds or removes the item identified by s_id from the user's collection on the server, using the
 * image view's selected state as the current status. For a logged-in user, a selected image sends
 * a delete request and an unselected one sends an add request. On success, the cached user's
 * collection count is adjusted and saved, a CollectionChangedEvent is posted, and the selection
 * flips. On error, only the server message is shown and the state stays as it was.
 */
package com.dorvirex.information.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.common.MessageUtils
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.CollectionChangedEvent
import com.dorvirex.data.store.UserSession
import org.greenrobot.eventbus.EventBus

/**
 * 收藏点击
 */
class CollectClickListener(
    private val c: CallAndroidContext,
    private val imageView: AppCompatImageView
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (UserSession.getInstance().isLoggedIn()) {
            // The selected flag is the only record here of whether the item is already collected,
            // so it picks delete or add. It changes only after the server confirms, so a failed
            // request leaves it matching the server.
            if (imageView.isSelected) {
                c.jsInterface.activity.commonRepository.delCollection(
                    c.jsonEntity.s_id, "2",
                    object : ResponseObserver<String>() {
                        override fun error(code: Int, msg: String) {
                            MessageUtils.showToast(msg)
                        }

                        override fun success(data: String) {
                            val userInfo = UserSession.getInstance().getUserInfo()
                            // The cached profile's count is updated and saved before the event is
                            // posted, so listeners that read the session see the new number.
                            userInfo.collection_num--
                            UserSession.getInstance().saveUserInfo(userInfo)
                            EventBus.getDefault().post(CollectionChangedEvent())
                            imageView.isSelected = false
                            MessageUtils.showToast("")
                        }
                    }
                )
            } else {
                c.jsInterface.activity.commonRepository.collection(
                    c.jsonEntity.s_id, "2",
                    object : ResponseObserver<String>() {
                        override fun error(code: Int, msg: String) {
                            MessageUtils.showToast(msg)
                        }

                        override fun success(data: String) {
                            val userInfo = UserSession.getInstance().getUserInfo()
                            // Mirrors the delete branch: the count goes up by one, then the event
                            // is posted and the icon is marked selected.
                            userInfo.collection_num++
                            UserSession.getInstance().saveUserInfo(userInfo)
                            EventBus.getDefault().post(CollectionChangedEvent())
                            imageView.isSelected = true
                            MessageUtils.showToast("")
                        }
                    }
                )
            }
        } else {
            // When logged out, no request is made and the click only opens the login route.
            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
        }
    }
}
