/*
 * Result of a verification step: success with a token, or close without one.
 */
package com.cn.zennetro.vdictin.interfaces

interface VerifyCodeListener {
    fun success(token: String)

    fun close()
}
