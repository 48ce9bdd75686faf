/*
 * Lifecycle observer that writes one log line when its owner starts, marking foreground, and one
 * when it stops, marking background.
 */
package com.cn.zennetro.vdictin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.cn.zennetro.common.utils.LogUtil

/**
 * App 前后台切换监听
 */
class ApplicationObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        LogUtil.log("app in foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        LogUtil.log("app in background")
    }
}
