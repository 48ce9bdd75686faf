package com.cn.zennetro.common.utils

import java.util.UUID

object DeviceUtil {
    /**
     * A stable id of this install, made once and kept in DataStoreUtil.
     */
    fun getDeviceId(): String {
        var deviceId = DataStoreUtil.getData("deviceId", "") as String
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            DataStoreUtil.putData("deviceId", deviceId)
        }
        return deviceId
    }
}
