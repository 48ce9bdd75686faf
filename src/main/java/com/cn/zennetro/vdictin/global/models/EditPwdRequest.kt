/*
 * Body for editPassword; a null email is left out by Gson's default serializer.
 */
package com.cn.zennetro.vdictin.global.models

data class EditPwdRequest(var phone: String, var email: String?, val password: String, val code: String)
