package com.lib.base.util

/**
 * The clipboard under the other name some callers use; [ClipboardUtil] does the work.
 */
typealias ClipboardUtils = ClipboardUtil
