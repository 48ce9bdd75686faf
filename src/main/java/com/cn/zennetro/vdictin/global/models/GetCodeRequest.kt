package com.cn.zennetro.vdictin.global.models

/**
 * type: LOGIN, REGISTER or FORGET_PASSWORD; token comes from the slider check
 */
data class GetCodeRequest(var email: String, var phone: String?, val type: String, val token: String)
