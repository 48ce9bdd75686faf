package com.cn.zennetro.common.net

import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ToastUtil

object ApiCodeUtil {
    /**
     * A refused request: shows the server's msg.
     */
    fun handleCode(code: Int, msg: String) {
        LogUtil.log("request refused: $code $msg")
        ToastUtil.show(msg)
    }
}
