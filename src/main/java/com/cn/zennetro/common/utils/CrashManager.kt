/*
 * Installs itself as the default uncaught-exception handler. It logs each crash's stack trace,
 * then forwards the crash to the handler that was installed before.
 */
package com.cn.zennetro.common.utils

import android.content.Context

/**
 * 崩溃捕获：记录日志后交给原来的处理器
 */
class CrashManager private constructor() : Thread.UncaughtExceptionHandler {
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    companion object {
        val instance by lazy { CrashManager() }
    }

    fun init(context: Context) {
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // Skips repeat init calls, which would otherwise store itself as the previous handler and
        // forward to itself endlessly.
        if (current !== this) {
            previousHandler = current
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        LogUtil.log("crash in ${thread.name}: ${throwable.stackTraceToString()}")
        // With no earlier handler, the crash is only logged.
        previousHandler?.uncaughtException(thread, throwable)
    }
}
