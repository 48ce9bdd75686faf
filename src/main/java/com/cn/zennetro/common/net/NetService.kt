/*
 * Talks to the account server through a Retrofit client that api() builds on first use and caches.
 * Assigning baseUrl clears that cache, so the next call rebuilds against the new address. Each
 * request passes an OkHttp interceptor that sets the headerJson header at send time, and Gson
 * turns each reply into a BaseResponse. The suspend wrappers only call the matching endpoint.
 * launchRequest runs a caller's block on the main-thread scope and reports any exception to
 * onError.
 */
package com.cn.zennetro.common.net

import com.cn.zennetro.vdictin.MyApplication
import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.global.models.CodeLoginRequest
import com.cn.zennetro.vdictin.global.models.EditPwdRequest
import com.cn.zennetro.vdictin.global.models.GetCodeRequest
import com.cn.zennetro.vdictin.global.models.LoginRequest
import com.cn.zennetro.vdictin.global.models.RegisterRequest
import com.cn.zennetro.vdictin.global.models.UserResult
import com.cn.zennetro.vdictin.global.models.WeChatLoginRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 账号服务器的请求。每个请求都带上 MyApplication.headerJson 头。
 */
object NetService {
    interface AccountApi {
        @POST("user/login")
        suspend fun login(@Body request: LoginRequest): BaseResponse<UserResult>

        @POST("user/codeLogin")
        suspend fun codeLogin(@Body request: CodeLoginRequest): BaseResponse<UserResult>

        @POST("user/weChatLogin")
        suspend fun weChatLogin(@Body request: WeChatLoginRequest): BaseResponse<UserResult>

        @POST("user/getVerifyCode")
        suspend fun getVerifyCode(@Body request: GetCodeRequest): BaseResponse<Boolean?>

        @POST("user/register")
        suspend fun register(@Body request: RegisterRequest): BaseResponse<UserResult?>

        @POST("user/editPassword")
        suspend fun editPassword(@Body request: EditPwdRequest): BaseResponse<Boolean?>
    }

    /**
     * The account server's address: the string resource account_server_url unless a run or a
     * test sets another.
     */
    var baseUrl: String = MyApplication.myApplication.getString(R.string.account_server_url)
        set(value) {
            field = value
            // Drops the cached client; without this, calls would keep using the address the client
            // was built with.
            api = null
        }

    private var api: AccountApi? = null

    private val scope = MainScope()

    /**
     * Retrofit requires the base URL to end in "/" and resolves paths such as user/login against
     * it.
     */
    private fun api(): AccountApi = api ?: Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .header("headerJson", MyApplication.myApplication.headerJson)
                    .build())
            }
            .build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AccountApi::class.java)
        .also { api = it }

    suspend fun login(request: LoginRequest) = api().login(request)

    suspend fun codeLogin(request: CodeLoginRequest) = api().codeLogin(request)

    suspend fun weChatLogin(request: WeChatLoginRequest) = api().weChatLogin(request)

    suspend fun getVerifyCode(request: GetCodeRequest) = api().getVerifyCode(request)

    suspend fun register(request: RegisterRequest) = api().register(request)

    suspend fun editPassword(request: EditPwdRequest) = api().editPassword(request)

    /**
     * Runs block in the main thread's coroutine scope and hands any exception to onError.
     */
    fun launchRequest(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit): Job {
        return scope.launch {
            try {
                block()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
}
