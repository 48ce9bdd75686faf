package com.cn.zennetro.common.utils

import android.content.Context

import com.cn.zennetro.vdictin.MyApplication

/**
 * App 的持久化键值存储（String、Int、Boolean），在 application context 上同步读写，
 * 可在任何线程和 Activity 创建之前使用。
 */
object DataStoreUtil {
    private val preferences
        get() = MyApplication.myApplication.getSharedPreferences("data_store", Context.MODE_PRIVATE)

    /**
     * Returns the stored value, or defaultValue when the key is absent; the type follows defaultValue.
     */
    fun getData(key: String, defaultValue: Any): Any {
        return when (defaultValue) {
            is Int -> preferences.getInt(key, defaultValue)
            is Boolean -> preferences.getBoolean(key, defaultValue)
            else -> preferences.getString(key, defaultValue.toString()) ?: defaultValue
        }
    }

    fun putData(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.commit()
    }
}
