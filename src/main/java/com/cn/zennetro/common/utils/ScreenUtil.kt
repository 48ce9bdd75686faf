package com.cn.zennetro.common.utils

import android.app.Activity

object ScreenUtil {
    /**
     * The system's navigation-bar height in pixels, 0 when the system has none.
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
