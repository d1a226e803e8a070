package com.lib.base.utils

/**
 * The clipboard under this package's name; [com.lib.base.util.ClipboardUtil] serves it.
 */
typealias ClipboardUtils = com.lib.base.util.ClipboardUtil
