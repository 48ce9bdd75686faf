/*
 * User record from the account server; nullable strings let absent fields arrive as null.
 */
package com.cn.zennetro.vdictin.global.models

data class UserResult(
    val userToken: String?,
    val userId: Int,
    val avatar: String?,
    val nickName: String?,
    val userPhone: String?,
    var userEmail: String?,
    val pwNull: Boolean,
    var needSetPassword: Boolean
)
