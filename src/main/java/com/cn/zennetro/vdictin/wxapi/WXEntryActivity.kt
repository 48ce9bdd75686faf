/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the intent to the IWXAPI, which
 * calls onReq or onResp. Unhandled intents, any request and any response that is not a successful
 * SendAuth only finish the activity. A successful auth code is exchanged through
 * NetService.weChatLogin. On code 200 with data, the user is copied into MyApplication's
 * MyInformation and into DataStoreUtil, and a "login" broadcast is sent. Every path ends in
 * finish.
 */
package com.cn.zennetro.vdictin.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.vdictin.MyApplication
import com.cn.zennetro.vdictin.global.models.WeChatLoginRequest
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信回调：授权成功后用 code 登录账号服务器，保存用户并发送 "login" 广播
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // handleIntent returns false when the intent is not a WeChat callback, so nothing would
        // ever finish the activity otherwise.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates getIntent so later reads see this callback, not the launching intent.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Only a successful SendAuth response carries a code to exchange.
        if (resp !is SendAuth.Resp || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish()
            return
        }
        NetService.launchRequest({
            val model = NetService.weChatLogin(WeChatLoginRequest(resp.code))
            val user = model.data
            if (model.code == 200 && user != null) {
                val information = MyApplication.myApplication.myInformation
                // Null strings from the server become empty strings to fit MyInformation's
                // non-null fields.
                information.userToken = user.userToken ?: ""
                information.userId = user.userId
                information.avatar = user.avatar ?: ""
                information.nickName = user.nickName ?: ""
                information.userPhone = user.userPhone ?: ""
                information.userEmail = user.userEmail ?: ""
                information.pwNull = user.pwNull
                // The header JSON's userId is a string, so the id is stored in text form.
                MyApplication.userId = user.userId.toString()
                DataStoreUtil.putData("userToken", information.userToken)
                DataStoreUtil.putData("userID", information.userId)
                DataStoreUtil.putData("avatar", information.avatar)
                DataStoreUtil.putData("nickName", information.nickName)
                DataStoreUtil.putData("userPhone", information.userPhone)
                DataStoreUtil.putData("userEmail", information.userEmail)
                DataStoreUtil.putData("pwNull", information.pwNull)
                // setPackage limits the broadcast to receivers in this app.
                sendBroadcast(Intent("login").setPackage(packageName))
            } else {
                // Any other server code, or 200 without data, is reported through ApiCodeUtil.
                ApiCodeUtil.handleCode(model.code, model.msg)
            }
            finish()
        }, {
            ExceptionUtil.handleException(it)
            finish()
        })
    }
}
