package com.cn.zennetro.vdictin.global.models

/**
 * The code of a completed WeChat sign-in (SendAuth.Resp.code)
 */
data class WeChatLoginRequest(val code: String)
