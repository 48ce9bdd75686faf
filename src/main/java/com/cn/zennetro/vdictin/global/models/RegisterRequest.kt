/*
 * Registration payload for NetService.register: email or phone, encoded password, and the
 * verification code.
 */
package com.cn.zennetro.vdictin.global.models

data class RegisterRequest(var email: String, val password: String, var phone: String, val code: String)
