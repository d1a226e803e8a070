package com.dorvirex.information.ui

/**
 * Values of `callbackType` in the messages the web pages send to `window.android.callAndroid`.
 */
object Const {
    const val OPERATING_ASK_AUTH = 1
    const val OPERATING_FINISH = 2
    const val OPERATING_SHARE = 3
    const val OPERATING_REWARD = 4
    const val OPERATING_ANSWER_PROMPT = 5
    const val OPERATING_REFRESH = 6
    const val OPERATING_CLOSE_INPUT = 7
    const val OPERATING_GOTO_MINING_HOME = 8
    const val OPERATING_GOTO_ANSWER_PAGE = 9
    const val OPERATING_GYRO_ANSWER_RESULT = 10
    const val OPERATING_REFRESH_DATA = 11
    const val OPERATING_SHOW_MEDAL = 12
}
