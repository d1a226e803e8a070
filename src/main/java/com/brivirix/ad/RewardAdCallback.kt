package com.brivirix.ad

/**
 * The reward callback under the name the web screens use; the same listener AdInstance reports to.
 */
typealias RewardAdCallback = AdListener
