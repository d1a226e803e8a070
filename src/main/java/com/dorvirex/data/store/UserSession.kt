/*
 * Holds the login state as a single shared instance backed by the "user" SpUtils store. It keeps a
 * token string under login_info_v2 and the user profile as Gson JSON under user_info. The user
 * counts as logged in whenever the token is non-empty. saveUserInfo also stores the profile's
 * token, and logout clears both keys plus the h5_cache entry. The gate methods run a block when
 * the user is logged in or verified. Otherwise they route to the login screen via ARouter or show
 * a real-name dialog.
 */
package com.dorvirex.data.store

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.util.DateHelper
import com.dorvirex.data.util.SpUtils

class UserSession private constructor() {
    private var kvStore: SpUtils? = null

    private val gson: Gson = GsonBuilder()
        .create()

    private object Holder {
        val instance: UserSession = UserSession()
    }

    fun runIfLoggedIn(block: () -> Unit): Boolean {
        if (this.isLoggedIn()) {
            block.invoke()

            return true
        } else {
            // The block is not run; the caller learns this from the false result.
            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()

            return false
        }
    }

    /** Property forms of getLoginInfo(), getUserInfo()/saveUserInfo(), isLoggedIn() and isProfileHintDue(). */
    val loginInfo: String
        @JvmName("loginInfoValue") get() = getLoginInfo()

    var userInfo: UserInfoEntity
        @JvmName("userInfoValue") get() = getUserInfo()
        @JvmName("userInfoSet") set(value) = saveUserInfo(value)

    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = isLoggedIn()

    val isProfileHintDue: Boolean
        @JvmName("isProfileHintDueValue") get() = isProfileHintDue()

    fun getLoginInfo(): String {
        ensureStore()

        return this.kvStore?.getString("login_info_v2", "") ?: ""
    }

    fun getUserInfo(): UserInfoEntity {
        ensureStore()

        // With no stored profile, "{}" makes Gson return an entity with default fields instead of
        // null.
        val raw = this.kvStore?.getString("user_info", "{}") ?: "{}"

        return gson.fromJson(raw, UserInfoEntity::class.java)
    }

    fun isLoggedIn(): Boolean {
        return !TextUtils.isEmpty(getLoginInfo())
    }

    fun isProfileHintDue(): Boolean {
        val user = getUserInfo()
        if (!isLoggedIn()) return false

        val noAvatar = user.avatar.isNullOrEmpty()
        val defaultNick = isDefaultNickname(user.nickname)

        // The hint is due only when the profile looks incomplete and the per-day check below also
        // passes.
        return (noAvatar || defaultNick) && isPerfectDayHintDue()
    }

    fun isVerified(): Boolean {
        // Only the exact value 1 counts as verified.
        return getUserInfo().verified_status == 1
    }

    fun logout() {
        ensureStore()

        this.kvStore?.remove("login_info_v2")
        this.kvStore?.remove("user_info")

        AppCacheManager.getInstance().removeKey("h5_cache")
    }

    fun markPerfectDayHint() {
        ensureStore()

        this.kvStore?.putLong("perfect_day_hint", DateHelper.getTodayStartMillis())
    }

    fun saveLoginInfo(token: String?) {
        ensureStore()

        // An empty token leaves the stored one unchanged, so this cannot be used to log out.
        if (token.isNullOrEmpty()) return

        this.kvStore?.putString("login_info_v2", token)
    }

    fun saveUserInfo(userInfo: UserInfoEntity?) {
        ensureStore()

        if (userInfo == null) return

        val tk = userInfo.token
        // A profile without a token keeps the previously stored token.
        if (!tk.isNullOrEmpty()) {
            this.saveLoginInfo(userInfo.token)
        }

        this.kvStore?.putString("user_info", this.gson.toJson(userInfo))
    }

    private fun ensureStore() {
        if (this.kvStore == null) {
            this.kvStore = SpUtils.getInstance("user")
        }
    }

    fun isDefaultNickname(name: String?): Boolean {
        // A null or empty nickname is treated as a default one.
        if (name.isNullOrEmpty()) return true

        return name.startsWith("云帆用户")
    }

    private fun isPerfectDayHintDue(): Boolean {
        ensureStore()

        val todayStart = DateHelper.getTodayStartMillis()
        val last = this.kvStore?.getLong("perfect_day_hint", 0L) ?: 0L

        val dayMs = 24L * 60L * 60L * 1000L

        // The comparison is strict. If the stored mark is exactly one day-length before
        // todayStart, the difference equals dayMs and the hint is not due. A two-day gap, or no
        // mark (0), makes it due.
        return (todayStart - last) > dayMs
    }

    fun runIfVerified(context: Context?, block: () -> Unit): Boolean {
        if (this.isVerified()) {
            block.invoke()

            return true
        } else {
            // With a null context no dialog is shown; the method just returns false.
            if (context != null) {
                AlertDialog.Builder(context)
                    .setTitle("完成实名认证体验完整功能")
                    .setMessage("完成实名后您将能体验完整的云帆生态功能，若未实名可能导致部分功能受限。")
                    .setNegativeButton("忽略") { dialog, which -> }
                    .setPositiveButton("前往认证") { dialog, which ->
                        ARouter.getInstance().build("/user/RealNameActivity").navigation()
                    }
                    .show()
            }

            return false
        }
    }

    companion object {
        @JvmField
        val instance: UserSession = Holder.instance

        @JvmStatic
        fun getInstance(): UserSession = instance
    }
}
