/*
 * Hosts the main screen and tracks the window's status and navigation bar insets. On each insets
 * pass it stores the status bar height, screen height and navigation bar visibility in Config and
 * resizes the status bar spacer. It notifies the current NavBarChangeListener only when visibility
 * differs from the value Config held before. Dialogs install a listener through
 * setNavBarChangeListener, which returns the previous one so it can be put back. Tapping mine
 * opens the login dialog and shows a toast after a successful sign-in.
 */
package com.cn.zennetro.vdictin.main.activities

import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.vdictin.MyApplication
import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.base.BaseActivity
import com.cn.zennetro.vdictin.databinding.FragmentMainBinding
import com.cn.zennetro.vdictin.interfaces.LoginListener
import com.cn.zennetro.vdictin.interfaces.NavBarChangeListener

/**
 * 主页
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: FragmentMainBinding
    /**
     * Only one listener is held at a time; setting a new one replaces the old.
     */
    private var navBarChangeListener: NavBarChangeListener? = null

    /** Returns the listener set before, so that a closing dialog can hand the changes back to it. */
    fun setNavBarChangeListener(listener: NavBarChangeListener?): NavBarChangeListener? {
        val previous = navBarChangeListener
        navBarChangeListener = listener
        return previous
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Uses the height Config already holds until the insets listener below supplies a measured
        // one.
        binding.statusBar.layoutParams.height = Config.getStatusBarHeight()

        // 记录状态栏高度、窗口高度和导航栏是否显示，导航栏变化时通知监听者
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navigationBarVisible = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
            // Computed before setScreenInfo overwrites the stored flag; after that call the two
            // would always match and no change would be reported.
            val changed = navigationBarVisible != Config.isNavigationBarVisible()
            Config.setScreenInfo(statusBarHeight, resources.displayMetrics.heightPixels, navigationBarVisible)
            binding.statusBar.layoutParams.height = statusBarHeight
            // Changing layoutParams alone does not trigger a new layout pass.
            binding.statusBar.requestLayout()
            if (changed) {
                navBarChangeListener?.onNavBarChange(navigationBarVisible)
            }
            insets
        }

        binding.mine.setOnClickListener {
            // If showLoginDialog returns null, no listener is attached.
            MyApplication.myApplication.showLoginDialog(supportFragmentManager)?.listener =
                object : LoginListener {
                    override fun onLoginSuccess() {
                        ToastUtil.show(getString(R.string.yi_deng_lu))
                    }

                    override fun onLoginCancel() {
                    }
                }
        }
    }
}
