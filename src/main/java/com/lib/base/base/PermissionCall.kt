package com.lib.base.base

/**
 * The same one-method callback as [PermissionCallback], under the name some screens use.
 */
typealias PermissionCall = PermissionCallback
