package com.lib.base.utils

/**
 * The log under this package's name; [com.lib.base.util.LogUtil] serves it.
 */
typealias LogUtil = com.lib.base.util.LogUtil
