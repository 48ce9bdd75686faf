/*
 * Keeps screen measurements in process-wide mutable fields. setScreenInfo overwrites all three
 * together and the getters read them back. Before the first call, the getters return 0,
 * MATCH_PARENT (-1) and false.
 */
package com.cn.zennetro.common.constant

import android.view.WindowManager

/**
 * 屏幕信息，由 MainActivity 根据 window insets 记录
 */
object Config {
    private var statusBarHeight = 0
    private var windowHeight = WindowManager.LayoutParams.MATCH_PARENT
    private var navigationBarVisible = false

    fun getStatusBarHeight(): Int = statusBarHeight

    fun getWindowHeight(): Int = windowHeight

    fun isNavigationBarVisible(): Boolean = navigationBarVisible

    fun setScreenInfo(statusBarHeight: Int, windowHeight: Int, navigationBarVisible: Boolean) {
        this.statusBarHeight = statusBarHeight
        this.windowHeight = windowHeight
        this.navigationBarVisible = navigationBarVisible
    }
}
