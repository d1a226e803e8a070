package com.lib.share.wechat.pay

/**
 * A pay-result callback (the name is the one its users import): success with the result text,
 * failure with its description.
 */
interface TLRankingShareView {
    fun onSuccess(result: String?)

    fun onFailure(desc: String?)
}
