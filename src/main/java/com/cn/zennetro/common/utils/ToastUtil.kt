/*
 * Shows a short toast on the application context, so no Activity is needed.
 */
package com.cn.zennetro.common.utils

import android.widget.Toast

import com.cn.zennetro.vdictin.MyApplication

object ToastUtil {
    fun show(text: String) {
        Toast.makeText(MyApplication.myApplication, text, Toast.LENGTH_SHORT).show()
    }
}
