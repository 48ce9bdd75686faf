/*
 * MainActivity calls it when navigation bar visibility changes, passing the new state.
 */
package com.cn.zennetro.vdictin.interfaces

interface NavBarChangeListener {
    fun onNavBarChange(navBarVisible: Boolean)
}
