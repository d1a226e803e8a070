package com.lib.base.utils

/**
 * The date formats under this package's name; [com.lib.base.util.DateUtils] serves it.
 */
typealias DateUtils = com.lib.base.util.DateUtils
