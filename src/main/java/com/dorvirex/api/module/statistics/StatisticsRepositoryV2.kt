/*
 * Reports user actions such as clicks, shares, votes, browses, task progress and device details to
 * the server. Each reporting method builds a fresh string-keyed parameter map, passes the matching
 * request from mService to the inherited subscribe, and supplies an anonymous ResponseObserver
 * that unwraps the WrapResponse reply. Only a wrapper code of 200 counts as success, and the
 * caller then receives an empty string, never the reply body. Any other code, and whatever reaches
 * the adapter's error callback, is forwarded to the caller's observer as code and message. The
 * class keeps no state between calls and needs no call order, but a few methods return early,
 * without any request or callback, when a required id is missing.
 */
package com.dorvirex.api.module.statistics

import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.cache.entity.ArticleBrowseEntity

/**
 * The methods rely on mService and subscribe from RetrofitClient, typed here to StatisticsApi, and
 * each method is independent of the others.
 */
class StatisticsRepositoryV2 : RetrofitClient<StatisticsApi>() {
    /**
     * Sends the item id and type to openPush, plus a constant "android" under phone_level so the
     * server can tell which client platform made the report.
     */
    fun pushClick(_id: String, typeNum: Int, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["_id"] = _id
        map["type_num"] = typeNum
        map["phone_level"] = "android"
        // Each adapter turns the wrapped reply into a plain outcome. For example, a reply with
        // code 200 reaches the caller as success(""), while a reply with code 500 and message m
        // reaches the caller as error(500, m), even though the request itself completed.
        subscribe(mService.openPush(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            // Codes and messages delivered here pass through unchanged. Callers therefore handle
            // server rejections and failures reported by subscribe through the same error
            // callback.
            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Sends only subject_id to clickSubjectNum; the id is passed as given, without any check for
     * blank values.
     */
    fun subjectClick(subject_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["subject_id"] = subject_id
        subscribe(mService.clickSubjectNum(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * The id travels under the key s_id rather than _id. The platform and mode strings are
     * forwarded exactly as the caller passes them.
     */
    fun newsShare(_id: String, platform: String, mode: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["s_id"] = _id
        map["platform"] = platform
        map["mode"] = mode
        subscribe(mService.shareKuaixun(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Records a click on a news column by sending class_id to kuaixunClassStatistics.
     */
    fun newsColumnClick(class_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["class_id"] = class_id
        subscribe(mService.kuaixunClassStatistics(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Unlike most ids here, columnId is an Int, so it goes into the map as a number rather than a
     * string.
     */
    fun articleColumnClick(columnId: Int, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["column_id"] = columnId
        // Every call sends the fixed value 2 under channel; callers cannot choose it.
        map["channel"] = 2
        subscribe(
            mService.addColumnNum(map),
            object : ResponseObserver<WrapResponse<String>>() {
                override fun success(data: WrapResponse<String>) {
                    if (data.code == 200) {
                        observer.success("")
                    } else {
                        observer.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {
                    observer.error(code, msg)
                }
            }
        )
    }

    /**
     * Builds the same three-key map as newsShare (s_id, platform, mode) but sends it to
     * shareArticle, so the two reports are counted by different endpoints.
     */
    fun articleShare(_id: String, platform: String, mode: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["s_id"] = _id
        map["platform"] = platform
        map["mode"] = mode
        subscribe(
            mService.shareArticle(map),
            object : ResponseObserver<WrapResponse<String>>() {
                override fun success(data: WrapResponse<String>) {
                    if (data.code == 200) {
                        observer.success("")
                    } else {
                        observer.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {
                    observer.error(code, msg)
                }
            }
        )
    }

    fun topicDetailClick(_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["_id"] = _id
        // The same fixed channel value 2 used by articleColumnClick is sent here as well.
        map["channel"] = 2
        subscribe(mService.clickTopic(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Sends the single key s_id to sharePostVideo.
     */
    fun videoShare(s_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["s_id"] = s_id
        subscribe(mService.sharePostVideo(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Builds the same one-key map as videoShare and differs from it only in the endpoint,
     * likeVideo.
     */
    fun videoVote(s_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["s_id"] = s_id
        subscribe(mService.likeVideo(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    fun splashClick(id: String?, typeNum: Int, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        // A null id is replaced by "0", so the request is still sent. This differs from
        // announcementClick and advClick, which send nothing when their id is null.
        map["_id"] = id ?: "0"
        // The type goes under the key "type" here, not "type_num" as in pushClick and
        // announcementClick.
        map["type"] = typeNum
        subscribe(mService.clickAdvertising(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Sends _id to clickBlockchainCase and adapts the reply in the same way as the other methods.
     */
    fun blockChainCaseClick(_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["_id"] = _id
        subscribe(
            mService.clickBlockchainCase(map),
            object : ResponseObserver<WrapResponse<String>>() {
                override fun success(data: WrapResponse<String>) {
                    if (data.code == 200) {
                        observer.success("")
                    } else {
                        observer.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {
                    observer.error(code, msg)
                }
            }
        )
    }

    /**
     * Expanding a question is reported through submitBrowse, with only the question's _id as a
     * parameter.
     */
    fun questionExpandClick(_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["_id"] = _id
        subscribe(mService.submitBrowse(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Sends _id to addQuestionShare.
     */
    fun questionShare(_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["_id"] = _id
        subscribe(
            mService.addQuestionShare(map),
            object : ResponseObserver<WrapResponse<String>>() {
                override fun success(data: WrapResponse<String>) {
                    if (data.code == 200) {
                        observer.success("")
                    } else {
                        observer.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {
                    observer.error(code, msg)
                }
            }
        )
    }

    /**
     * Sends _id to addProblemSubjectShare.
     */
    fun circleShare(_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["_id"] = _id
        subscribe(
            mService.addProblemSubjectShare(map),
            object : ResponseObserver<WrapResponse<String>>() {
                override fun success(data: WrapResponse<String>) {
                    if (data.code == 200) {
                        observer.success("")
                    } else {
                        observer.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {
                    observer.error(code, msg)
                }
            }
        )
    }

    /**
     * This is the share counterpart of subjectClick: it uses the same subject_id key but a
     * different endpoint, shareSubjectNum.
     */
    fun subjectShare(subject_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        map["subject_id"] = subject_id
        subscribe(mService.shareSubjectNum(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    fun announcementClick(id: String?, typeNum: Int, observer: ResponseObserver<String>) {
        // A null or empty id returns before any request is made, and the observer is never called,
        // so callers must not wait for a callback in that case. After this check Kotlin
        // smart-casts id to String, which allows it into the map.
        if (id.isNullOrEmpty()) return
        val map = mutableMapOf<String, Any>()
        map["_id"] = id
        map["type_num"] = typeNum
        subscribe(
            mService.reportActivityClick(map),
            object : ResponseObserver<WrapResponse<String>>() {
                override fun success(data: WrapResponse<String>) {
                    if (data.code == 200) {
                        observer.success("")
                    } else {
                        observer.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {
                    observer.error(code, msg)
                }
            }
        )
    }

    /**
     * Like announcementClick, this method returns silently for a null or empty advId without
     * sending a request or calling the observer.
     */
    fun advClick(advId: String?, observer: ResponseObserver<String>) {
        if (advId.isNullOrEmpty()) return
        val map = mutableMapOf<String, Any>()
        map["adv_id"] = advId
        // The fixed value 2 is sent under channel_level, a different key from the channel key used
        // by articleColumnClick and topicDetailClick.
        map["channel_level"] = 2
        subscribe(mService.reportAdvertising(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    fun wufuTaskReport(
        typeNum: Int, dataId: String?, observer: ResponseObserver<String>
    ) {
        // Type 1 requires a data id. For example, (1, null) or (1, "") sends nothing and calls no
        // observer, while (3, null) is still sent with only type_num.
        if (typeNum == 1 && dataId.isNullOrEmpty()) return
        val map = mutableMapOf<String, Any>()
        map["type_num"] = typeNum
        // For types other than 1, an empty or null dataId is left out of the map entirely rather
        // than sent as a blank value.
        if (!dataId.isNullOrEmpty()) {
            map["data_id"] = dataId
        }

        subscribe(
            mService.pushOpenApiTask(map),
            object : ResponseObserver<WrapResponse<String>>() {
                override fun success(data: WrapResponse<String>) {
                    if (data.code == 200) {
                        observer.success("")
                    } else {
                        observer.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {
                    observer.error(code, msg)
                }
            }
        )
    }

    /**
     * This nested adapter applies the same unwrapping as the inline objects. Its observer must be
     * assigned before subscribe delivers any callback; otherwise reading the lateinit property
     * throws UninitializedPropertyAccessException.
     */
    class VideoPlayer2Observer : ResponseObserver<WrapResponse<String>>() {
        lateinit var observer: ResponseObserver<String>
        override fun success(data: WrapResponse<String>) {
            if (data.code == 200) {
                observer.success("")
            } else {
                observer.error(data.code, data.msg)
            }
        }

        override fun error(code: Int, msg: String) {
            observer.error(code, msg)
        }
    }

    /**
     * This adapter has the same logic and the same requirement as VideoPlayer2Observer: assign
     * observer before the reply arrives.
     */
    class AppLauncherObserver : ResponseObserver<WrapResponse<String>>() {
        lateinit var observer: ResponseObserver<String>
        override fun success(data: WrapResponse<String>) {
            if (data.code == 200) {
                observer.success("")
            } else {
                observer.error(data.code, data.msg)
            }
        }

        override fun error(code: Int, msg: String) {
            observer.error(code, msg)
        }
    }

    /**
     * Forwards each argument under a key spelled exactly like its parameter name, then reports the
     * result through pushUserBehavior in the same way as the other methods.
     */
    fun userDevicesReport(
        tt: String,
        uu: String,
        dd: Int,
        whatsyourname: String,
        aa: String,
        ssr: String,
        s: String,
        vv: String,
        xiu: Int,
        observer: ResponseObserver<String>
    ) {
        val map = mutableMapOf<String, Any>()
        map["tt"] = tt
        // Only uu is left out of the map when it is empty. All the other string arguments are sent
        // even if they are empty.
        if (uu.isNotEmpty()) {
            map["uu"] = uu
        }
        map["dd"] = dd
        map["whatsyourname"] = whatsyourname
        map["aa"] = aa
        map["ssr"] = ssr
        map["s"] = s
        map["vv"] = vv
        // The value of vv is sent a second time under mmp, so these two keys always carry the same
        // value.
        map["mmp"] = vv
        map["xiu"] = xiu

        subscribe(
            mService.pushUserBehavior(map),
            object : ResponseObserver<WrapResponse<String>>() {
                override fun success(data: WrapResponse<String>) {
                    if (data.code == 200) {
                        observer.success("")
                    } else {
                        observer.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {
                    observer.error(code, msg)
                }
            }
        )
    }

    /**
     * Sends a batch of browse records in one request rather than one request per record.
     */
    fun articleBrowse(
        data_list:List<ArticleBrowseEntity>,
        observer: ResponseObserver<String>
    ) {
        val map = mutableMapOf<String, Any>()
        // The whole list goes into the map as a single value under data_list. An empty list still
        // produces a request.
        map["data_list"] = data_list
        subscribe(
            mService.getPushData(map),
            object : ResponseObserver<WrapResponse<String>>() {
                override fun success(data: WrapResponse<String>) {
                    if (data.code == 200) {
                        observer.success("")
                    } else {
                        observer.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {
                    observer.error(code, msg)
                }
            }
        )
    }
}
