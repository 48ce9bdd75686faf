/*
 * Stretches dialog windows edge to edge and, inside MainActivity, takes over the activity's single
 * navigation-bar listener slot. onCreate installs a listener that calls onNavBarChanged and keeps
 * the listener that setNavBarChangeListener returns. onDestroy puts that listener back, so stacked
 * dialogs restore their listeners in reverse order. onStart sizes the window to fill the screen
 * and sets pan mode for the keyboard, then onResume resets the height to Config.getWindowHeight().
 */
package com.cn.zennetro.vdictin.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.vdictin.global.viewmodels.StatusBarViewModel
import com.cn.zennetro.vdictin.interfaces.NavBarChangeListener
import com.cn.zennetro.vdictin.main.activities.MainActivity

/**
 * Base for full-window dialogs. When hosted by MainActivity, it forwards navigation-bar changes to
 * onNavBarChanged until it is destroyed, then hands them back to the listener set before it.
 */
open class BaseDialogFragment : DialogFragment() {
    /**
     * Set only when the host is MainActivity; reading it under any other host throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var statusBarViewModel: StatusBarViewModel

    // 弹窗之前接收导航栏变化的监听者，弹窗销毁时交还给它
    private var previousNavBarChangeListener: NavBarChangeListener? = null

    open fun onNavBarChanged(navBarVisible: Boolean) {
        // 子类可实现
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the activity, so every fragment of MainActivity gets the same
        // StatusBarViewModel instance.
        if (activity is MainActivity) {
            // 获取Activity范围的ViewModel
            statusBarViewModel =
                ViewModelProvider(requireActivity() as MainActivity)[StatusBarViewModel::class.java]
            previousNavBarChangeListener = (activity as MainActivity).setNavBarChangeListener(object : NavBarChangeListener {
                override fun onNavBarChange(navBarVisible: Boolean) {
                    // 接收状态变化
                    onNavBarChanged(navBarVisible) // 调用 Fragment 中的处理方法
                }
            })
        }
    }

    /**
     * The activity is still attached here; with a non-MainActivity host the safe cast skips the
     * restore.
     */
    override fun onDestroy() {
        (activity as? MainActivity)?.setNavBarChangeListener(previousNavBarChangeListener)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * onStart runs before onResume, so the MATCH_PARENT height set there is replaced here by
     * Config.getWindowHeight(); the dialog and its window must exist or the !! throws.
     */
    override fun onResume() {
        // 适配全面屏-沉浸式实现（Edge-to-Edge）
        WindowCompat.setDecorFitsSystemWindows(dialog!!.window!!, false)

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, under the system
        // bars.
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val layoutParams: WindowManager.LayoutParams = dialog!!.window!!
            .attributes
        //设置宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = Config.getWindowHeight()
        dialog!!.window!!.setAttributes(layoutParams)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // ADJUST_PAN moves the window up when the keyboard opens instead of resizing it.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }
}
