/*
 * Shows a full-screen login dialog that signs a user in by email or phone, with either a password
 * or a one-time code, and reports the outcome to a LoginListener. onCreateView inflates the
 * binding first. Then initViews builds the two account tabs and the agreement text, and
 * setupListeners wires every control; both go through requireBinding, so they must run after
 * inflation. A login request goes through NetService. On a 200 response the user fields are copied
 * into the application object and DataStore, the listener hears onLoginSuccess and the dialog
 * closes. The code-request countdown runs on a Timer thread that posts to handler, which also
 * finishes a login when a "login" broadcast reaches LoginReceiver. loginSucceeded is shared by
 * every close path, so dismissAllowingStateLoss and onCancel report a cancel only when no success
 * came first.
 */
package com.cn.zennetro.vdictin.global.dialogs

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.BaseResponse
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.RoomUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.common.utils.ToastUtil
import com.cn.zennetro.vdictin.MyApplication
import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.base.BaseDialogFragment
import com.cn.zennetro.vdictin.databinding.FragmentLoginDialogBinding
import com.cn.zennetro.vdictin.global.models.CodeLoginRequest
import com.cn.zennetro.vdictin.global.models.GetCodeRequest
import com.cn.zennetro.vdictin.global.models.LoginRequest
import com.cn.zennetro.vdictin.global.models.UserResult
import com.cn.zennetro.vdictin.interfaces.LoginListener
import com.cn.zennetro.vdictin.interfaces.RegisterListener
import com.cn.zennetro.vdictin.interfaces.VerifyCodeListener
import com.google.android.material.tabs.TabLayout
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Timer
import java.util.TimerTask
import kotlin.text.Charsets
import kotlin.text.Regex

/**
 * 登录 Dialog
 */
class LoginDialogFragment : BaseDialogFragment() {
    /**
     * Set in onCreateView and read through requireBinding; it is never cleared in this class, so
     * the null check in onNavBarChanged only covers calls made before the view is inflated.
     */
    private var binding: FragmentLoginDialogBinding? = null
    /**
     * This listener receives onLoginSuccess after any completed login or registration, and
     * onLoginCancel when the dialog closes without one, by the back menu or the back key.
     */
    var listener: LoginListener? = null
    // 标记登录是否成功，用于 dismiss 时判断是否需要回调取消
    private var loginSucceeded = false
    //底部安全区域高度，默认为-10
    private var bottomPadding: Int = -10

    //是否是密码登录，默认是密码登录
    private var passwordMode = true

    //倒计时规则
    private var countdownTimer: Timer? = null
    /**
     * Timer and task are replaced together when a code is requested, and cancelled together at
     * zero and in onDestroyView; keeping a single pair means only one thread posts ticks into
     * handler.
     */
    private var countdownTask: TimerTask? = null
    //初始有60秒倒计时
    private var countdown = 60

    /**
     * newInstance ignores both arguments and returns a plain instance, so callers still have to
     * set listener themselves before any result can be reported.
     */
    companion object {
        /**
         * 创建登录弹窗实例
         * @param param1 预留参数
         * @param mineMedalJsonStr 预留参数
         */
        @JvmStatic
        fun newInstance(param1: String, mineMedalJsonStr: String) = LoginDialogFragment()
    }

    /**
     * Throws a NullPointerException if used before onCreateView has assigned binding, so every
     * view access in this class depends on that order.
     */
    private fun requireBinding(): FragmentLoginDialogBinding = binding!!

    /**
     * Called once from onCreateView. Tab order matters: position 0 is email and position 1 is
     * phone. The tab listener, the login button, the code button, sendCode and login all branch on
     * selectedTabPosition using those values.
     */
    private fun initViews() {
        requireBinding().statusBar.layoutParams.height = Config.getStatusBarHeight()
        val tabOne = requireBinding().tabLayout.newTab()
        // The cast relies on the tab view being a LinearLayout whose child at index 1 is its
        // TextView label; a different tab layout would make these casts throw.
        val emailTabView = tabOne.view as LinearLayout
        val emailTabLabel = emailTabView[1] as TextView
        emailTabLabel.includeFontPadding = false
        tabOne.setText(resources.getString(R.string.you_xiang))
        // Turning off long-click and clearing the tooltip keeps a long press from popping up the
        // tab title.
        tabOne.view.setLongClickable(false)
        tabOne.view.setTooltipText(null)
        requireBinding().tabLayout.addTab(tabOne)

        val tabTwo = requireBinding().tabLayout.newTab()
        val phoneTabView = tabTwo.view as LinearLayout
        val phoneTabLabel = phoneTabView[1] as TextView
        phoneTabLabel.includeFontPadding = false
        tabTwo.setText(resources.getString(R.string.shou_ji))
        tabTwo.view.setLongClickable(false)
        tabTwo.view.setTooltipText(null)
        requireBinding().tabLayout.addTab(tabTwo)

        //拼接读同意字符串
        val agreeContentTxt = getString(R.string.tong_yi_xie_yi)

        // The template receives the two document titles as format arguments; the spans below then
        // locate each title in the formatted result with indexOf.
        val agreeContent = String.format(
            agreeContentTxt, getString(R.string.fu_wu_xie_yi),
            getString(R.string.yin_si_zheng_ce)
        )
        //使字体部分使用不同样式
        val style = SpannableStringBuilder(agreeContent)
        //服务协议样式
        val serviceStart: Int = agreeContent.indexOf(getString(R.string.fu_wu_xie_yi))
        // The span covers the first occurrence of the service title. If the formatted text did not
        // contain it, indexOf would give -1, and setSpan rejects a negative start.
        style.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opened through childFragmentManager, so the document dialog is owned by this
                // dialog rather than by the activity.
                val fragment =
                    WebDialogFragment.newInstance(getString(R.string.fu_wu_xie_yi_biao_ti), "file:///android_asset/txt/yinnihan-user-service-cn.html")
                fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                fragment.show(childFragmentManager, "helpAlert")
            }

            // The superclass applies the default link styling first, and this override then
            // replaces its color with color_344356 and makes the text bold.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireActivity(), R.color.color_344356)
                ds.setTypeface(Typeface.DEFAULT_BOLD)
            }
        },
            serviceStart,
            serviceStart + getString(R.string.fu_wu_xie_yi).length,
            0
        )


        //隐私政策样式
        val clickableSpanPrivacy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val fragment =
                    WebDialogFragment.newInstance(getString(R.string.yin_si_zheng_ce_biao_ti), "file:///android_asset/txt/yinnihan-privacy-cn.html")
                fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                fragment.show(childFragmentManager, "helpAlert")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireActivity(), R.color.color_344356)
                ds.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }

        // Same lookup as for the service title: the first occurrence of the privacy title inside
        // agreeContent, with the same need for it to be present.
        val privacyStart: Int = agreeContent.indexOf(getString(R.string.yin_si_zheng_ce))

        style.setSpan(
            clickableSpanPrivacy,
            privacyStart,
            privacyStart + getString(R.string.yin_si_zheng_ce).length,
            0
        )


        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        requireBinding().readText.setMovementMethod(LinkMovementMethod.getInstance())
        requireBinding().readText.setText(style)
        //为了解决点击事件需要填充的颜色
        requireBinding().readText.setHighlightColor(Color.TRANSPARENT)

        // On ROMs flagged by RoomUtil.isSpecialRom the field stays plain text and the masking
        // comes from PasswordTransformationMethod; elsewhere the password input variation does the
        // masking.
        if (RoomUtil.isSpecialRom()) {
            requireBinding().password.setInputType(InputType.TYPE_CLASS_TEXT)
            requireBinding().password.setTransformationMethod(PasswordTransformationMethod.getInstance())
        } else {
            requireBinding().password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
        }

        //刷新登录ui
        refreshModeUi()

    }

    /**
     * Runs on every onResume. It pads the root by the navigation bar height when Config reports
     * the bar as visible, and by 0 otherwise, so the -10 default of bottomPadding is always
     * replaced before it is applied.
     */
    private fun applyBottomPadding() {
        if (Config.isNavigationBarVisible()) {
            bottomPadding = ScreenUtil.getNavigationBarHeight(requireActivity())
        }else {
            bottomPadding = 0
        }
        requireBinding().root.setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * Called once from onCreateView after initViews, so the tabs already exist when the tab
     * listener is added.
     */
    private fun setupListeners() {
        //切换tab
        requireBinding().tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                //先清空
                requireBinding().account.text.clear()

                requireBinding().password.text.clear()

                // Position 0 makes the account field an email input and hides the area-code views.
                // Position 1 switches to phone input and shows them, matching the "+86 " prefix
                // that sendCode and login put before a phone number.
                when (requireBinding().tabLayout.selectedTabPosition) {
                    0 -> {
                        requireBinding().account.hint = getString(R.string.shu_ru_you_xiang)
                        requireBinding().account.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                        //隐藏区号
                        requireBinding().phoneAre.visibility = View.GONE
                        requireBinding().dividerAre.visibility = View.GONE
                    }

                    1 -> {
                        requireBinding().account.hint = getString(R.string.shu_ru_shou_ji)
                        requireBinding().account.inputType = InputType.TYPE_CLASS_PHONE
                        //显示区号
                        requireBinding().phoneAre.visibility = View.VISIBLE
                        requireBinding().dividerAre.visibility = View.VISIBLE
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        //账号输入框监听
        requireBinding().account.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Every edit of the account field re-evaluates whether the login button may be
            // pressed.
            override fun afterTextChanged(editable: Editable?) {
                //更新按钮状态
                updateLoginButtonState()

            }
        })

        //密码输入框监听
        requireBinding().password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                //更新按钮状态
                updateLoginButtonState()

            }
        })

        //显示/隐藏密码
        requireBinding().showPwd.setOnClickListener { view ->
            if (requireBinding().showPwd.isChecked) {
                //显示密码
                requireBinding().password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                if (RoomUtil.isSpecialRom()) {
                    requireBinding().password.setInputType(InputType.TYPE_CLASS_TEXT)
                } else {
                    requireBinding().password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                }
            } else {
                //隐藏密码
                if (RoomUtil.isSpecialRom()) {
                    requireBinding().password.setInputType(InputType.TYPE_CLASS_TEXT)
                    requireBinding().password.setTransformationMethod(PasswordTransformationMethod.getInstance())
                } else {
                    requireBinding().password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
                }
            }
            //切换后的光标放在最后
            requireBinding().password.setSelection(requireBinding().password.text.length)
        }

        //登录按钮
        requireBinding().loginBt.setOnClickListener { view: View ->
            //判断隐私协议是否勾选
            if (requireBinding().readBt.isChecked()) {

                //判断是否为密码登录
                if (passwordMode) {
                    // Only password mode validates formats here: first the account, according to
                    // the tab, then the password. Code mode goes straight to login() with whatever
                    // was typed, relying on updateLoginButtonState to require both fields to be
                    // non-empty.
                    when (requireBinding().tabLayout.selectedTabPosition) {
                        0 -> {
                            //邮箱
                            val email = requireBinding().account.getText().trim()
                            //创建邮箱正则
                            val emailPattern =
                                "^\\w+([-+.]\\w*)*@\\w+([-.]\\w*)*\\.\\w+([-.]\\w*)*$"
                            //判断邮箱是否正确
                            val matches = Regex(emailPattern).matches(email)
                            if (matches) {
                                //邮箱正确
                                val pswd = requireBinding().password.getText().trim()
                                //数字与字母8-16位，至少存在一大写、一小写字母和一数字
                                val passwordPattern = "(?=.*?[a-z])(?=.*?[A-Z])(?=.*\\d)(\\w{8,16})"
                                //判断密码是否正确
                                val passwordMatch: Boolean = Regex(passwordPattern).matches(pswd)
                                // The whole string must fit \w{8,16} and contain a lowercase
                                // letter, an uppercase letter and a digit. "Abcdefg1" passes,
                                // "abcdefg1" fails for lack of an uppercase letter, and "Abc-efg1"
                                // fails because \w excludes the hyphen.
                                if (passwordMatch) {
                                    login()
                                } else {

                                    ToastUtil.show(getString(R.string.mi_ma_gui_ze))
                                }
                            } else {

                                ToastUtil.show(resources.getString(R.string.shu_ru_zheng_que_you_xiang))
                            }
                        }

                        1 -> {
                            //手机号
                            val phone = requireBinding().account.getText().trim()
                            //创建手机号正则
                            val phonePattern = "^\\d{11}$"
                            //判断手机号是否正确
                            val phoneMatch = Regex(phonePattern).matches(phone)
                            // Exactly 11 digits with no spaces or plus sign, for example
                            // "12345678901"; the "+86 " area code is added later, in login.
                            if (phoneMatch) {
                                val pswd = requireBinding().password.getText().trim()
                                //数字与字母8-16位，至少存在一大写、一小写字母和一数字
                                val passwordPattern = "(?=.*?[a-z])(?=.*?[A-Z])(?=.*\\d)(\\w{8,16})"

                                val passwordMatch: Boolean = Regex(passwordPattern).matches(pswd)
                                if (passwordMatch) {
                                    login()
                                } else {
                                    ToastUtil.show(getString(R.string.mi_ma_gui_ze))
                                }
                            } else {

                                ToastUtil.show(resources.getString(R.string.shu_ru_zheng_que_shou_ji))
                            }
                        }
                    }
                } else {
                    login()
                }
            } else {
                // Neither login path runs unless the agreement checkbox readBt is checked.
                ToastUtil.show(resources.getString(R.string.gou_xuan_tong_yi_zai_deng_lu))
            }
        }

        //注册按钮
        requireBinding().jumpRegister.setOnClickListener { view: View ->
            //显示注册弹窗
            val fragment =
                RegisterDialogFragment.newInstance("", "")
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            fragment.listener = object : RegisterListener {
                override fun onRegisterSuccess(page: Int) {
                    // A successful registration counts as a login. The flag is set before
                    // dismissAllowingStateLoss, so no cancel is reported afterwards.
                    listener?.let {
                        loginSucceeded = true
                        it.onLoginSuccess()
                    }
                    dismissAllowingStateLoss()
                }
            }
            // Shown as a child of this dialog; its success callback above closes this login
            // dialog.
            fragment.show(childFragmentManager, "registerAlert")
        }

        //忘记密码跳转
        requireBinding().jumpForgot.setOnClickListener { view: View ->
            //当前选择的账号类型，邮箱/手机
            val type: Int = requireBinding().tabLayout.getSelectedTabPosition()
            //跳转忘记密码页
            val fragment = ForgotPwdDialogFragment.newInstance("", type)
            // The selected tab position (0 for email, 1 for phone) is passed on as the type
            // argument.
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            fragment.show(childFragmentManager, "forgotPwdDialogFragment")
        }

        //返回按钮
        requireBinding().backMenu.setOnClickListener { view: View -> dismissAllowingStateLoss() }

        //微信登录
        requireBinding().weChatLogin.setOnClickListener { view: View ->
            val api: IWXAPI = WXAPIFactory.createWXAPI(requireActivity(), "YOUR_WECHAT_APP_ID")
            // The checks run in order: the WeChat app must be installed, then the agreement must
            // be accepted, and only then is a SendAuth request sent. The auth response is not read
            // in this class.
            if (api.isWXAppInstalled()) {
                if (requireBinding().readBt.isChecked()) {
                    val req = SendAuth.Req()
                    // snsapi_userinfo requests access to the user's profile. The state value is
                    // returned with the authorization response, so the receiving side can match it
                    // to this request.
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_login"
                    api.sendReq(req)

                } else {
                    ToastUtil.show(resources.getString(R.string.gou_xuan_tong_yi_zai_deng_lu))
                }

            } else {

                ToastUtil.show(resources.getString(R.string.no_install_wx))

            }
        }

        //切换登录方式
        requireBinding().logInType.setOnClickListener { view: View ->
            passwordMode = !passwordMode
            // Clearing the field means a typed password is never sent as a code, or a code as a
            // password, after switching modes.
            requireBinding().password.setText("")
            refreshModeUi()
        }

        //获取验证码
        requireBinding().getCodeButton.setOnClickListener { view: View ->
            when (requireBinding().tabLayout.selectedTabPosition) {
                // The account format is checked before the slider check is shown. An invalid email
                // or phone shows a toast and returns early from the click handler.
                0 -> {
                    //邮箱
                    val email = requireBinding().account.getText().trim()
                    //创建邮箱正则
                    val emailPattern = "^\\w+([-+.]\\w*)*@\\w+([-.]\\w*)*\\.\\w+([-.]\\w*)*$"
                    //判断邮箱是否正确
                    val matches = Regex(emailPattern).matches(email)
                    if (matches) {
                        //邮箱正确

                    } else {
                        ToastUtil.show(resources.getString(R.string.shu_ru_zheng_que_you_xiang))
                        return@setOnClickListener
                    }
                }

                1 -> {
                    //手机号
                    val phone = requireBinding().account.getText().trim()
                    //创建手机号正则
                    val phonePattern = "^\\d{11}$"
                    //判断手机号是否正确
                    val phoneMatch = Regex(phonePattern).matches(phone)
                    if (phoneMatch) {

                    } else {

                        ToastUtil.show(resources.getString(R.string.shu_ru_zheng_que_shou_ji))
                        return@setOnClickListener
                    }
                }
            }

            // VerifyDialogFragment delivers a token on success, and sendCode forwards that token
            // with the code request.
            val fragment = VerifyDialogFragment.newInstance()
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Normal)
            fragment.show(childFragmentManager, "slideVerifyAlert")
            // The listener is attached right after show(). Because show commits its transaction
            // asynchronously, the listener is in place before the verify dialog can be used.
            fragment.setVerifyCodeListener(object : VerifyCodeListener {
                override fun success(token: String) {
                    sendCode(token)
                    // The button stays disabled until handler has counted countdown down to 0.
                    requireBinding().getCodeButton.isEnabled = false
                    //取消定时器
                    if (countdownTimer != null) {
                        countdownTimer?.cancel()
                        countdownTimer = null
                    }
                    //取消任务
                    if (countdownTask != null) {
                        countdownTask?.cancel()
                        countdownTask = null
                    }
                    // Any earlier timer and task are cancelled just above, so a repeated success
                    // cannot start two tick streams that both decrement the shared countdown.
                    countdownTimer = Timer()
                    countdownTask = object : TimerTask() {
                        override fun run() {
                            handler.sendEmptyMessage(0)
                        }
                    }
                    // The delay is 0 and the period 1000 ms, so the first tick fires at once and
                    // shows 59S. The 60th tick, about 59 seconds later, reaches 0 and re-enables
                    // the button.
                    countdownTimer?.schedule(countdownTask, 0, 1000)
                    fragment.dismiss()
                }

                override fun close() {
                    fragment.dismiss()
                }
            })
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so messages from the Timer
     * thread and the delayed message from LoginReceiver run on that thread, where views may be
     * touched. Message 0 is a countdown tick; message 1 finishes a broadcast-driven login.
     */
    @SuppressLint("SetTextI18n")
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    countdown--
                    requireBinding().getCodeButton.text = "${countdown}S"

                    // At zero the button is re-enabled with the resend label, both timer objects
                    // are cancelled and cleared, and countdown goes back to 60 for the next
                    // request.
                    if (countdown == 0) {
                        try {
                            //更新按钮状态
                            requireBinding().getCodeButton.isEnabled = true

                            requireBinding().getCodeButton.text =
                                resources.getText(R.string.chong_xin_fa_song)
                            //取消定时器
                            if (countdownTimer != null) {
                                countdownTimer!!.cancel()
                                countdownTimer = null
                            }
                            //取消任务
                            if (countdownTask != null) {
                                countdownTask!!.cancel()
                                countdownTask = null
                            }
                            countdown = 60
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Sent by LoginReceiver 1500 ms after a "login" broadcast. It hides the progress
                // view, marks success before notifying the listener, then closes the dialog.
                // Unlike login(), this path writes nothing to MyApplication or DataStore.
                1 -> {
                    requireBinding().progress.visibility = View.GONE
                    listener?.let {
                        loginSucceeded = true
                        it.onLoginSuccess()
                    }
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Sends the code request for the current account. On tab 1 the phone goes out as "+86 " plus
     * the digits, for example "+86 12345678901". On tab 0 email is set and phone is blanked, so
     * the request carries the email and an empty phone. The token comes from the slider check.
     */
    private fun sendCode(token: String) {
        val phone = "+86 " + requireBinding().account.getText().trim()

        val request = GetCodeRequest("", phone, "LOGIN", token)
        if (requireBinding().tabLayout.getSelectedTabPosition() == 0) {
            request.email = requireBinding().account.getText().trim().toString()
            request.phone = ""
        }
        // The first block is the request and the second receives any Throwable it raises. A 200
        // code shows a toast; any other code goes to ApiCodeUtil.handleCode.
        NetService.launchRequest({
            val model = NetService.getVerifyCode(request)

            if (model.code == 200) {

                val result = model.data
                LogUtil.log("dataResult = $result")
                ToastUtil.show(getString(R.string.fa_song_cheng_gong))
            } else {
                ApiCodeUtil.handleCode(model.code, model.msg)
            }
        }, { logCodeError(it) })


    }

    /**
     * 处理登录逻辑
     */
    private fun login() {

        // In password mode the trimmed password is UTF-8 encoded and sent as Base64 without line
        // breaks, so "Abcdefg1" becomes "QWJjZGVmZzE=".
        if (passwordMode) {
            //密码去除首尾空字符
            val passwordFinal: String = requireBinding().password.text.toString().trim { it <= ' ' }
            //转为utf-8的字节数组
            val byteArray: ByteArray = passwordFinal.toByteArray(Charsets.UTF_8)
            //转为base64编码
            val password: String = Base64.encodeToString(byteArray, Base64.NO_WRAP)

            // The account is always built with the "+86 " prefix first; on the email tab the email
            // field is then set and phone is emptied.
            val phone: String = "+86 " + requireBinding().account.getText().trim()
            val request = LoginRequest("", password, phone)
            if (requireBinding().tabLayout.getSelectedTabPosition() == 0) {
                request.email = requireBinding().account.getText().trim().toString()
                request.phone = ""
            }


            NetService.launchRequest({
                val model: BaseResponse<UserResult> = NetService.login(request)

                // Only code 200 counts as success. Any other code goes to ApiCodeUtil.handleCode
                // and leaves the dialog open, and thrown errors go to logLoginError.
                if (model.code == 200) {

                    val dataResult: UserResult? = model.data
                    if (dataResult != null) {
                        val email = dataResult.userEmail
                        // A returned email containing this host string is blanked before storage,
                        // so both MyApplication and DataStore receive an empty userEmail.
                        if (email != null && email.contains("@mail-host.example")) {
                            dataResult.userEmail = ""
                        }
                    }

                    // A null data object still counts as success: every field falls back to an
                    // empty string, 0 or false, and MyApplication.userId becomes "0".
                    MyApplication.myApplication.myInformation.userToken = dataResult?.userToken ?: ""
                    MyApplication.myApplication.myInformation.userId = dataResult?.userId ?: 0
                    MyApplication.myApplication.myInformation.avatar = dataResult?.avatar ?: ""
                    MyApplication.myApplication.myInformation.nickName = dataResult?.nickName ?: ""
                    MyApplication.myApplication.myInformation.userPhone = dataResult?.userPhone ?: ""
                    MyApplication.myApplication.myInformation.userEmail = dataResult?.userEmail ?: ""
                    MyApplication.myApplication.myInformation.pwNull = dataResult?.pwNull ?: false
                    MyApplication.userId = dataResult?.userId?.toString() ?: "0"
                    //userToken|userID|avatar|nickName|userPhone|userEmail|pwNull
                    DataStoreUtil.putData("userToken", dataResult?.userToken ?: "")
                    // The same values are persisted under the keys listed above. userId is stored
                    // as a number under "userID", while MyApplication.userId keeps it as a string.
                    DataStoreUtil.putData("userID", dataResult?.userId ?: 0)
                    DataStoreUtil.putData("avatar", dataResult?.avatar ?: "")
                    DataStoreUtil.putData("nickName", dataResult?.nickName ?: "")
                    DataStoreUtil.putData("userPhone", dataResult?.userPhone ?: "")
                    DataStoreUtil.putData("userEmail", dataResult?.userEmail ?: "")
                    DataStoreUtil.putData("pwNull", dataResult?.pwNull ?: false)

                    // Storage finishes before the listener is told, and loginSucceeded is set
                    // before dismissAllowingStateLoss, so this close is not also reported as a
                    // cancel.
                    listener?.let {
                        loginSucceeded = true
                        it.onLoginSuccess()
                    }
                    dismissAllowingStateLoss()
                } else {
                    ApiCodeUtil.handleCode(model.code, model.msg)
                }
            }, { logLoginError(it) })
        } else {

            //直接为验证码，无需处理
            val code: String = requireBinding().password.getText().trim().toString()
            // In code mode the code is sent as typed, without Base64, using the same "+86 " prefix
            // and email-tab handling as the password path.
            val phone: String = "+86 " + requireBinding().account.getText().trim()
            val request = CodeLoginRequest("", code, phone)
            if (requireBinding().tabLayout.getSelectedTabPosition() == 0) {
                request.email = requireBinding().account.getText().trim().toString()
                request.phone = ""
            }


            NetService.launchRequest({
                val model: BaseResponse<UserResult> = NetService.codeLogin(request)

                // The success handling below repeats the password path exactly, so a change to the
                // stored fields or keys has to be made in both places.
                if (model.code == 200) {

                    val dataResult: UserResult? = model.data

                    if (dataResult != null) {
                        val email = dataResult.userEmail
                        if (email != null && email.contains("@mail-host.example")) {
                            dataResult.userEmail = ""
                        }
                    }

                    MyApplication.myApplication.myInformation.userToken = dataResult?.userToken ?: ""
                    MyApplication.myApplication.myInformation.userId = dataResult?.userId ?: 0
                    MyApplication.myApplication.myInformation.avatar = dataResult?.avatar ?: ""
                    MyApplication.myApplication.myInformation.nickName = dataResult?.nickName ?: ""
                    MyApplication.myApplication.myInformation.userPhone = dataResult?.userPhone ?: ""
                    MyApplication.myApplication.myInformation.userEmail = dataResult?.userEmail ?: ""
                    MyApplication.myApplication.myInformation.pwNull = dataResult?.pwNull ?: false
                    MyApplication.userId = dataResult?.userId?.toString() ?: "0"
                    //userToken|userID|avatar|nickName|userPhone|userEmail|pwNull
                    DataStoreUtil.putData("userToken", dataResult?.userToken ?: "")
                    DataStoreUtil.putData("userID", dataResult?.userId ?: 0)
                    DataStoreUtil.putData("avatar", dataResult?.avatar ?: "")
                    DataStoreUtil.putData("nickName", dataResult?.nickName ?: "")
                    DataStoreUtil.putData("userPhone", dataResult?.userPhone ?: "")
                    DataStoreUtil.putData("userEmail", dataResult?.userEmail ?: "")
                    DataStoreUtil.putData("pwNull", dataResult?.pwNull ?: false)

                    listener?.let {
                        loginSucceeded = true
                        it.onLoginSuccess()
                    }
                    dismissAllowingStateLoss()
                } else {
                    ApiCodeUtil.handleCode(model.code, model.msg)
                }
            }, { logCodeLoginError(it) })
        }
    }

    /**
     * 刷新UI
     */
    private fun refreshModeUi() {
        // Password mode shows the forgot link and the visibility toggle, hides the code button,
        // masks the field, and unchecks showPwd so the toggle matches the masked text.
        if (passwordMode) {
            //切换其他视图
            requireBinding().getCodeButton.setVisibility(View.VISIBLE)

            requireBinding().jumpForgot.setVisibility(View.VISIBLE)
            requireBinding().showPwd.setVisibility(View.VISIBLE)

            //隐藏获取验证码
            requireBinding().getCodeButton.setVisibility(View.GONE)

            requireBinding().title.text = resources.getString(R.string.zhang_hao_mi_ma_deng_lu)
            requireBinding().password.hint = resources.getString(R.string.shu_ru_mi_ma)
            requireBinding().logInType.text = resources.getString(R.string.yan_zheng_ma_deng_lu)
            requireBinding().password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            if (RoomUtil.isSpecialRom()) {
                requireBinding().password.setInputType(InputType.TYPE_CLASS_TEXT)
                requireBinding().password.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
                )
            } else {
                requireBinding().password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
            }
            requireBinding().showPwd.setChecked(false)
        } else {


            // Code mode ends with TYPE_CLASS_NUMBER, which is set last, so the emptied field takes
            // digits and shows them unmasked.
            requireBinding().password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            if (RoomUtil.isSpecialRom()) {
                requireBinding().password.setInputType(InputType.TYPE_CLASS_TEXT)
            } else {
                requireBinding().password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            }


            //切换其他视图
            requireBinding().getCodeButton.setVisibility(View.GONE)

            requireBinding().jumpForgot.setVisibility(View.GONE)
            requireBinding().showPwd.setVisibility(View.GONE)

            //显示获取验证码
            requireBinding().getCodeButton.setVisibility(View.VISIBLE)

            requireBinding().title.text = resources.getString(R.string.yan_zheng_ma_deng_lu)
            requireBinding().password.hint = resources.getString(R.string.shu_ru_yan_zheng_ma)
            requireBinding().logInType.text = resources.getString(R.string.zhang_hao_mi_ma_deng_lu)
            requireBinding().password.setText("")
            requireBinding().password.setInputType(InputType.TYPE_CLASS_NUMBER)
        }


    }

    /**
     * 更新按钮状态
     */
    private fun updateLoginButtonState() {
        // Format rules run only on click; this method checks only for empty text. In password mode
        // the account alone enables the button, while code mode needs both the account and the
        // code.
        if (passwordMode) {
            //只看是否为空，最后登录的时候再判断具体的正则
            val accountFilled = requireBinding().account.getText().trim().length > 0
            requireBinding().loginBt.isEnabled = accountFilled

        } else {
            //只看是否为空，最后登录的时候再判断具体的正则
            val passwordFilled = requireBinding().password.getText().trim().length > 0
            val accountFilled = requireBinding().account.getText().trim().length > 0
            requireBinding().loginBt.isEnabled = passwordFilled && accountFilled

        }


    }

    /**
     * The three error helpers behave the same way: ExceptionUtil.handleException gets the error
     * first, then its message is logged.
     */
    private fun logCodeError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.log("the error is ${it.message}")
    }

    private fun logLoginError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.log("the error is ${it.message}")
    }
    private fun logCodeLoginError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.log("the error is ${it.message}")
    }

    /**
     * May be called while the dialog is not attached or before inflation, hence the guard. Unlike
     * applyBottomPadding, it uses the flag passed in rather than Config, and it does not update
     * bottomPadding.
     */
    override fun onNavBarChanged(navBarVisible: Boolean) {
        super.onNavBarChanged(navBarVisible)
        //判断是否已经加载
        if (!isAdded || activity == null || binding == null) return
        if (navBarVisible) {
            requireBinding().root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
        } else {
            requireBinding().root.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Every close by code goes through here: the back menu and each success path.
     * loginSucceeded is set before that call, so a completed login is not also reported as a
     * cancel.
     */
    override fun dismissAllowingStateLoss() {
        // The cancel check runs after the dismiss has been requested. If loginSucceeded is still
        // false, for example after the back menu, the listener receives onLoginCancel.
        super.dismissAllowingStateLoss()
        // 如果登录未成功完成，通知 listener 登录取消
        if (!loginSucceeded) {
            listener?.onLoginCancel()
        }
    }

    // 返回键关闭弹窗时不经过 dismissAllowingStateLoss，同样通知 listener 登录取消
    override fun onCancel(dialog: DialogInterface) {
        // Runs when the dialog is cancelled rather than dismissed from code. The same flag check
        // keeps a completed login from being reported as a cancel.
        super.onCancel(dialog)
        if (!loginSucceeded) {
            listener?.onLoginCancel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must exist before initViews and setupListeners, since both go through
        // requireBinding; setupListeners also needs the tabs that initViews creates.
        binding = FragmentLoginDialogBinding.inflate(inflater, container, false)
        initViews()
        setupListeners()
        return requireBinding().root
    }

    /**
     * An inner class, so it can reach binding and handler. On a "login" broadcast it shows the
     * progress view and posts message 1 after 1500 ms, and handler then completes the login.
     */
    private inner class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requireBinding().progress.visibility = View.VISIBLE
            handler.sendEmptyMessageDelayed(1, 1500)
        }
    }

    private var receiver: LoginReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver = LoginReceiver()
        val filter = IntentFilter()
        filter.addAction("login")
        // Registered on the application context with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from within this app reach it. The registration lasts until onDestroy.
        MyApplication.myApplication.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate. The receiver is registered on the application
        // context, which outlives this fragment, so it must be removed here.
        MyApplication.myApplication.unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the timer and task here means no further ticks are posted to handler once the
        // view is gone.
        LogUtil.log("LoginFragment onDestroyView")
        //取消定时器
        if (countdownTimer != null) {
            countdownTimer!!.cancel()
            countdownTimer = null
        }
        //取消任务
        if (countdownTask != null) {
            countdownTask!!.cancel()
            countdownTask = null
        }
    }
    override fun onResume() {
        super.onResume()
        // Reapplied each time the dialog resumes, so the bottom padding follows the current
        // navigation bar state.
        applyBottomPadding()
    }
}
