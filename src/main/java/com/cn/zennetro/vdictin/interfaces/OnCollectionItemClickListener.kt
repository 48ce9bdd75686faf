/*
 * Row taps and collect-icon taps from CollectionAdapter, each with the row's adapter position.
 */
package com.cn.zennetro.vdictin.interfaces

interface OnCollectionItemClickListener {
    fun onItemClick(position: Int)

    fun onCollectClick(position: Int)
}
