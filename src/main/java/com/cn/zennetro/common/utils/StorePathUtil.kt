package com.cn.zennetro.common.utils

import android.content.Context

object StorePathUtil {
    /**
     * The app's data folder; Room keeps its databases in "databases/" under it.
     */
    fun getStorePath(context: Context): String {
        return context.getDatabasePath("zh_in.db").parentFile!!.parent!!
    }
}
