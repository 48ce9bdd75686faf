/*
 * Bound service whose binder hands callers the service object itself. Through it, callers show the
 * full-screen login dialog on a given FragmentManager.
 */
package com.cn.zennetro.vdictin.global

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.global.dialogs.LoginDialogFragment

/**
 * 全局服务，MyApplication 绑定后通过它弹出登录框
 */
class GlobalService : Service() {
    private val binder = GlobalBinder()

    inner class GlobalBinder : Binder() {
        // Returns the outer instance directly, which works only for clients in the same process.
        fun getService(): GlobalService = this@GlobalService
    }

    override fun onBind(intent: Intent): IBinder = binder

    fun showLoginDialog(fragmentManager: FragmentManager): LoginDialogFragment {
        val fragment = LoginDialogFragment.newInstance("", "")
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        // The tag lets callers find this dialog later with findFragmentByTag.
        fragment.show(fragmentManager, "loginAlert")
        return fragment
    }
}
