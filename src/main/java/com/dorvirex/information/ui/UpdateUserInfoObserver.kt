package com.dorvirex.information.ui

import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.store.UserSession

/**
 * On success, ignores the returned entity, sets dash_vector_stat to 1 on the locally cached user
 * info and saves it back. On error, it does nothing at all.
 */
class UpdateUserInfoObserver : ResponseObserver<UserInfoEntity>() {
    override fun success(data: UserInfoEntity) {
        val userInfo: UserInfoEntity = UserSession.getInstance().getUserInfo()
        userInfo.dash_vector_stat = 1
        UserSession.getInstance().saveUserInfo(userInfo)
    }

    override fun error(code: Int, msg: String) {
    }
}
