package com.cn.zennetro.common.utils

import android.os.Build

object RoomUtil {
    // ROMs whose keyboards ignore the password input type
    private val specialRoms = listOf("xiaomi", "huawei", "honor", "oppo", "vivo", "meizu")

    fun isSpecialRom(): Boolean = Build.MANUFACTURER.lowercase() in specialRoms
}
