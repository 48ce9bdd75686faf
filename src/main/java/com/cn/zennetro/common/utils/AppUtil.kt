/*
 * Reads this app's own package data through PackageManager: the CHANNEL meta-data string and the
 * version name.
 */
package com.cn.zennetro.common.utils

import android.content.pm.PackageManager

import com.cn.zennetro.vdictin.MyApplication

object AppUtil {
    /**
     * The distribution channel: the manifest's CHANNEL meta-data, "" when it is missing.
     */
    fun getChannel(): String {
        val context = MyApplication.myApplication
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest declares no meta-data, and that case falls to the
        // same default.
        return info.metaData?.getString("CHANNEL") ?: ""
    }

    fun getVersionName(): String? {
        val context = MyApplication.myApplication
        return try {
            // versionName itself may be null when the manifest sets none, so null covers both
            // cases.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
