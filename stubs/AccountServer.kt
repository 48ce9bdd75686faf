/*
 * Stand-in for the app's account (sign-in) server, which is not part of this project and is not
 * rebuilt. It serves the calls of com.cn.zennetro.common.net.NetService on this machine and keeps
 * accounts in memory; a verify code is printed here, as a mail or SMS would carry it.
 * The start run (StartApp) and the tests start it in their JVM; alone:
 *   mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
 *   java -cp target/test-classes:$(cat target/cp.txt) stubs.AccountServerKt 8080
 */
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import kotlin.random.Random

object AccountServer {
    private class Account(val email: String, val phone: String, var password: String, val userId: Int) {
        val token = UUID.randomUUID().toString()
    }

    private val gson = Gson()
    private val accounts = mutableMapOf<String, Account>()
    // "<type>|<account>" -> the code sent last for it
    private val codes = mutableMapOf<String, String>()
    private var nextUserId = 1001
    private var server: HttpServer? = null

    /** The code sent last, for a test that reads what the mail or SMS carried. */
    @Volatile
    var lastCode: String? = null
        private set

    /** How many calls it has answered, for a test that checks that nothing was sent. */
    @Volatile
    var requests = 0
        private set

    /** Starts the server on localhost (port 0: any free port) once; returns its base URL. */
    @Synchronized
    fun start(port: Int = 0): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).also {
            it.createContext("/user/") { exchange -> answer(exchange) }
            it.start()
            server = it
        }
        return "http://localhost:${running.address.port}/"
    }

    private fun answer(exchange: HttpExchange) {
        requests++
        val request = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java) ?: JsonObject()
        val body = gson.toJson(handle(exchange.requestURI.path.removePrefix("/user/"), request)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun JsonObject.text(name: String): String =
        get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    // the phone ("+86 ...") when one is given, else the email
    private fun accountOf(request: JsonObject) = request.text("phone").ifBlank { request.text("email") }

    private fun result(code: Int, msg: String, data: Any? = null) = mapOf("code" to code, "msg" to msg, "data" to data)

    private fun user(account: Account) = result(200, "success", mapOf(
        "userToken" to account.token, "userId" to account.userId, "avatar" to "",
        "nickName" to account.email.ifBlank { account.phone }, "userPhone" to account.phone,
        "userEmail" to account.email, "pwNull" to account.password.isEmpty(),
        "needSetPassword" to account.password.isEmpty()))

    // a code matches the last one sent for that type and account, and is used up by a match
    private fun codeMatches(type: String, account: String, code: String) =
        code.isNotBlank() && codes["$type|$account"] == code && codes.remove("$type|$account") != null

    @Synchronized
    private fun handle(path: String, request: JsonObject): Map<String, Any?> {
        val key = accountOf(request)
        val account = accounts[key]
        return when (path) {
            "getVerifyCode" -> {
                val type = request.text("type")
                when {
                    request.text("token").isBlank() -> result(10004, "Slider check missing")
                    key.isBlank() -> result(10005, "Account missing")
                    type !in listOf("LOGIN", "REGISTER", "FORGET_PASSWORD") -> result(10006, "Unknown code type")
                    else -> {
                        val code = Random.nextInt(100000, 1000000).toString()
                        codes["$type|$key"] = code
                        lastCode = code
                        println("[account server] $type code for $key: $code")
                        result(200, "success", true)
                    }
                }
            }
            "register" -> when {
                account != null -> result(10012, "This account is already registered")
                !codeMatches("REGISTER", key, request.text("code")) -> result(10002, "Wrong verification code")
                else -> {
                    val phone = request.text("phone")
                    val created = Account(if (phone.isBlank()) key else "", phone, request.text("password"), nextUserId++)
                    accounts[key] = created
                    user(created)
                }
            }
            "login" -> when {
                account == null -> result(10003, "Account not found")
                account.password.isEmpty() || account.password != request.text("password") -> result(10001, "Wrong password")
                else -> user(account)
            }
            "codeLogin" -> when {
                account == null -> result(10003, "Account not found")
                !codeMatches("LOGIN", key, request.text("code")) -> result(10002, "Wrong verification code")
                else -> user(account)
            }
            "editPassword" -> when {
                account == null -> result(10003, "Account not found")
                !codeMatches("FORGET_PASSWORD", key, request.text("code")) -> result(10002, "Wrong verification code")
                else -> {
                    account.password = request.text("password")
                    result(200, "success", true)
                }
            }
            "weChatLogin" -> {
                val code = request.text("code")
                if (code.isBlank()) {
                    result(10002, "WeChat code missing")
                } else {
                    user(accounts.getOrPut("wechat|$code") { Account("", "", "", nextUserId++) })
                }
            }
            else -> result(404, "Unknown call $path")
        }
    }
}

fun main(args: Array<String>) {
    println("account server at ${AccountServer.start(args.firstOrNull()?.toInt() ?: 8080)}")
}
