/*
 * Request body for codeLogin, carrying email, phone and the verification code.
 */
package com.cn.zennetro.vdictin.global.models

data class CodeLoginRequest(var email: String, val code: String, var phone: String)
