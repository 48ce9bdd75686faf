/*
 * Lets fragments react to an in-app "login" broadcast and to navigation-bar changes, from onCreate
 * until onDestroy. A received broadcast passes its "finishCurrentPage" extra to
 * handleFinishCurrentPage, and bar changes reach changeNavBar; subclasses override both.
 */
package com.cn.zennetro.vdictin.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.vdictin.MyApplication
import com.cn.zennetro.vdictin.interfaces.NavBarChangeListener
import com.cn.zennetro.vdictin.main.activities.MainActivity

open class BaseFragment : Fragment() {
    private var loginReceiver: LoginReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化登录广播接收器
        loginReceiver = LoginReceiver()
        // 注册广播接收器
        val intentFilter = IntentFilter().apply {
            addAction("login")
        }
        // Registered on the application context with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from this app arrive; onDestroy must unregister this same instance.
        MyApplication.myApplication.registerReceiver(loginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)

        (activity as MainActivity).setNavBarChangeListener(object : NavBarChangeListener {
            override fun onNavBarChange(navBarVisible: Boolean) {
                // 接收状态变化
                changeNavBar(navBarVisible) // 调用 Fragment 中的处理方法
            }
        })
    }

    override fun onDestroy() {
        // 在onDestroy方法中取消注册广播接收器
        MyApplication.myApplication.unregisterReceiver(loginReceiver)
        super.onDestroy()
    }

    open fun changeNavBar(navBarVisible: Boolean) {
        LogUtil.log("底部导航栏 changeNavBar")
        // 子类可实现
    }

    open fun handleFinishCurrentPage(finishCurrentPage: Boolean) {
        // 子类可实现
    }

    inner class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra yields false.
            val finishCurrentPage = intent.getBooleanExtra("finishCurrentPage", false)
            handleFinishCurrentPage(finishCurrentPage)
        }
    }
}
