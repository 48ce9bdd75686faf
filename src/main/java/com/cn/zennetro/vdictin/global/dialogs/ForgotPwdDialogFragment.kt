/*
 * Drives a password reset dialog in which the user picks an email or phone tab, passes a slide
 * check to request a verification code, and submits a new password. onCreate reads the user JSON
 * and the starting tab index from the arguments, and onCreateView then builds the tabs and wires
 * the listeners, in that order. A successful check from VerifyDialogFragment sends the code
 * request and starts a Timer. The Timer posts one message per second to the handler, which runs
 * the button countdown. Submitting checks the two password fields, Base64-encodes the password and
 * calls NetService.editPassword. A 200 reply notifies the OnPasswordSetListener and closes the
 * dialog.
 */
package com.cn.zennetro.vdictin.global.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.get
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.RoomUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.base.BaseDialogFragment
import com.cn.zennetro.vdictin.databinding.FragmentDialogForgotPwdBinding
import com.cn.zennetro.vdictin.global.models.EditPwdRequest
import com.cn.zennetro.vdictin.global.models.GetCodeRequest
import com.cn.zennetro.vdictin.global.models.UserResult
import com.cn.zennetro.vdictin.interfaces.OnPasswordSetListener
import com.cn.zennetro.vdictin.interfaces.VerifyCodeListener
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask

/**
 * 忘记密码流程的 DialogFragment：
 * - 使用 [com.cn.zennetro.vdictin.databinding.FragmentDialogForgotPwdBinding]
 * - 含 VerifyDialogFragment，负责滑块验证码
 * - 通过 [OnPasswordSetListener] 通知宿主密码设置成功
 */
class ForgotPwdDialogFragment : BaseDialogFragment() {
    /**
     * Set in onCreateView and read by nearly every method through !!, so no view code may run
     * before inflation.
     */
    private var binding: FragmentDialogForgotPwdBinding? = null

    /**
     * Parsed from the ARG_USER JSON in onCreate; it supplies the email or phone prefilled into the
     * account field and stays null when no JSON was passed.
     */
    private var userResult: UserResult? = null
    /**
     * Index of the tab selected first, read from the "type" argument: 0 is the email tab and 1 the
     * phone tab, matching the order of the addTab calls in initViews.
     */
    private var accountType = 0
    /**
     * Counts down by one per handler message and is reset to 30 once it reaches 0.
     */
    private var countdownSeconds = 30  // 发验证码倒计时
    private var bottomPadding = -10
    /**
     * The Timer and its task are always replaced and cancelled as a pair, so a restarted countdown
     * never leaves an old task posting messages.
     */
    private var countdownTimer: Timer? = null
    private var countdownTask: TimerTask? = null

    /**
     * Called only after the server accepts the new password in submitNewPassword, so it must be
     * set before the user submits.
     */
    private var passwordSetListener: OnPasswordSetListener? = null

    fun setPasswordSetListener(listener: OnPasswordSetListener?) {
        this.passwordSetListener = listener
    }

    fun getPasswordSetListener(): OnPasswordSetListener? {
        return passwordSetListener
    }

    // 发送验证码倒计时
    private val handler = object : Handler(Looper.myLooper()!!) {
        // Runs on the looper of the thread that built the fragment, so the Timer thread never
        // touches views directly. The task is scheduled with zero delay, so the first tick shows
        // "29S" at once. The 30th tick brings the count to 0, re-enables the button and restores
        // the count to 30 for the next request.
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                countdownSeconds--
                binding!!.getCode.text = "$countdownSeconds" + "S"
                if (countdownSeconds == 0) {
                    // The catch absorbs failures in the reset block, such as the resources lookup
                    // throwing when the fragment is no longer attached.
                    try {
                        binding!!.getCode.isEnabled = true
                        binding!!.getCode.text =
                            resources.getText(R.string.chong_xin_fa_song)
                        // 停止计时器
                        countdownTimer?.cancel()
                        countdownTimer = null
                        countdownTask?.cancel()
                        countdownTask = null
                        countdownSeconds = 30
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Pads the root by the navigation bar height, or by 0 when Config reports the bar hidden, so
     * the bottom controls are not drawn under it.
     */
    private fun applyBottomPadding() {
        val navBarHeight = if (Config.isNavigationBarVisible()) {
            ScreenUtil.getNavigationBarHeight(requireActivity())
        } else {
            0
        }

        // 保存底部间距
        bottomPadding = navBarHeight

        // 将最终计算出的 bottomPadding 值赋给 binding.root 的 padding
        binding!!.root.setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * Applies the same padding rule as applyBottomPadding when the bar's visibility changes, but
     * returns early if the fragment is detached or its view binding is gone.
     */
    override fun onNavBarChanged(navBarVisible: Boolean) {
        super.onNavBarChanged(navBarVisible)
        if (!isAdded || activity == null || binding == null) return
        if (navBarVisible) {
            binding!!.root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
        } else {
            binding!!.root.setPadding(0, 0, 0, 0)
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        LogUtil.log("dismissAllowingStateLoss")
    }

    /**
     * The user JSON is optional, and a missing "type" key falls back to 0, the email tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val json = arguments?.getString(ARG_USER) // 从 Bundle 获取 JSON 字符串
            accountType = arguments?.getInt("type") ?: 0
            if (json != null) {
                // 将 JSON 字符串转换回对象
                userResult = Gson().fromJson(json, UserResult::class.java)
            }
        }
    }

    /**
     * initViews adds and selects the tabs before setListeners registers the tab listener. The
     * first selection therefore does not clear fields, and initViews fills the account field
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogForgotPwdBinding.inflate(inflater, container, false)
        setStatusBarHeight()
        initViews()
        setListeners()
        return binding!!.root
    }

    /**
     * Cancelling here stops the Timer thread from posting further ticks to a handler whose
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 停止计时器
        countdownTimer?.cancel()
        countdownTimer = null
        countdownTask?.cancel()
        countdownTask = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Recomputed on every resume, so the padding follows the navigation bar state even after
     * leaving and returning.
     */
    override fun onResume() {
        super.onResume()
        applyBottomPadding()
    }

    // 根据验证码和账号输入更新提交按钮状态
    private fun refreshSubmitEnabled() {
        // On the phone tab the trimmed account must be 11 or 15 characters long, while any tab
        // other than 1 only needs a non-empty account. Both cases need a code longer than 3
        // characters. For example, code "1234" with a 10-character phone gives false, and the same
        // code with 11 characters gives true.
        binding!!.btSure.isEnabled = if (binding!!.tabLayout.selectedTabPosition == 1) {
            (binding!!.etCode.text.toString().trim().length > 3) and  // 验证码
                    ((binding!!.etAccount.text.toString().trim().length == 11) or (binding!!.etAccount.text.toString().trim().length == 15))
        } else {
            (binding!!.etCode.text.toString().trim().length > 3) and // 验证码
                    (binding!!.etAccount.text.toString().trim().length > 0)
        }
    }

    // 设置监听
    private fun setListeners() {
        binding!!.backMenu.setOnClickListener { dismissAllowingStateLoss() }  // 关闭弹窗

        // On special ROMs masking is done by PasswordTransformationMethod instead of the input type.
        binding!!.tvShowNewPassword.setOnClickListener {
            // Checked means visible. On special ROMs the unmasked state is a plain text input
            // type, and masking uses PasswordTransformationMethod instead of the password
            // variation.
            if (binding!!.tvShowNewPassword.isChecked) {
                binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                if (RoomUtil.isSpecialRom()) {
                    binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
            } else {
                if (RoomUtil.isSpecialRom()) {
                    binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT
                    binding!!.etNew.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
            // Moves the cursor back to the end of the text after the input type change.
            binding!!.etNew.setSelection(binding!!.etNew.text.length)
        }

        // Same visibility toggle as for the new password, applied to the confirmation field.
        binding!!.tvShowNewConfirmPassword.setOnClickListener {
            if (binding!!.tvShowNewConfirmPassword.isChecked) {
                binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                if (RoomUtil.isSpecialRom()) {
                    binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
            } else {
                if (RoomUtil.isSpecialRom()) {
                    binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT
                    binding!!.etConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
            }
            binding!!.etConfirm.setSelection(binding!!.etConfirm.text.length)
        }

        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Switching tabs clears the code and both password fields and refills the account from
            // userResult. That text change fires the watchers, so the submit button is
            // re-evaluated.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding!!.etCode.text.clear()
                binding!!.etNew.text.clear()
                binding!!.etConfirm.text.clear()
                when (binding!!.tabLayout.selectedTabPosition) {
                    0 -> {
                        binding!!.etAccount.setText(userResult?.userEmail)
                        binding!!.etAccount.hint = getString(R.string.shu_ru_you_xiang)
                        binding!!.etAccount.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                        binding!!.phoneAre.visibility = View.GONE
                        binding!!.dividerAre.visibility = View.GONE
                    }
                    1 -> {
                        binding!!.etAccount.setText(userResult?.userPhone)
                        binding!!.etAccount.hint = getString(R.string.shu_ru_shou_ji)
                        binding!!.etAccount.inputType = InputType.TYPE_CLASS_PHONE
                        binding!!.phoneAre.visibility = View.VISIBLE
                        binding!!.dividerAre.visibility = View.VISIBLE
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        binding!!.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(editable: Editable?) {
                // Edits to the code field, and to the account field below, recompute the submit
                // state.
                refreshSubmitEnabled()
            }
        })
        // Checks run in this order: empty account, then a missing "@" on the email tab, then a
        // phone length other than 11 or 15 on the phone tab. The phone length here is measured
        // untrimmed, while refreshSubmitEnabled trims.
        binding!!.etAccount.doAfterTextChanged { refreshSubmitEnabled() }
        // 获取验证码
        binding!!.getCode.setOnClickListener {
            if (binding!!.etAccount.text.toString().isNotEmpty()) {
                if ((binding!!.tabLayout.selectedTabPosition == 0) and !binding!!.etAccount.text.toString().contains("@")) {
                    ToastUtil.show(resources.getString(R.string.shu_ru_zheng_que_you_xiang))
                } else {
                    if ((binding!!.tabLayout.selectedTabPosition == 1) and ((binding!!.etAccount.text.toString().length != 15) and (binding!!.etAccount.text.toString().length != 11))) {
                        ToastUtil.show(resources.getString(R.string.shu_ru_zheng_que_shou_ji))
                    } else {
                        // The slide check runs as a child dialog, and its listener decides whether
                        // a code is sent.
                        val verifyDialog = VerifyDialogFragment.newInstance()
                        verifyDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Normal)
                        verifyDialog.show(childFragmentManager, "slideVerifyAlert")
                        verifyDialog.setVerifyCodeListener(object : VerifyCodeListener {
                            // sendCode runs first, and then the button is disabled and any running
                            // countdown is cancelled before a new one starts. This way a second
                            // success never leaves two Timers ticking the same counter.
                            override fun success(token: String) {
                                sendCode(token)
                                binding!!.getCode.isEnabled = false
                                // 先停止计时器（如果存在）
                                countdownTimer?.cancel()
                                countdownTimer = null
                                countdownTask?.cancel()
                                countdownTask = null
                                countdownTimer = Timer()
                                countdownTask = object : TimerTask() {
                                    override fun run() {
                                        handler.sendEmptyMessage(0)
                                    }

                                }
                                countdownTimer?.schedule(countdownTask!!, 0, 1000)

                                verifyDialog.dismiss()
                            }

                            // Closing the check dialog only dismisses it, and no code request or
                            // countdown starts.
                            override fun close() {
                                verifyDialog.dismiss()
                            }
                        })
                    }
                }
            } else {
                if (binding!!.tabLayout.selectedTabPosition == 1) ToastUtil.show(
                    resources.getString(R.string.shu_ru_shou_ji)
                ) else ToastUtil.show(resources.getString(R.string.shu_ru_you_xiang))
            }
        }
        // 提交
        binding!!.btSure.setOnClickListener {
            // Both fields are trimmed before comparing, so a trailing space does not count as a
            // mismatch.
            if (binding!!.etConfirm.text.trim().toString() != binding!!.etNew.text.trim().toString()) {
                ToastUtil.show(resources.getString(R.string.mi_ma_bu_yi_zhi))
                return@setOnClickListener
            }

            // 必须【数字】【大写字母】【小写字母】 不能含有特殊字符
            val regex = "(?=.*?[a-z])(?=.*?[A-Z])(?=.*\\d)(\\w{8,16})"
            // matches() must cover the whole trimmed text: 8 to 16 word characters, with at least
            // one lowercase letter, one uppercase letter and one digit. "Abcdef12" passes, while
            // "abcdef12" (no uppercase) and "Abc12" (too short) fail.
            if (!(binding!!.etNew.text.trim().matches(regex.toRegex()))) {
                ToastUtil.show(getString(R.string.mi_ma_gui_ze))
                return@setOnClickListener
            }
            submitNewPassword()
        }
        // Applies the account input type for the tab selected when the listeners were set up.
        when (binding!!.tabLayout.selectedTabPosition) {
            0 -> {
                binding!!.etAccount.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
            }
            1 -> {
                binding!!.etAccount.inputType = InputType.TYPE_CLASS_PHONE
            }
        }
    }

    /**
     * Sizes the status bar placeholder view to the height reported by Config.
     */
    fun setStatusBarHeight() {
        // 设置状态栏占位高度
        val statusBarHeight = Config.getStatusBarHeight()
        binding!!.statusBar.layoutParams.height = statusBarHeight
    }

    private fun initViews() {

        // Both password fields start masked, using the same special-ROM rule as the visibility
        // toggles.
        if (RoomUtil.isSpecialRom()) {
            binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT
            binding!!.etNew.transformationMethod = PasswordTransformationMethod.getInstance()
            binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT
            binding!!.etConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding!!.etNew.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding!!.etConfirm.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        // Removes every "?" from the title string.
        binding!!.title.text = getString(R.string.wang_ji_mi_ma).replace("?", "")
        // Prefilled with the phone first. The switch below overwrites it for account types 0 and
        // 1, so any other type keeps the phone.
        binding!!.etAccount.setText(userResult?.userPhone)
        val tabEmail = binding!!.tabLayout.newTab()
        (tabEmail.view[1] as TextView).includeFontPadding = false
        tabEmail.text = resources.getString(R.string.you_xiang)
        tabEmail.view.isLongClickable = false
        tabEmail.view.tooltipText = null
        binding!!.tabLayout.addTab(tabEmail)

        val tabPhone = binding!!.tabLayout.newTab()
        (tabPhone.view[1] as TextView).includeFontPadding = false
        tabPhone.text = resources.getString(R.string.shou_ji)
        tabPhone.view.isLongClickable = false
        tabPhone.view.tooltipText = null
        binding!!.tabLayout.addTab(tabPhone)
        // The tab listener is not registered yet, so this selection changes no field contents. The
        // switch below applies the account setup for the starting tab directly.
        binding!!.tabLayout.selectTab(binding!!.tabLayout.getTabAt(accountType))
        when (accountType) {
            0 -> {
                binding!!.etAccount.setText(userResult?.userEmail)
                binding!!.etAccount.hint = getString(R.string.shu_ru_you_xiang)
                binding!!.etAccount.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                binding!!.phoneAre.visibility = View.GONE
                binding!!.dividerAre.visibility = View.GONE
            }
            1 -> {
                binding!!.etAccount.setText(userResult?.userPhone)
                binding!!.etAccount.hint = getString(R.string.shu_ru_shou_ji)
                binding!!.etAccount.inputType = InputType.TYPE_CLASS_PHONE
                binding!!.phoneAre.visibility = View.VISIBLE
                binding!!.dividerAre.visibility = View.VISIBLE
            }
        }
    }

    // 发送验证码
    private fun sendCode(slideToken: String) {
        // The phone tab sends the literal text "null" as the email and adds a "+86 " prefix to the
        // phone unless the text already contains it. The email tab sends the trimmed email with a
        // null phone.
        val account: String = binding!!.etAccount.text.toString().trim()
        val req = GetCodeRequest("", account, "FORGET_PASSWORD", slideToken)
        if (binding!!.tabLayout.selectedTabPosition == 1) {
            req.email = "null"
            req.phone = binding!!.etAccount.text.toString().trim()
            if (!binding!!.etAccount.text.toString().trim().contains("+86 "))
                req.phone = "+86 " + binding!!.etAccount.text.toString().trim()
        } else {
            req.email = binding!!.etAccount.text.toString().trim()
            req.phone = null
        }
        // launchRequest takes the request block and an error handler. Only code 200 shows the
        // success toast, and every other code is passed to ApiCodeUtil.handleCode.
        NetService.launchRequest({
            val result = NetService.getVerifyCode(req)
            when (result.code) {
                200 -> {
                    val dataResult = result.data
                    LogUtil.log("获取验证码 dataResult = $dataResult")
                    ToastUtil.show(resources.getString(R.string.fa_song_cheng_gong))
                }
                else -> ApiCodeUtil.handleCode(result.code, result.msg)
            }
        }, {
            handleSendCodeError(it)
        })
    }

    /**
     * 提交新密码
     */
    fun submitNewPassword() {
        // The account gets a "+86 " prefix whenever it does not already contain one, even on the
        // email tab. For tab 0 the request's phone is then set to "" and its email to the plain
        // trimmed text.
        var account = binding!!.etAccount.text.toString().trim()
        if (!account.contains("+86 ")) {
            account = "+86 " + binding!!.etAccount.text.toString().trim()
        } else {
            account = binding!!.etAccount.text.toString().trim()
        }
        // The password is trimmed of characters up to ' ', turned into bytes and Base64-encoded
        // without line breaks, so "Abcdef12" is sent as "QWJjZGVmMTI=".
        val newPassword = binding!!.etNew.text.toString().trim { it <= ' ' }.toByteArray()
        val encodedNewPassword = Base64.encodeToString(newPassword, Base64.NO_WRAP)
        val verifyCode = binding!!.etCode.text.toString().trim()
        val req = EditPwdRequest(account, null, encodedNewPassword, verifyCode)
        if (binding!!.tabLayout.selectedTabPosition == 0) {
            req.phone = ""
            req.email = binding!!.etAccount.text.toString().trim()
        }
        NetService.launchRequest({
            val result = NetService.editPassword(req)
            LogUtil.log("忘记密码/绑定密码 result = $result")
            when (result.code) {
                // On success the listener is notified, needSetPassword is cleared on this
                // fragment's copy of the user, and the dialog closes.
                200 -> {
                    getPasswordSetListener()?.onPasswordSet()
                    userResult?.needSetPassword = false
                    dismissAllowingStateLoss()
                }
                else -> ApiCodeUtil.handleCode(result.code, result.msg)
            }
        }, {
            handleSetPwdError(it)
        })
    }

    companion object {
        /**
         * Key of the user JSON in the arguments Bundle. The account type uses the literal key
         * "type", which onCreate reads back.
         */
        private const val ARG_USER = "userInformation"

        @JvmStatic
        fun newInstance(userInformation: String, accountType: Int): ForgotPwdDialogFragment {
            val fragment = ForgotPwdDialogFragment()
            val args = Bundle()
            args.putString(ARG_USER, userInformation)
            args.putInt("type", accountType)
            fragment.arguments = args
            return fragment
        }

        /**
         * Error path for the code request: ExceptionUtil handles the exception first, and its
         * message is then logged.
         */
        private fun handleSendCodeError(it: Throwable) {
            ExceptionUtil.handleException(it)
            LogUtil.log("the error is " + it.message)
        }

        /**
         * Error path for the password submission, with the same handling as handleSendCodeError.
         */
        private fun handleSetPwdError(it: Throwable) {
            ExceptionUtil.handleException(it)
            LogUtil.log("the error is " + it.message)
        }
    }
}
