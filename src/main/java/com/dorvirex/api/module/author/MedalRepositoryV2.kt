/*
 * Wraps two medal calls: one fetches the user's medal and trophy detail into a LiveData holder,
 * and the other toggles whether a medal is shown. Both set a loading state before subscribing,
 * then overwrite it with a success or error value from the observer callbacks.
 */
package com.dorvirex.api.module.author

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.author.entity.MedalDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapResponse

class MedalRepositoryV2 : RetrofitClient<AuthorDetailApi>() {
  //获取用户勋章奖杯
  fun getMedalDetail(liveData: MutableLiveData<ResponseResource<MedalDetailEntity?>>) {
    liveData.value = ResponseResource.loading()
    subscribe(mService.medalDetail, object : ResponseObserver<WrapResponse<MedalDetailEntity?>>() {
      override fun success(data: WrapResponse<MedalDetailEntity?>) {
        // A 200 envelope with null data still counts as an error, reported with the response's own
        // code and message.
        if (data.code == 200 && data.data != null) {
          liveData.value =
              ResponseResource.success(data.data)
        } else {
          liveData.value = ResponseResource.error(data.code, data.msg)
        }
      }

      override fun error(code: Int, msg: String) {
        liveData.value = ResponseResource.error(code, msg)
      }
    })
  }

  //设置奖杯/勋章隐藏/显示
  fun showMedalToUser(
    liveData: MutableLiveData<ResponseResource<String?>>,
    medalId: String,
    show: Boolean
  ) {
    val map = mutableMapOf<String, Any>()
    map["medal_id"] = medalId
    // The visibility flag is sent as 1 for show and -1 for hide, never 0.
    map["type_num"] = if (show) 1 else -1
    liveData.value = ResponseResource.loading()
    subscribe(mService.updateMedalShow(map), object : ResponseObserver<WrapResponse<String?>>() {
      override fun success(data: WrapResponse<String?>) {
        // Only the code is checked here; the reply body is discarded and an empty string is
        // published as the success value.
        if (data.code == 200) {
          liveData.value =
              ResponseResource.success("")
        } else {
          liveData.value = ResponseResource.error(data.code, data.msg)
        }
      }

      override fun error(code: Int, msg: String) {
        liveData.value = ResponseResource.error(code, msg)
      }
    })
  }
}
