package com.cn.zennetro.common.utils

/**
 * Stand-in: the app's own decryption of the dictionary asset lives in its native library, which
 * is not here. No working decoder is written: decrypt hands its text back unchanged, so the
 * sample asset zh_in.db is stored unencrypted (Base64 of the gzip of the JSON list).
 */
object ContentStringUtil {
    fun decrypt(text: String): String = text
}
