package com.lib.base.common

/**
 * The toast under another name; [ToastUtils] serves it.
 */
typealias ToastHelper = ToastUtils
