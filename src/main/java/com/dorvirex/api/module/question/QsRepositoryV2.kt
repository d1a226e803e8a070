/*
 * Wraps QuestionApi calls for question circles, question lists and details, rules text, paid
 * onlooking, and submitting questions and answers. Most methods build a LinkedHashMap of
 * parameters, set the given LiveData to loading, subscribe, and later set success or error.
 * lookQuestion instead reports to a caller-supplied observer and sets no loading state. Each
 * method dereferences mService with !!, so the call throws if mService is null.
 */
package com.dorvirex.api.module.question

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.question.entity.CircleDetailWrapEntity
import com.dorvirex.api.module.question.entity.QuestionCircleEntity
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.api.module.question.entity.SubmitQsFreeEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse

class QsRepositoryV2 : RetrofitClient<QuestionApi>() {


    /**
     * is_answer is sent only for 0 or 1. Any other value, for example -1, omits the key, so the
     * list is not filtered by answered state.
     */
    fun getCircleDetailList(liveData: MutableLiveData<ResponseResource<CircleDetailWrapEntity>>, pageNum: Int, problem_subject_id: String, isAnswer: Int) {
        val map = LinkedHashMap<String, Any>()
        map["page_num"] = pageNum
        map["limit"] = 10
        map["problem_subject_id"] = problem_subject_id
        if (isAnswer == 0 || isAnswer == 1) {
            map["is_answer"] = isAnswer
        }
        liveData.value = ResponseResource.loading()
        subscribe(mService!!.getSubjectList(map), object : ResponseObserver<CircleDetailWrapEntity>() {
            override fun success(data: CircleDetailWrapEntity) {
                // Only the code is checked because the whole CircleDetailWrapEntity, which carries
                // its own code and msg, is handed on rather than an inner data field.
                if (data.code == 200) {
                    liveData.value = ResponseResource.success(data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }

        })
    }


    /**
     * The id travels as a direct argument to getQuestionDetail instead of in a parameter map.
     */
    fun getQsDetail(liveData: MutableLiveData<ResponseResource<QuestionListWrapEntity.QuestionListEntity>>, _id: String) {
        liveData.value = ResponseResource.loading()
        subscribe(mService!!.getQuestionDetail(_id), object : ResponseObserver<WrapResponse<QuestionListWrapEntity.QuestionListEntity>>() {
            override fun success(data: WrapResponse<QuestionListWrapEntity.QuestionListEntity>) {
                // As with the other unwrapping calls, code 200 with null data is reported as an
                // error with code 200.
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }

        })
    }


    /**
     * This call sends no filters, only the page number and the fixed limit of 10.
     */
    fun getQuestionCirclePage(liveData: MutableLiveData<ResponseResource<WrapPageData<QuestionCircleEntity>>>, pageNum: Int) {
        val map = LinkedHashMap<String, Any>()
        map["page_num"] = pageNum
        map["limit"] = 10
        liveData.value = ResponseResource.loading()
        subscribe(mService!!.getQuestionCircleList(map), object : ResponseObserver<WrapResponse<WrapPageData<QuestionCircleEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<QuestionCircleEntity>>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }

        })
    }


    fun getQuestionPage(liveData: MutableLiveData<ResponseResource<QuestionListWrapEntity>>, pageNum: Int, recommend: Boolean, skipFilters: Boolean, hot: Boolean, free: Boolean, user_id: String, answer_tl_id: String) {
        val map = LinkedHashMap<String, Any>()
        map["page_num"] = pageNum
        map["limit"] = 10
        // A non-empty user_id outranks every flag. With answer_tl_id also set, for example user_id
        // "u" and answer_tl_id "a", the map becomes page_num, limit, is_answer=1,
        // answer_tl_id="a", and user_id itself is not sent.
        if (!TextUtils.isEmpty(user_id)){
            if (!TextUtils.isEmpty(answer_tl_id)){
                map["is_answer"] = 1
                map["answer_tl_id"] = answer_tl_id
            }else{
                map["user_id"] = user_id
            }
        }else if (!skipFilters) {
            if (recommend) {
                map["is_answer"] = 1
                map["is_recommend"] = 1
            }
            if (hot) {
                map["is_hot"] = 1
            }
            // recommend and free both write is_answer=1. LinkedHashMap overwrites the value in
            // place, so the key appears once. With all three flags true, the map holds is_answer,
            // is_recommend, is_hot and is_free, each 1.
            if (free) {
                map["is_answer"] = 1
                map["is_free"] = 1
            }
        }
        liveData.value = ResponseResource.loading()
        subscribe(mService!!.getQuestionList(map), object : ResponseObserver<WrapResponse<QuestionListWrapEntity>>() {
            override fun success(data: WrapResponse<QuestionListWrapEntity>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }

        })
    }

    /**
     * Any response data is discarded. On code 200 the observer receives an empty string, and any
     * other code goes to observer.error with the server's code and msg.
     */
    fun lookQuestion(_id: String, pay_token: String, observer: ResponseObserver<String>) {
        val map = LinkedHashMap<String, Any>()
        map["_id"] = _id
        // Without a pay_token only _id is sent.
        if (!TextUtils.isEmpty(pay_token)) {
            map["pay_token"] = pay_token
        }
        subscribe(mService!!.payOnlook(map), object : ResponseObserver<WrapResponse<String>>() {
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
     * The rules text is the response's data string. A 200 reply with null data is reported as an
     * error.
     */
    fun qsRule(liveData: MutableLiveData<ResponseResource<String>>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService!!.getRules(), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }
            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Success carries an empty string rather than the server's data, so observers can only tell
     * that the answer was accepted.
     */
    fun submitAnswer(liveData: MutableLiveData<ResponseResource<String>>, content: String, problem_id: String) {
        val map = LinkedHashMap<String, Any>()
        map["content"] = content
        map["problem_id"] = problem_id
        liveData.value = ResponseResource.loading()
        subscribe(mService!!.submitAnswerUser(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    liveData.value = ResponseResource.success("")
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }
            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }

        })
    }

    /**
     * The question text is sent under the key "title". reward_tlbc and onlooker_tlbc are always
     * sent as strings, even when empty. circleId and topic_id map to problem_subject_id and
     * problem_topic_id, and they, like pay_token, are left out when empty.
     */
    fun submitQs(liveData: MutableLiveData<ResponseResource<String>>, content: String, answer_tl_id: String, reward_tlbc: String, onlooker_tlbc: String, circleId: String, topic_id: String, pay_token: String) {
        val map = LinkedHashMap<String, Any>()
        map["title"] = content
        map["answer_tl_id"] = answer_tl_id
        map["reward_tlbc"] = reward_tlbc
        map["onlooker_tlbc"] = onlooker_tlbc
        if (!TextUtils.isEmpty(circleId)) {
            map["problem_subject_id"] = circleId
        }
        if (!TextUtils.isEmpty(topic_id)) {
            map["problem_topic_id"] = topic_id
        }
        if (!TextUtils.isEmpty(pay_token)) {
            map["pay_token"] = pay_token
        }
        liveData.value = ResponseResource.loading()
        subscribe(mService!!.submitQuestion(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                // Only the code decides the outcome, and the LiveData gets an empty string on
                // success.
                if (data.code == 200) {
                    liveData.value = ResponseResource.success("")
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }
            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Like getCircleDetailList, this passes the whole SubmitQsFreeEntity on after checking its
     * code, so observers read its fields directly.
     */
    fun checkFreeBtn(liveData: MutableLiveData<ResponseResource<SubmitQsFreeEntity>>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService!!.checkFree(), object : ResponseObserver<SubmitQsFreeEntity>() {
            override fun success(data: SubmitQsFreeEntity) {
                if (data.code == 200) {
                    liveData.value = ResponseResource.success(data)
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
