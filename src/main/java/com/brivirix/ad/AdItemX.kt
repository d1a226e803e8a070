package com.brivirix.ad

/**
 * The ad a reward callback refers to: its placement id.
 */
data class AdItemX(val codeId: String)
