package com.hyphenate.helpdesk.coustom

import com.dorvirex.data.store.UserSession

/**
 * The chat account of the signed-in user: the backend's /api/o/huanxin registers it (on login
 * error 204) under the user's id, with the app's fixed chat password placeholder.
 */
object EaseKeFuConfig {
    /** Null while signed out (the session holds no tl_id then). */
    val userName: String?
        get() = UserSession.getInstance().getUserInfo().tl_id

    const val passWord: String = "YOUR_IM_PASSWORD"
}
