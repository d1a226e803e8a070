package com.lib.base.util

/**
 * Screen sizes under the name some callers use; [DensityUtils] does the work.
 */
typealias ScreenUtils = DensityUtils
