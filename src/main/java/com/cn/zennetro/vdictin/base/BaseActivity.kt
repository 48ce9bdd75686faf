/*
 * Sets the language of each activity before its views exist, plays a fade animation on entry and
 * on finish, and turns on edge-to-edge drawing. The language is read from DataStoreUtil under
 * "languageMode" and wrapped into the base context, so subclasses get the chosen locale without
 * any calls of their own.
 */
package com.cn.zennetro.vdictin.base

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

import com.cn.zennetro.common.utils.AppUtil
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LanguageUtil
import com.cn.zennetro.vdictin.R

/**
 * 通用activity基类
 */
open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context?) {
        // Only the fallback passed to getData differs: "IN" by default, or "ZH" when the channel
        // is "SanXing".
        var currentLanguage = DataStoreUtil.getData(
            "languageMode",
            "IN"
        ) as String
        if (AppUtil.getChannel() == "SanXing") {
            currentLanguage = DataStoreUtil.getData(
                "languageMode",
                "ZH"
            ) as String
        }
        // The language wrapper is applied only to a non-null context; a null newBase goes straight
        // to the superclass.
        if (newBase != null) {
            super.attachBaseContext(
                LanguageUtil.getInstance(this)
                    ?.attachLanguage(
                        newBase,
                        currentLanguage
                    )
            )
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置进入动画
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)

        //适配全面屏-沉浸式实现（Edge-to-Edge）
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun onResume() {
        super.onResume()
    }
}
