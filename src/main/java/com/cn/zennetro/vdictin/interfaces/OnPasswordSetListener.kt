/*
 * Callback with no arguments, called once a password has been set.
 */
package com.cn.zennetro.vdictin.interfaces

interface OnPasswordSetListener {
    fun onPasswordSet()
}
