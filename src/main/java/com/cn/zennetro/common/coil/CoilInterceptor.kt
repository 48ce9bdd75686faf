/*
 * Logs the data of every Coil image request, then passes the same request on unchanged and returns
 * whatever the rest of the chain produces.
 */
package com.cn.zennetro.common.coil

import android.content.Context

import coil.intercept.Interceptor
import coil.request.ImageResult

import com.cn.zennetro.common.utils.LogUtil

/**
 * Coil 拦截器：记录每个图片请求后继续执行
 */
class CoilInterceptor(private val context: Context) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        LogUtil.log("image request ${chain.request.data}")
        return chain.proceed(chain.request)
    }
}
