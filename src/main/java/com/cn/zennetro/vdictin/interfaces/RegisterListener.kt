/*
 * Callback for a successful registration, carrying an integer page argument.
 */
package com.cn.zennetro.vdictin.interfaces

interface RegisterListener {
    fun onRegisterSuccess(page: Int)
}
