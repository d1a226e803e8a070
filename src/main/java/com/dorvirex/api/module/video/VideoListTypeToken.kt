/*
 * Keeps the generic paged video-list type so Gson can parse cached JSON.
 */
package com.dorvirex.api.module.video

import com.google.gson.reflect.TypeToken
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.api.response.WrapPageData

class VideoListTypeToken:TypeToken<WrapPageData<VideoListEntity>>()
