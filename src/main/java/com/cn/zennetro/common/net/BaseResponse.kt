package com.cn.zennetro.common.net

/**
 * 账号服务器的统一返回：code 200 为成功，其他为失败，msg 为说明
 */
data class BaseResponse<T>(val code: Int, val msg: String, val data: T?)
