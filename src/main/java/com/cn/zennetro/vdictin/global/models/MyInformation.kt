package com.cn.zennetro.vdictin.global.models

/**
 * 当前登录用户的信息
 */
data class MyInformation(
    var userToken: String = "",
    var userId: Int = 0,
    var avatar: String = "",
    var nickName: String = "",
    var userPhone: String = "",
    var userEmail: String = "",
    var pwNull: Boolean = false
)
