package com.brivirix.ad

/**
 * Older name of the reward callback; the same listener AdInstance reports to.
 */
typealias AdCallback = AdListener
