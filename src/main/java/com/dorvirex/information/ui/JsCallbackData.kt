package com.dorvirex.information.ui

/**
 * The fields of a `callAndroid` message that [JsWebActivity]'s dispatcher reads and that
 * `JsCallJsonEntity` does not hold; parsed from the same JSON.
 */
data class JsCallbackData(
    /** One of the [Const] `OPERATING_*` values. */
    val callbackType: Int = 0,
    val moreShare: Boolean = false,
    val isSearch: Boolean = false,
    /** 1 answer cards used up, 2 reward that a video can double, 3 reward. */
    val rewardType: Int = 0,
    val now_keyboard_state: Int = 0,
    val reward_num: Int = 0,
    val correct: Int = 0,
    val medal_img_url: String = "",
    val medal_name: String = "",
    val getTime: Long = 0L
)
