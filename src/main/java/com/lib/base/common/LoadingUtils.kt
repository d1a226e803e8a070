package com.lib.base.common

/**
 * The loading dialog under another name; [LoadingHelper] serves it.
 */
typealias LoadingUtils = LoadingHelper
