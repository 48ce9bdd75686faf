/*
 * Login credentials for NetService.login; tests leave the unused email or phone empty.
 */
package com.cn.zennetro.vdictin.global.models

data class LoginRequest(var email: String, val password: String, var phone: String)
