/*
 * Receives the login dialog's outcome: a completed sign-in or a cancel.
 */
package com.cn.zennetro.vdictin.interfaces

interface LoginListener {
    fun onLoginSuccess()

    fun onLoginCancel()
}
