package com.lib.base.common.image

/**
 * Another name for the rounded-corner transform; [CornerRoundRectTransform] serves it.
 */
typealias RoundCornerTransform = CornerRoundRectTransform
