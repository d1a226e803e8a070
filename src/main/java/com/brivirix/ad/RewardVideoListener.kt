package com.brivirix.ad

/**
 * The reward callback under AdManager's name; the same listener AdInstance reports to.
 */
typealias RewardVideoListener = AdListener
