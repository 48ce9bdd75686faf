package com.cn.zennetro.common.net

import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.vdictin.MyApplication
import com.cn.zennetro.vdictin.R

object ExceptionUtil {
    /**
     * A request that failed on the way (no answer, or one that can't be read): shows the network
     * error.
     */
    fun handleException(throwable: Throwable) {
        LogUtil.log("request failed: $throwable")
        ToastUtil.show(MyApplication.myApplication.getString(R.string.wang_luo_yi_chang))
    }
}
