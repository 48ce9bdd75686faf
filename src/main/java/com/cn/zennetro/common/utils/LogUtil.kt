/*
 * Sends debug-level messages to Logcat under the single tag vdictin.
 */
package com.cn.zennetro.common.utils

import android.util.Log

/**
 * 日志工具，所有日志使用同一个 tag
 */
object LogUtil {
    const val TAG = "vdictin"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }
}
