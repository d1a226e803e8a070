package com.brivirix.ad

/**
 * Reward callback with separate events. AdInstance reports success when the video is closed, which
 * arrives here as onAdReward then onAdClose (with no ad item); the other events are not reported by
 * AdInstance.
 */
abstract class AdRewardVideoCallback : AdListener {
    abstract fun onAdReward(adItem: AdItemX?)

    open fun onAdClose(adItem: AdItemX?) {}

    open fun onAdCacheColse() {}

    open fun onAdFailed(errorCode: Int, message: String?) {}

    open fun onAdLoadFailed(errorCode: Int, message: String?) {}

    override fun success() {
        onAdReward(null)
        onAdClose(null)
    }
}
