/*
 * Checks NetService against the account server and against a closed port. The first test registers
 * an email account, then makes seven refused calls in order and compares each reply's code and
 * message with an expected list, so the calls and the expectations must stay in the same order.
 * The second points baseUrl at a port that was just released. It expects launchRequest's error
 * callback to receive an IOException and ExceptionUtil to show the network-error toast.
 */
package com.cn.zennetro.common.net

import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.TestSupport.app
import com.cn.zennetro.vdictin.TestSupport.idleUntil
import com.cn.zennetro.vdictin.TestSupport.latestToast
import com.cn.zennetro.vdictin.TestSupport.newEmail
import com.cn.zennetro.vdictin.TestSupport.newPhone
import com.cn.zennetro.vdictin.TestSupport.registerAccount
import com.cn.zennetro.vdictin.TestSupport.useAccountServer
import com.cn.zennetro.vdictin.global.models.CodeLoginRequest
import com.cn.zennetro.vdictin.global.models.EditPwdRequest
import com.cn.zennetro.vdictin.global.models.GetCodeRequest
import com.cn.zennetro.vdictin.global.models.LoginRequest
import com.cn.zennetro.vdictin.global.models.RegisterRequest

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import java.io.IOException
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class NetServiceTest {
    @Test
    fun refusedCallsComeBackWithTheServersCodeAndMessage() {
        useAccountServer()
        val email = newEmail()
        // This phone only appears in refused calls, so no code is ever sent to it and its
        // registration fails on the code.
        val phone = "+86 " + newPhone()
        // The password is given in plain form; registerAccount Base64-encodes it before sending.
        registerAccount(email, "", "Abcdefg1")
        // runBlocking runs the calls one after another, so the replies line up with the expected
        // list.
        val refusals = runBlocking {
            listOf(
                NetService.login(LoginRequest(newEmail(), "QWJjZGVmZzE=", "")),
                NetService.login(LoginRequest(email, "QWJjZGVmZzI=", "")),
                NetService.codeLogin(CodeLoginRequest(email, "000000", "")),
                NetService.getVerifyCode(GetCodeRequest("", phone, "REGISTER", "")),
                NetService.register(RegisterRequest(email, "QWJjZGVmZzE=", "", "000000")),
                NetService.register(RegisterRequest("", "QWJjZGVmZzE=", phone, "000000")),
                NetService.editPassword(EditPwdRequest("", email, "QWJjZGVmZzI=", "000000"))
            ).map { it.code to it.msg }
        }
        assertEquals(
            listOf(
                10003 to "Account not found", 10001 to "Wrong password", 10002 to "Wrong verification code",
                10004 to "Slider check missing", 10012 to "This account is already registered",
                10002 to "Wrong verification code", 10002 to "Wrong verification code"
            ),
            refusals
        )
    }

    @Test
    fun aServerThatIsDownReachesOnError() {
        // Binds a free port, reads its number and closes the socket, leaving a port where nothing
        // listens.
        val closedPort = ServerSocket(0).use { it.localPort }
        NetService.baseUrl = "http://localhost:$closedPort/"
        var error: Throwable? = null
        NetService.launchRequest({
            NetService.login(LoginRequest(newEmail(), "QWJjZGVmZzE=", ""))
        }, {
            error = it
            ExceptionUtil.handleException(it)
        })
        // The failure arrives asynchronously, so the main looper is idled until the callback has
        // run and the toast is posted.
        idleUntil { error != null }
        assertTrue(error is IOException)
        assertEquals(app.getString(R.string.wang_luo_yi_chang), latestToast())
    }
}
