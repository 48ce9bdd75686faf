/*
 * Runs a sign-up dialog where the user picks email or phone on a tab strip, enters an account, a
 * password and a verification code, and submits them to the server. Getting a code goes through a
 * separate verify dialog, and the token it returns is passed into the code request. A one-second
 * Timer then drives a 60-step countdown on the get-code button through the main-looper Handler. A
 * successful register response is copied into the application's in-memory user record and into
 * DataStoreUtil, then the listener is told and the dialog closes. A "login" broadcast received
 * while the fragment is alive also ends the dialog, after a 1.5 second loading display.
 */
package com.cn.zennetro.vdictin.global.dialogs

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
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
import com.cn.zennetro.vdictin.databinding.FragmentRegisterDialogBinding
import com.cn.zennetro.vdictin.global.models.GetCodeRequest
import com.cn.zennetro.vdictin.global.models.RegisterRequest
import com.cn.zennetro.vdictin.global.models.UserResult
import com.cn.zennetro.vdictin.interfaces.RegisterListener
import com.cn.zennetro.vdictin.interfaces.VerifyCodeListener
import com.google.android.material.tabs.TabLayout

import java.nio.charset.StandardCharsets
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

class RegisterDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView. The binding getter below dereferences it with !!, so any access before
     * the view is inflated throws.
     */
    private var _binding: FragmentRegisterDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives for the whole
     * fragment lifetime, not just the view's.
     */
    private var receiver : LoginReceiver? = null

    /**
     * Overwritten by updateBottomPadding on every onResume, so this starting value only holds
     * before the first resume.
     */
    private var bottomPadding = -10
    /**
     * Gets onRegisterSuccess(1) both after a successful register call and after a "login"
     * broadcast.
     */
    var listener: RegisterListener? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Seconds left on the get-code button. The handler decrements before displaying, so the first
     * tick shows "59S". The 60th tick reaches 0, re-enables the button and resets this to 60.
     */
    private var countdown = 60
    /**
     * Bound to the looper of the thread that constructs the fragment, and the !! requires one. The
     * TimerTask runs on the Timer's own thread and only posts message 0 here, so all view changes
     * happen on this looper.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {//倒计时通知
                    countdown--
                    binding.tvGetCode.text = "$countdown" + "S"
                    // Cancels and nulls both the timer and its task, so the next verify success
                    // starts from a fresh Timer.
                    if (countdown == 0) {
                        try {
                            binding.tvGetCode.isEnabled = true
                            binding.tvGetCode.text = resources.getText(R.string.chong_xin_fa_song)
                            timer?.cancel()
                            timer = null
                            timerTask?.cancel()
                            timerTask = null
                            countdown = 60
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Delayed end of the "login" broadcast path. dismissAllowingStateLoss lets the
                // close go through even if the fragment's state was already saved.
                1 -> {
                    binding.loadingLayout.visibility = View.GONE
                    listener?.onRegisterSuccess(1)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Can be called when no view exists, so it checks isAdded, the activity and _binding before
     * touching binding. With the bar shown, the root gets the bar's height as bottom padding;
     * otherwise it gets none.
     */
    override fun onNavBarChanged(navBarVisible: Boolean) {
        super.onNavBarChanged(navBarVisible)
        if (isAdded && activity != null && _binding != null) {
            if (navBarVisible) {
                binding.root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
            } else {
                binding.root.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver = LoginReceiver()
        val filter = IntentFilter()
        filter.addAction("login")
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching the receiver;
        // only the "login" action is matched.
        MyApplication.myApplication.registerReceiver(receiver, filter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterDialogBinding.inflate(inflater, container, false)

        // initViews adds the tabs before setListener attaches the tab listener, so the automatic
        // selection of the first tab does not run the field-clearing code in onTabSelected.
        initViews()
        setListener()

        return binding.root
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        MyApplication.myApplication.unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown when the view goes away, since message 0 writes to binding.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    override fun onResume() {
        super.onResume()
        updateBottomPadding()
    }

    /**
     * Reads Config's flag rather than the onNavBarChanged argument, so the padding is re-synced
     * each time the dialog resumes.
     */
    private fun updateBottomPadding() {
        bottomPadding = if (Config.isNavigationBarVisible()) {
            ScreenUtil.getNavigationBarHeight(requireActivity())
        } else {
            0
        }
        binding.root.setPadding(0, 0, 0, bottomPadding)
    }

    private fun setListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Clearing all three fields also fires the text watchers, which turn the register
                // button off until every field is filled again.
                binding.etAccount.text.clear()
                binding.etPassword.text.clear()
                binding.etCode.text.clear()
                when (binding.tabLayout.selectedTabPosition) {
                    // Tab 0 is email and tab 1 is phone; onGetCodeClicked, onRegisterClicked,
                    // getCode and register check the same indices.
                    0 -> {
                        binding.etAccount.hint = getString(R.string.shu_ru_you_xiang)
                        binding.etAccount.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                        binding.tvAreaCode.visibility = View.GONE
                        binding.areaCodeDivider.visibility = View.GONE
                    }
                    1 -> {
                        binding.etAccount.hint = getString(R.string.shu_ru_shou_ji)
                        binding.etAccount.inputType = InputType.TYPE_CLASS_PHONE
                        binding.tvAreaCode.visibility = View.VISIBLE
                        binding.areaCodeDivider.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // All three watchers call updateSubmitEnabled, so the button state follows whichever field
        // changed.
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })

        binding.cbShowPassword.setOnClickListener { togglePasswordVisibility(it) }
        binding.tvGetCode.setOnClickListener { onGetCodeClicked(it) }
        binding.btnRegister.setOnClickListener { onRegisterClicked(it) }
        binding.ivClose.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * Checked shows the password as plain text and unchecked masks it. When
     * RoomUtil.isSpecialRom() is true, the field stays TYPE_CLASS_TEXT and masking comes from
     * PasswordTransformationMethod instead of the password variation.
     */
    private fun togglePasswordVisibility(view: View) {
        if (binding.cbShowPassword.isChecked) {
            binding.etPassword.inputType =
                (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT)
            if (RoomUtil.isSpecialRom()) {
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                binding.etPassword.inputType =
                    (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT)
            }
        } else {
            if (RoomUtil.isSpecialRom()) {
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.etPassword.inputType =
                    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            }
        }
        // Changing inputType can move the cursor, so it is put back at the end of the text.
        binding.etPassword.setSelection(binding.etPassword.text!!.length)
    }

    /**
     * Checks run in this order, and the first failure shows a toast and returns: account
     * non-empty, password non-empty, then account format for the selected tab. Only after all pass
     * is the verify dialog opened.
     */
    private fun onGetCodeClicked(view: View) {
        val accountText = binding.etAccount.text!!.trim()
        if (accountText.length == 0) {
            if (binding.tabLayout.selectedTabPosition == 1) {
                // 电话
                ToastUtil.show(resources.getString(R.string.shu_ru_shou_ji))
            } else {
                // 电子邮件
                ToastUtil.show(resources.getString(R.string.shu_ru_you_xiang))
            }
            return
        }

        val pwText = binding.etPassword.text!!.trim()
        if (pwText.length == 0) {
            ToastUtil.show(resources.getString(R.string.shu_ru_mi_ma))
            return
        }

        if (binding.tabLayout.selectedTabPosition == 1) {
            // 电话
            val pattern = Pattern.compile("^\\d{11}$")
            val matcher = pattern.matcher(binding.etAccount.text!!.trim())
            if (!matcher.matches()) {
                ToastUtil.show(resources.getString(R.string.shu_ru_zheng_que_shou_ji))
                return
            }
        } else {
            // 电子邮件
            val pattern = Pattern.compile("^\\w+([-+.]\\w*)*@\\w+([-.]\\w*)*\\.\\w+([-.]\\w*)*$")
            val matcher = pattern.matcher(binding.etAccount.text!!.trim())
            if (!matcher.matches()) {
                ToastUtil.show(resources.getString(R.string.shu_ru_zheng_que_you_xiang))
                return
            }
        }

        // A code is only requested after this verify dialog reports success, and its token is
        // passed on to getCode.
        val fragment = VerifyDialogFragment.newInstance()
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Normal)
        fragment.show(childFragmentManager, "slideVerifyAlert")
        // Set after show(). The callbacks run only once the user acts in the verify dialog, which
        // is then dismissed from either callback.
        fragment.setVerifyCodeListener(object : VerifyCodeListener {
            override fun success(token: String) {
                getCode(token)
                binding.tvGetCode.isEnabled = false
                // Any earlier countdown is cancelled first, so only one Timer ticks at a time.
                timer?.cancel()
                timer = null
                timerTask?.cancel()
                timerTask = null
                timer = Timer()
                timerTask = object : TimerTask() {
                    override fun run() {
                        handler.sendEmptyMessage(0)
                    }
                }
                // No initial delay, so the first tick comes at once and the button shows "59S"
                // right away, then updates every 1000 ms.
                timer?.schedule(timerTask, 0, 1000)
                fragment.dismiss()
            }

            override fun close() {
                fragment.dismiss()
            }
        })
    }

    /**
     * Checks run in this order: agreement box, account format for the tab, non-empty code, then
     * the password rule. Each failure shows a toast and returns before register() is reached.
     */
    private fun onRegisterClicked(view: View) {
        if (!binding.cbAgree.isChecked) {
            ToastUtil.show(resources.getString(R.string.gou_xuan_tong_yi_zai_zhu_ce))
            return
        }

        if (binding.tabLayout.selectedTabPosition == 1) {
            // 电话
            val pattern = Pattern.compile("^\\d{11}$")
            val matcher = pattern.matcher(binding.etAccount.text!!.trim())
            if (!matcher.matches()) {
                ToastUtil.show(resources.getString(R.string.shu_ru_zheng_que_shou_ji))
                return
            }
        } else {
            // 电子邮件
            val pattern = Pattern.compile("^\\w+([-+.]\\w*)*@\\w+([-.]\\w*)*\\.\\w+([-.]\\w*)*$")
            val matcher = pattern.matcher(binding.etAccount.text!!.trim())
            if (!matcher.matches()) {
                ToastUtil.show(resources.getString(R.string.shu_ru_zheng_que_you_xiang))
                return
            }
        }

        if (binding.etCode.text!!.trim().length == 0) {
            ToastUtil.show(resources.getString(R.string.shu_ru_yan_zheng_ma))
            return
        }

        // matches() needs the whole trimmed text to be 8 to 16 word characters, with at least one
        // lower-case letter, one upper-case letter and one digit. "Abc12345" passes; "abc12345"
        // fails for lack of an upper-case letter, and 17 characters fail on length. "_" counts as
        // a word character, but other symbols do not.
        val pattern = Pattern.compile("(?=.*?[a-z])(?=.*?[A-Z])(?=.*\\d)(\\w{8,16})")
        val matcher = pattern.matcher(binding.etPassword.text!!.trim())
        if (!matcher.matches()) {
            ToastUtil.show(getString(R.string.mi_ma_gui_ze))
            return
        }

        register()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Enabled only when account, code and password each hold something besides surrounding
     * whitespace. A code field holding only "  " keeps the button disabled.
     */
    private fun updateSubmitEnabled() {
        val enabled = (
                binding.etAccount.text!!.trim().length > 0 &&
                        binding.etCode.text!!.trim().length > 0 &&
                        binding.etPassword.text!!.trim().length > 0
                )
        binding.btnRegister.isEnabled = enabled
    }

    private fun getCode(token: String) {
        // The request starts as a phone request with "+86 " in front of the trimmed account, e.g.
        // "+86 13800000000". On tab 0 the email is set to the trimmed account and phone is
        // blanked. The purpose is "REGISTER", and the verify dialog's token is the last argument.
        val phone = "+86 " + binding.etAccount.text!!.trim()

        val getCodeRequest = GetCodeRequest(
            "",
            phone,
            "REGISTER",
            token
        )

        if (binding.tabLayout.selectedTabPosition == 0) {
            getCodeRequest.email = binding.etAccount.text!!.trim().toString()
            getCodeRequest.phone = ""
        }

        // On code 200 it shows the sent toast; any other code goes with its message to
        // ApiCodeUtil.handleCode. The second block hands a Throwable to handleCodeError.
        NetService.launchRequest(
            {
                val data: BaseResponse<Boolean?> = NetService.getVerifyCode(getCodeRequest)
                if (data.code == 200) {
                    val dataResult = data.data
                    LogUtil.log("dataResult = $dataResult")
                    ToastUtil.show(getString(R.string.fa_song_cheng_gong))
                } else {
                    ApiCodeUtil.handleCode(data.code, data.msg)
                }
            },
            {
                handleCodeError(it)
            })
    }

    private fun initViews() {
        // The top spacer takes the status bar height so the content starts below it.
        binding.topSpace.layoutParams.height = Config.getStatusBarHeight()

        val mailLoginTab: TabLayout.Tab = binding.tabLayout.newTab()
        // The label is read as child 1 of the tab's LinearLayout so its font padding can be
        // removed; the cast relies on that child being a TextView.
        val mailTabView = mailLoginTab.view as LinearLayout
        val mailTabLabel = mailTabView[1] as TextView
        mailTabLabel.includeFontPadding = false
        mailLoginTab.text = resources.getString(R.string.you_xiang)
        mailLoginTab.view.isLongClickable = false //避免长按弹出提示
        mailLoginTab.view.tooltipText = null
        binding.tabLayout.addTab(mailLoginTab)

        val phoneLoginTab: TabLayout.Tab = binding.tabLayout.newTab()
        val phoneTabView = phoneLoginTab.view as LinearLayout
        val phoneTabLabel = phoneTabView[1] as TextView
        phoneTabLabel.includeFontPadding = false
        phoneLoginTab.text = resources.getString(R.string.shou_ji)
        phoneLoginTab.view.isLongClickable = false //避免长按弹出提示
        phoneLoginTab.view.tooltipText = null
        binding.tabLayout.addTab(phoneLoginTab)

        // Both link words are inserted into one format string, then found in the result with
        // indexOf to place the spans. Each span covers the first occurrence of its word, so both
        // words must appear in the formatted text.
        val tips =
            String.format(getString(R.string.tong_yi_xie_yi), getString(R.string.fu_wu_xie_yi), getString(R.string.yin_si_zheng_ce))

        val spannableString = SpannableStringBuilder(tips)
        val serviceSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title = getString(R.string.fu_wu_xie_yi_biao_ti)
                val fragment = WebDialogFragment.newInstance(
                    title,
                    "file:///android_asset/txt/yinnihan-user-service-cn.html"
                )
                fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                fragment.show(childFragmentManager, "helpAlert")
            }

            // super applies the default link styling first, then the colour is replaced with
            // color_344356 and the type set to bold.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                val color = ContextCompat.getColor(requireActivity(), R.color.color_344356)
                ds.color = color
                // 设置加粗
                ds.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
        spannableString.setSpan(serviceSpan, tips.indexOf(getString(R.string.fu_wu_xie_yi)), tips.indexOf(getString(
            R.string.fu_wu_xie_yi)) + getString(R.string.fu_wu_xie_yi).length, 0)

        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title = getString(R.string.yin_si_zheng_ce_biao_ti)
                val fragment = WebDialogFragment.newInstance(
                    title,
                    "file:///android_asset/txt/yinnihan-privacy-cn.html"
                )
                fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                fragment.show(childFragmentManager, "helpAlert")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                val color = ContextCompat.getColor(requireActivity(), R.color.color_344356)
                ds.color = color
                // 设置加粗
                ds.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
        spannableString.setSpan(privacySpan, tips.indexOf(getString(R.string.yin_si_zheng_ce)), tips.indexOf(getString(
            R.string.yin_si_zheng_ce)) + getString(R.string.yin_si_zheng_ce).length, 0)

        // LinkMovementMethod is what lets taps reach the ClickableSpans. The transparent highlight
        // stops the tapped text from being tinted.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = spannableString
        binding.tvAgreement.highlightColor = Color.TRANSPARENT

        // Sets the initial masked state with the same two branches as the unchecked path of
        // togglePasswordVisibility.
        if (RoomUtil.isSpecialRom()) {
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    private fun register() {
        val pw = binding.etPassword.getText().toString()

        // 去掉首尾不大于空格的字符
        // Strips characters at or below ' ' from both ends before encoding. For example,
        // " Abc12345\n" becomes "Abc12345", and an all-blank input becomes "".
        val trimmedPassword = pw.trim { it <= ' ' }
        // The UTF-8 bytes are Base64-encoded with NO_WRAP, so no line breaks are added. For
        // example, "Abc12345" becomes "QWJjMTIzNDU=".
        val passwordBytes = trimmedPassword.toByteArray(StandardCharsets.UTF_8)
        val password = Base64.encodeToString(passwordBytes, Base64.NO_WRAP)
        // Same account handling as getCode: a "+86 " phone by default, swapped for the email with
        // phone blanked on tab 0. The trimmed code is the last field.
        val phone = "+86 " + binding.etAccount.text!!.trim()

        val registerRequest = RegisterRequest(
            "",
            password,
            phone,
            binding.etCode.text!!.trim().toString()
        )

        if (binding.tabLayout.selectedTabPosition == 0) {
            registerRequest.email = binding.etAccount.text!!.trim().toString()
            registerRequest.phone = ""
        }

        NetService.launchRequest(
            {
                val data: BaseResponse<UserResult?> = NetService.register(registerRequest)
                // Code 200 saves the user. Code 10012 shows the server's message as is, and every
                // other code goes to ApiCodeUtil.handleCode.
                if (data.code == 200) {
                    val dataResult = data.data
                    ToastUtil.show(getString(R.string.zhu_ce_cheng_gong))

                    // An email containing "@placeholder.example" is blanked before saving, so both
                    // stores below get "" for it.
                    if (dataResult != null) {
                        val email = dataResult.userEmail
                        if (email != null && email.contains("@placeholder.example")) {
                            dataResult.userEmail = ""
                        }
                    }

                    //保存登录数据
                    MyApplication.myApplication.myInformation.userToken = dataResult?.userToken ?: ""
                    // Each field falls back to "", 0 or false when the response carries no data,
                    // so a null body still writes a full set of values.
                    MyApplication.myApplication.myInformation.userId = dataResult?.userId ?: 0
                    MyApplication.myApplication.myInformation.avatar = dataResult?.avatar ?: ""
                    MyApplication.myApplication.myInformation.nickName = dataResult?.nickName ?: ""
                    MyApplication.myApplication.myInformation.userPhone = dataResult?.userPhone ?: ""
                    MyApplication.myApplication.myInformation.userEmail = dataResult?.userEmail ?: ""
                    MyApplication.myApplication.myInformation.pwNull = dataResult?.pwNull ?: false
                    MyApplication.userId = (dataResult?.userId ?: 0).toString()

                    //保存登录数据
                    DataStoreUtil.putData("userToken", dataResult?.userToken ?: "")
                    // The same values go to DataStoreUtil under these keys; the user id key is
                    // spelled "userID".
                    DataStoreUtil.putData("userID", dataResult?.userId ?: 0)
                    DataStoreUtil.putData("avatar", dataResult?.avatar ?: "")
                    DataStoreUtil.putData("nickName", dataResult?.nickName ?: "")
                    DataStoreUtil.putData("userPhone", dataResult?.userPhone ?: "")
                    DataStoreUtil.putData("userEmail", dataResult?.userEmail ?: "")
                    DataStoreUtil.putData("pwNull", dataResult?.pwNull ?: false)

                    // Reports success to the listener with 1, the same value the login-broadcast
                    // path in the handler sends.
                    listener?.onRegisterSuccess(1)
                    dismissAllowingStateLoss()
                } else if (data.code == 10012) {
                    ToastUtil.show(data.msg)
                } else {
                    ApiCodeUtil.handleCode(data.code, data.msg)
                }
            },
            {
                handleRegisterError(it)
            })
    }

    /**
     * Both error handlers pass the Throwable to ExceptionUtil and log its message.
     */
    private fun handleRegisterError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.log("the error is " + it.message)
    }

    private fun handleCodeError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.log("the error is " + it.message)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, mineMedalJsonStr: String): RegisterDialogFragment {
            return RegisterDialogFragment()
        }
    }

    /**
     * Declared inner so it can reach binding and handler. On any "login" broadcast it shows the
     * loading overlay and posts message 1 after 1500 ms, which reports success and closes the
     * dialog.
     */
    inner class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.loadingLayout.visibility = View.VISIBLE
            handler.sendEmptyMessageDelayed(1, 1500)
        }
    }
}
