/*
 * Wraps the user-account HTTP calls of UserApi: login, profile edits, passwords, SMS codes, WeChat
 * binding and avatar upload. Each method builds a parameter map, takes an Observable from the
 * inherited mService and hands it to the inherited subscribe together with an anonymous
 * ResponseObserver. That observer turns the server reply into a success or error result. Most
 * replies count as success only when code is 200, and some also need non-null data. Results go out
 * in one of two ways: a MutableLiveData that first receives ResponseResource.loading(), or a
 * ResponseObserver callback supplied by the caller. The login and avatar flows chain two requests
 * with flatMap and share state through the UserSession singleton, which stores the token that the
 * later uploadImage calls read back.
 */
package com.dorvirex.api.module.user

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.dorvirex.api.device.DeviceInfo
import com.dorvirex.api.device.MD5
import com.dorvirex.api.module.user.entity.HomePopEntity
import com.dorvirex.api.module.user.entity.RankingEntity
import com.dorvirex.api.module.user.entity.SmsCodeResultEntity
import com.dorvirex.api.module.user.entity.SmsType
import com.dorvirex.api.module.user.entity.VerPayPasswordEntity
import com.dorvirex.api.net.ApiException
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.cache.entity.LoginResultEntity
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.event.WxLoginEvent
import com.dorvirex.data.store.UserSession
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Has no fields of its own; mService and subscribe come from RetrofitClient<UserApi>, so every
 * method here depends on that base class having built the UserApi service.
 */
class UserRepositoryV2 : RetrofitClient<UserApi>() {
    /**
     * Fetches the home popup through mService.checkAuthor and unwraps WrapResponse, so the caller
     * receives the HomePopEntity itself rather than the wrapper.
     */
    fun fetchHomePop(observer: ResponseObserver<HomePopEntity>) {
        subscribe(mService.checkAuthor(), object : ResponseObserver<WrapResponse<HomePopEntity>>() {
            override fun success(response: WrapResponse<HomePopEntity>) {
                // Both conditions must hold. A reply with code 200 and null data goes to
                // observer.error(200, msg), so the caller can get an error that carries code 200.
                if (response.code == 200 && response.data != null) {
                    observer.success(response.data)
                } else {
                    observer.error(response.code, response.msg)
                }
            }

            // Request-level failures pass through with their code and message unchanged, so the
            // caller handles both kinds of failure in one error method.
            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Sends only openid and unionid to bindWeChat. The JsonObject payload is discarded, and
     * success always reports an empty string.
     */
    fun bindWx(avatar: String, openid: String, unionid: String, observer: ResponseObserver<String>) {
        val params = mutableMapOf<String, Any>()
        params["openid"] = openid
        params["unionid"] = unionid
        subscribe(mService.bindWeChat(params), object : ResponseObserver<WrapResponse<JsonObject>>() {
            override fun success(response: WrapResponse<JsonObject>) {
                // Only the code is checked here; the data may be null, because it is never read.
                if (response.code == 200) {
                    observer.success("")
                } else {
                    observer.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Posts an empty map to cancelWechat and, on code 200, hands the whole WrapResponse to the
     * caller, so msg and data stay available there.
     */
    fun cancelBindWx(observer: ResponseObserver<WrapResponse<String>>) {
        subscribe(mService.cancelWechat(mutableMapOf()), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(response: WrapResponse<String>) {
                if (response.code == 200) {
                    observer.success(response)
                } else {
                    observer.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Publishes loading first and then exactly one success or error value for the ranking request.
     */
    fun getRanking(liveData: MutableLiveData<ResponseResource<RankingEntity>>) {
        // Assigning liveData.value calls LiveData.setValue, which LiveData allows only on the main
        // thread, so this method must be called from the main thread.
        liveData.value = ResponseResource.loading()
        subscribe(mService.getRanking(),
                object : ResponseObserver<WrapResponse<RankingEntity>>() {
                    override fun success(response: WrapResponse<RankingEntity>) {
                        if (response.code == 200 && response.data != null) {
                            liveData.value = ResponseResource.success(response.data)
                        } else {
                            liveData.value = ResponseResource.error(response.code, response.msg)
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        liveData.value = ResponseResource.error(code, msg)
                    }
                })
    }

    /**
     * Requests an SMS code for account. The SmsType is sent through its value(), and new_type is
     * always 1.
     */
    fun getSmsCode(liveData: MutableLiveData<ResponseResource<SmsCodeResultEntity>>, account: String, smsType: SmsType) {
        val params = mutableMapOf<String, Any>()
        params["phone"] = account
        params["req_type"] = smsType.value()
        params["new_type"] = 1
        liveData.value = ResponseResource.loading()
        // sendSmsCode yields SmsCodeResultEntity directly rather than a WrapResponse, so the
        // entity's own code and msg are checked. On code 200 the whole entity is passed on without
        // any null-data test.
        subscribe(mService.sendSmsCode(params), object : ResponseObserver<SmsCodeResultEntity>() {
            override fun success(response: SmsCodeResultEntity) {
                if (response.code == 200) {
                    liveData.value = ResponseResource.success(response)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Hands the caller's observer straight to subscribe with no code check, so the caller must
     * inspect response.code and response.data itself.
     */
    fun fetchUserInfo(observer: ResponseObserver<WrapResponse<UserInfoEntity>>) {
        subscribe(mService.getUserInfo(), observer)
    }

    /**
     * Posts an empty map to logout and reports an empty string on code 200. Nothing in this method
     * touches the token held by UserSession.
     */
    fun logout(observer: ResponseObserver<String>) {
        subscribe(mService.logout(mutableMapOf()), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(response: WrapResponse<String>) {
                if (response.code == 200) {
                    observer.success("")
                } else {
                    observer.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Password login made of two requests: login, then getUserInfo. The LiveData ends with the
     * fetched UserInfoEntity, not the LoginResultEntity.
     */
    fun passwordLogin(liveData: MutableLiveData<ResponseResource<UserInfoEntity>>, account: String, password: String) {
        val params = mutableMapOf<String, Any>()
        params["phone"] = account
        params["type_num"] = "2"
        // The raw password argument is never put in the map; only the value returned by
        // MD5.passwordGen is sent.
        params["password"] = MD5.passwordGen(password)
        // The device model and device id from DeviceInfo go with every login request in this
        // class, under the keys sbss and sbtag.
        params["sbss"] = DeviceInfo.getDeviceModel()
        params["sbtag"] = DeviceInfo.getDeviceId()
        liveData.value = ResponseResource.loading()
        // On a successful login, store the token and then load the user profile
        subscribe(mService.login(params)
                .flatMap { loginResult: WrapResponse<LoginResultEntity> ->
                    return@flatMap if (loginResult.code == 200 && null != loginResult.data) {
                        // The token is stored before getUserInfo is requested, so it is already in
                        // UserSession when the second request is built. If that second request
                        // then fails, the token stays saved.
                        UserSession.getInstance().saveLoginInfo(loginResult.data.token)
                        mService.getUserInfo()
                    } else {
                        // A non-200 login or a null data field ends the chain here, so getUserInfo
                        // is never requested. The ApiException carries the login reply's code and
                        // msg toward the error path.
                        Observable.error(ApiException(loginResult.code, loginResult.msg))
                    }
                },
                object : ResponseObserver<WrapResponse<UserInfoEntity>>() {
                    // This checks the getUserInfo reply. A login that succeeded can still end in
                    // an error here if the profile call returns a non-200 code or null data.
                    override fun success(response: WrapResponse<UserInfoEntity>) {
                        if (response.code == 200 && response.data != null) {
                            liveData.value = ResponseResource.success(response.data)
                        } else {
                            liveData.value = ResponseResource.error(response.code, response.msg)
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        liveData.value = ResponseResource.error(code, msg)
                    }
                })
    }

    /**
     * Sends only name and id_card to verifyUser. On code 200 with non-null data, it publishes the
     * returned LoginResultEntity.
     */
    fun realNameAuth(liveData: MutableLiveData<ResponseResource<LoginResultEntity>>, nickname: String, name: String, id_card: String) {
        val params = mutableMapOf<String, Any>()
        params["name"] = name
        params["id_card"] = id_card
        liveData.value = ResponseResource.loading()
        subscribe(mService.verifyUser(params), object : ResponseObserver<WrapResponse<LoginResultEntity>>() {
            override fun success(response: WrapResponse<LoginResultEntity>) {
                // For example, code 200 with data null publishes error(200, msg) rather than
                // success.
                if (response.code == 200 && null != response.data) {
                    liveData.value = ResponseResource.success(response.data)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Posts an empty map to requestHuanxin and reports an empty string on code 200, so any payload
     * the server returns is dropped.
     */
    fun registerEaseKeFu(observer: ResponseObserver<String>) {
        subscribe(mService.requestHuanxin(mutableMapOf()), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(response: WrapResponse<String>) {
                if (response.code == 200) {
                    observer.success("")
                } else {
                    observer.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Resets the password through the same updateUserInfo endpoint used for profile edits. It
     * relies on sms_key and sms_code, which are sent exactly as given.
     */
    fun resetPassword(liveData: MutableLiveData<ResponseResource<UserInfoEntity>>, phone: String, password: String, sms_key: String, sms_code: String) {
        val params = mutableMapOf<String, Any>()
        // The phone is optional: an empty string leaves the phone key out of the map instead of
        // sending it blank. For example, phone "" gives a map with only password, sms_key and
        // sms_code.
        if (!TextUtils.isEmpty(phone)) {
            params["phone"] = phone
        }
        params["password"] = MD5.passwordGen(password)
        params["sms_key"] = sms_key
        params["sms_code"] = sms_code
        liveData.value = ResponseResource.loading()
        subscribe(mService.updateUserInfo(params), object : ResponseObserver<WrapResponse<UserInfoEntity>>() {
            override fun success(response: WrapResponse<UserInfoEntity>) {
                if (response.code == 200 && response.data != null) {
                    liveData.value = ResponseResource.success(response.data)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Each of the two passwords goes through MD5.passwordGen on its own. The server receives two
     * transformed values and no raw ones.
     */
    fun setPassword(liveData: MutableLiveData<ResponseResource<UserInfoEntity>>, password: String, second_password: String) {
        val params = mutableMapOf<String, Any>()
        params["password"] = MD5.passwordGen(password)
        params["second_password"] = MD5.passwordGen(second_password)
        liveData.value = ResponseResource.loading()
        subscribe(mService.updateUserInfo(params), object : ResponseObserver<WrapResponse<UserInfoEntity>>() {
            override fun success(response: WrapResponse<UserInfoEntity>) {
                if (response.code == 200 && response.data != null) {
                    liveData.value = ResponseResource.success(response.data)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Sets the payment password through updatePayPassword rather than updateUserInfo. Success
     * publishes an empty string, because the reply data is never read.
     */
    fun setPayPassword(liveData: MutableLiveData<ResponseResource<String>>, password: String, sms_key: String, sms_code: String) {
        val params = mutableMapOf<String, Any>()
        params["pay_password"] = MD5.passwordGen(password)
        params["sms_key"] = sms_key
        params["sms_code"] = sms_code
        liveData.value = ResponseResource.loading()
        subscribe(mService.updatePayPassword(params), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(response: WrapResponse<String>) {
                if (response.code == 200) {
                    liveData.value = ResponseResource.success("")
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Changes only the nickname through updateUserMsg, a different endpoint from updateUserInfo.
     * The reply body is ignored, and success is an empty string.
     */
    fun updateNickByPerfect(liveData: MutableLiveData<ResponseResource<String>>, nickname: String) {
        val params = mutableMapOf<String, Any>()
        params["nickname"] = nickname
        liveData.value = ResponseResource.loading()
        subscribe(mService.updateUserMsg(params), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(response: WrapResponse<String>) {
                if (response.code == 200) {
                    liveData.value = ResponseResource.success("")
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Partial profile update in which only non-empty arguments are sent, so an empty string means
     * "leave unchanged" rather than "clear".
     */
    fun updateUserInfo(liveData: MutableLiveData<ResponseResource<UserInfoEntity>>, nickname: String, avatar: String, intro: String, wallet_address: String) {
        val params = mutableMapOf<String, Any>()
        // For example, nickname "Ann" with avatar, intro and wallet_address all "" sends a map
        // holding only nickname. If all four arguments are empty, an empty map is sent.
        if (!TextUtils.isEmpty(nickname)) {
            params["nickname"] = nickname
        }
        if (!TextUtils.isEmpty(intro)) {
            params["intro"] = intro
        }
        if (!TextUtils.isEmpty(avatar)) {
            params["avatar"] = avatar
        }
        if (!TextUtils.isEmpty(wallet_address)) {
            params["wallet_address"] = wallet_address
        }
        // Loading is published only after the map is complete, and no request is skipped even when
        // the map is empty.
        liveData.value = ResponseResource.loading()
        subscribe(mService.updateUserInfo(params), object : ResponseObserver<WrapResponse<UserInfoEntity>>() {
            override fun success(response: WrapResponse<UserInfoEntity>) {
                if (response.code == 200 && response.data != null) {
                    liveData.value = ResponseResource.success(response.data)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Uploads the local image at the path avatar, then saves the server-returned path as the
     * user's avatar. The LiveData ends with the avatar value taken from the updated profile.
     */
    fun uploadAvatarByModify(liveData: MutableLiveData<ResponseResource<String>>, avatar: String) {
        val file = File(avatar)
        // The form has a single part named "file". It carries the file's name and the declared
        // type multipart/form-data. OkHttp reads the file only when the body is written, so a
        // missing or unreadable path does not fail here but during the request.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                        "file",
                        file.name,
                        RequestBody.create(MediaType.parse("multipart/form-data"), file)
                ).build()
        liveData.value = ResponseResource.loading()
        // Upload the image first, then save its returned path as the avatar
        subscribe(mService.uploadImage(UserSession.getInstance().getLoginInfo(), body)
                .flatMap { uploadResult: WrapResponse<String> ->
                    return@flatMap if (uploadResult.code == 200 && uploadResult.data != null) {
                        // This runs only after the upload succeeded. The avatar key holds the
                        // server's path from uploadResult.data, not the local file path.
                        val params = mutableMapOf<String, Any>()
                        params["avatar"] = uploadResult.data
                        mService.updateUserInfo(params)
                    } else {
                        // A failed upload stops the chain before updateUserInfo, so the profile is
                        // left untouched.
                        Observable.error(ApiException(uploadResult.code, uploadResult.msg))
                    }
                },
                object : ResponseObserver<WrapResponse<UserInfoEntity>>() {
                    override fun success(response: WrapResponse<UserInfoEntity>) {
                        if (response.code == 200 && response.data != null) {
                            // Reports the avatar field of the UserInfoEntity returned by
                            // updateUserInfo, which is whatever the server stored, rather than the
                            // upload result itself.
                            liveData.value = ResponseResource.success(response.data.avatar)
                        } else {
                            liveData.value = ResponseResource.error(response.code, response.msg)
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        liveData.value = ResponseResource.error(code, msg)
                    }
                })
    }

    /**
     * Like uploadAvatarByModify, but the second request is updateUserMsg, which saves the uploaded
     * avatar and the nickname together. The final value is the upload path.
     */
    fun uploadAvatarByPerfect(liveData: MutableLiveData<ResponseResource<String>>, nickname: String, avatar: String) {
        val file = File(avatar)
        // The closure below captures this var. The flatMap step fills it in, and the success
        // callback reads it after the second request finishes.
        var uploadPath = ""
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                        "file",
                        file.name,
                        RequestBody.create(MediaType.parse("multipart/form-data"), file)
                ).build()
        liveData.value = ResponseResource.loading()
        // Upload the image, then save its path together with the nickname
        subscribe(mService.uploadImage(UserSession.getInstance().getLoginInfo(), body)
                .flatMap { uploadResult: WrapResponse<String> ->
                    return@flatMap if (uploadResult.code == 200 && uploadResult.data != null) {
                        // This is set before updateUserMsg is requested, so success always sees
                        // the uploaded path. For example, an upload reply of data "a.png" makes
                        // the final success value "a.png".
                        uploadPath = uploadResult.data
                        val params = mutableMapOf<String, Any>()
                        params["avatar"] = uploadResult.data
                        params["nickname"] = nickname
                        // The nickname is sent even when it is empty, unlike in updateUserInfo,
                        // which leaves out empty fields.
                        mService.updateUserMsg(params)
                    } else {
                        Observable.error(ApiException(uploadResult.code, uploadResult.msg))
                    }
                },
                object : ResponseObserver<WrapResponse<String>>() {
                    override fun success(response: WrapResponse<String>) {
                        if (response.code == 200) {
                            // The String in the updateUserMsg reply is ignored. What the caller
                            // receives is the path captured from the upload step.
                            liveData.value = ResponseResource.success(uploadPath)
                        } else {
                            liveData.value = ResponseResource.error(response.code, response.msg)
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        liveData.value = ResponseResource.error(code, msg)
                    }
                })
    }

    /**
     * Checks a payment password, with typeNum sent as given. Like getSmsCode, it observes
     * VerPayPasswordEntity directly and tests that entity's own code.
     */
    fun verPayPassword(liveData: MutableLiveData<ResponseResource<VerPayPasswordEntity>>, pay_password: String, typeNum: Int) {
        val params = mutableMapOf<String, Any>()
        params["pay_password"] = MD5.passwordGen(pay_password)
        params["type_num"] = typeNum
        liveData.value = ResponseResource.loading()
        // On code 200 the whole VerPayPasswordEntity is published, so the caller reads any result
        // fields from it.
        subscribe(mService.checkPayPassword(params), object : ResponseObserver<VerPayPasswordEntity>() {
            override fun success(response: VerPayPasswordEntity) {
                if (response.code == 200) {
                    liveData.value = ResponseResource.success(response)
                } else {
                    liveData.value = ResponseResource.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Same request and code check as verPayPassword, but it reports through the caller's observer
     * instead of LiveData and publishes no loading state.
     */
    fun verPayPasswordCallback(pay_password: String, typeNum: Int, observer: ResponseObserver<VerPayPasswordEntity>) {
        val params = mutableMapOf<String, Any>()
        params["pay_password"] = MD5.passwordGen(pay_password)
        params["type_num"] = typeNum
        subscribe(mService.checkPayPassword(params), object : ResponseObserver<VerPayPasswordEntity>() {
            override fun success(response: VerPayPasswordEntity) {
                if (response.code == 200) {
                    observer.success(response)
                } else {
                    observer.error(response.code, response.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * WeChat login: it sends type_num "3" with openid, unionid, headimgurl and the device fields.
     * It then fetches the profile the same way passwordLogin does.
     */
    fun wxLogin(liveData: MutableLiveData<ResponseResource<UserInfoEntity>>, openid: String, unionid: String, headimgurl: String) {
        val params = mutableMapOf<String, Any>()
        params["type_num"] = "3"
        params["openid"] = openid
        params["unionid"] = unionid
        params["headimgurl"] = headimgurl
        params["sbss"] = DeviceInfo.getDeviceModel()
        params["sbtag"] = DeviceInfo.getDeviceId()
        liveData.value = ResponseResource.loading()
        subscribe(mService.login(params)
                .flatMap { loginResult: WrapResponse<LoginResultEntity> ->
                    if (loginResult.code == 200 && null != loginResult.data) {
                        UserSession.getInstance().saveLoginInfo(loginResult.data.token)
                        // The WxLoginEvent is posted on the default EventBus right after the token
                        // is saved and before getUserInfo runs. Subscribers are therefore notified
                        // even if the profile request that follows fails.
                        EventBus.getDefault().post(WxLoginEvent())
                        return@flatMap mService.getUserInfo()
                    } else {
                        return@flatMap Observable.error(ApiException(loginResult.code, loginResult.msg))
                    }
                },
                object : ResponseObserver<WrapResponse<UserInfoEntity>>() {
                    override fun success(response: WrapResponse<UserInfoEntity>) {
                        if (response.code == 200 && response.data != null) {
                            liveData.value = ResponseResource.success(response.data)
                        } else {
                            liveData.value = ResponseResource.error(response.code, response.msg)
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        liveData.value = ResponseResource.error(code, msg)
                    }
                })
    }

    /**
     * Binds a phone number to a WeChat login through loginWithWechat, checked with sms_key and
     * sms_code. After that it follows the same store-token-then-fetch-profile chain as
     * passwordLogin.
     */
    fun wxLoginBindPhone(liveData: MutableLiveData<ResponseResource<UserInfoEntity>>,
                         phone: String, sms_key: String, sms_code: String, openid: String, unionid: String, headimgurl: String, nickname: String) {
        val params = mutableMapOf<String, Any>()
        params["phone"] = phone
        params["sms_key"] = sms_key
        params["sms_code"] = sms_code
        params["openid"] = openid
        params["unionid"] = unionid
        params["headimgurl"] = headimgurl
        params["sbss"] = DeviceInfo.getDeviceModel()
        params["sbtag"] = DeviceInfo.getDeviceId()
        liveData.value = ResponseResource.loading()
        subscribe(mService.loginWithWechat(params)
                .flatMap { loginResult: WrapResponse<LoginResultEntity> ->
                    return@flatMap if (loginResult.code == 200 && null != loginResult.data) {
                        // The token from loginWithWechat replaces whatever UserSession held
                        // before, and only then is getUserInfo requested.
                        UserSession.getInstance().saveLoginInfo(loginResult.data.token)
                        mService.getUserInfo()
                    } else {
                        Observable.error(ApiException(loginResult.code, loginResult.msg))
                    }
                },
                object : ResponseObserver<WrapResponse<UserInfoEntity>>() {
                    override fun success(response: WrapResponse<UserInfoEntity>) {
                        if (response.code == 200 && response.data != null) {
                            liveData.value = ResponseResource.success(response.data)
                        } else {
                            liveData.value = ResponseResource.error(response.code, response.msg)
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        liveData.value = ResponseResource.error(code, msg)
                    }
                })
    }

    /**
     * Logs in through flashLogin, sending flash_token under the key sdk_token along with openid,
     * unionid and the device fields. On success it stores the token and fetches the profile.
     */
    fun flashVerBindPhone(liveData: MutableLiveData<ResponseResource<UserInfoEntity>>,
                          openid: String, unionid: String, flash_token: String) {
        val params = mutableMapOf<String, Any>()
        params["openid"] = openid
        params["unionid"] = unionid
        params["sdk_token"] = flash_token
        params["sbss"] = DeviceInfo.getDeviceModel()
        params["sbtag"] = DeviceInfo.getDeviceId()
        liveData.value = ResponseResource.loading()
        subscribe(mService.flashLogin(params)
                .flatMap { loginResult: WrapResponse<LoginResultEntity> ->
                    return@flatMap if (loginResult.code == 200 && null != loginResult.data) {
                        // Same ordering as the other login chains: saveLoginInfo runs before
                        // getUserInfo is requested. A non-200 reply or null data ends the chain
                        // with an ApiException.
                        UserSession.getInstance().saveLoginInfo(loginResult.data.token)
                        mService.getUserInfo()
                    } else {
                        Observable.error(ApiException(loginResult.code, loginResult.msg))
                    }
                },
                object : ResponseObserver<WrapResponse<UserInfoEntity>>() {
                    override fun success(response: WrapResponse<UserInfoEntity>) {
                        if (response.code == 200 && response.data != null) {
                            liveData.value = ResponseResource.success(response.data)
                        } else {
                            liveData.value = ResponseResource.error(response.code, response.msg)
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        liveData.value = ResponseResource.error(code, msg)
                    }
                })
    }
}
