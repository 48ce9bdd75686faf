package com.cn.zennetro.vdictin.global.models

/**
 * 每个请求携带的头信息，由 Gson 序列化为 MyApplication.headerJson
 */
data class HeaderJsonStr(
    val deviceId: String,
    val appId: String,
    val versionName: String,
    val channel: String,
    val platform: String,
    val osVersion: String,
    val deviceModel: String,
    val userId: String
)
