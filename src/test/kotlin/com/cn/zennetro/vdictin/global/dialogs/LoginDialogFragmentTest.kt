/*
 * Drives the login dialog inside a started MainActivity under Robolectric, against AccountServer.
 * It covers password and code login, input refusals, cancel reports, the agreement pages, WeChat
 * sign-in, and the links to the register and forgot-password dialogs. Before each test, openDialog
 * sets up the server, then the activity, then a fresh dialog, in that order, and close tears the
 * activity down after the test. The helpers fill, clickLogin and the two-argument assertSignedIn
 * always act on the dialog field, so a test that opens the dialog again must assign it before
 * using them.
 */
package com.cn.zennetro.vdictin.global.dialogs

import android.text.InputType
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.TestSupport.app
import com.cn.zennetro.vdictin.TestSupport.assertSignedIn
import com.cn.zennetro.vdictin.TestSupport.closeMain
import com.cn.zennetro.vdictin.TestSupport.idle
import com.cn.zennetro.vdictin.TestSupport.idleUntil
import com.cn.zennetro.vdictin.TestSupport.latestToast
import com.cn.zennetro.vdictin.TestSupport.main
import com.cn.zennetro.vdictin.TestSupport.newEmail
import com.cn.zennetro.vdictin.TestSupport.newPhone
import com.cn.zennetro.vdictin.TestSupport.openLoginDialog
import com.cn.zennetro.vdictin.TestSupport.registerAccount
import com.cn.zennetro.vdictin.TestSupport.requestCode
import com.cn.zennetro.vdictin.TestSupport.shown
import com.cn.zennetro.vdictin.TestSupport.startMain
import com.cn.zennetro.vdictin.TestSupport.useAccountServer
import com.cn.zennetro.vdictin.TestSupport.view
import com.cn.zennetro.vdictin.interfaces.LoginListener
import com.cn.zennetro.vdictin.main.activities.MainActivity
import com.cn.zennetro.vdictin.wxapi.WXEntryActivity
import com.google.android.material.tabs.TabLayout
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import stubs.AccountServer

@RunWith(RobolectricTestRunner::class)
class LoginDialogFragmentTest {
    /**
     * Set in openDialog for each test; the fragment manager lookups and the expected toast strings
     * come from it.
     */
    private lateinit var activity: MainActivity
    /**
     * Reassigned whenever a test opens the dialog again, because fill, clickLogin and the view
     * lookups all read this field.
     */
    private lateinit var dialog: LoginDialogFragment

    /**
     * useAccountServer comes before startMain so the activity starts with it in place, and the
     * login dialog is then opened on the started activity.
     */
    @Before
    fun openDialog() {
        useAccountServer()
        activity = startMain()
        dialog = openLoginDialog(activity)
    }

    /**
     * Runs closeMain after each test, so no test inherits another's activity or dialogs.
     */
    @After
    fun close() = closeMain()

    /**
     * Types into the account and password fields and sets the agreement box; agree defaults to
     * true, so only a test of the unchecked box passes false.
     */
    private fun fill(account: String, password: String, agree: Boolean = true) {
        dialog.view<EditText>(R.id.account).setText(account)
        dialog.view<EditText>(R.id.password).setText(password)
        dialog.view<CheckBox>(R.id.readBt).isChecked = agree
    }

    /**
     * Fails first if the login button is disabled, so a test stops at the inputs that left it
     * disabled rather than at a later assertion.
     */
    private fun clickLogin() {
        val login = dialog.view<Button>(R.id.loginBt)
        assertTrue(login.isEnabled)
        login.performClick()
    }

    /**
     * Adds checks of the stored email and phone to the shared sign-in check; an empty phone means
     * none is expected, e.g. phone "" expects "" while "13800001234" expects "+86 13800001234",
     * the form registerAccount is given.
     */
    private fun assertSignedIn(email: String, phone: String) {
        assertSignedIn(activity)
        assertEquals(email, app.myInformation.userEmail)
        assertEquals("+86 $phone".takeIf { phone.isNotEmpty() } ?: "", app.myInformation.userPhone)
    }

    /**
     * One email account and one phone account get different passwords, so each login can only
     * succeed with its own pair.
     */
    @Test
    fun passwordLoginByEmailAndByPhone() {
        val email = newEmail()
        val phone = newPhone()
        registerAccount(email, "", "Abcdefg1")
        registerAccount("", "+86 $phone", "Abcdefg2")

        fill(email, "Abcdefg1")
        clickLogin()
        assertSignedIn(email, "")

        dialog = openLoginDialog(activity)
        // Tab 1 is the phone tab: selecting it must show the phoneAre view before the number is
        // typed.
        dialog.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, dialog.view<TextView>(R.id.phoneAre).visibility)
        fill(phone, "Abcdefg2")
        clickLogin()
        assertSignedIn("", phone)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val email = newEmail()
        registerAccount(email, "", "Abcdefg1")
        // The password differs from the registered one only in its last digit, so AccountServer
        // answers 10001 with "Wrong password", and the dialog must show that message as it came.
        fill(email, "Abcdefg9")
        clickLogin()
        idleUntil { latestToast() == "Wrong password" }
        // A refused login must leave the stored token empty.
        assertEquals("", app.myInformation.userToken)
    }

    @Test
    fun invalidInputShowsItsToastAndSendsNothing() {
        // Snapshot of the answered-call count; it must be unchanged at the end, so none of the
        // five refused attempts may reach the server.
        val sent = AccountServer.requests
        // An unchecked agreement box is refused even with a valid email and password.
        fill(newEmail(), "Abcdefg1", agree = false)
        clickLogin()
        assertEquals(activity.getString(R.string.gou_xuan_tong_yi_zai_deng_lu), latestToast())
        fill("user@", "Abcdefg1")
        clickLogin()
        assertEquals(activity.getString(R.string.shu_ru_zheng_que_you_xiang), latestToast())
        // "abcdefg1" differs from the accepted "Abcdefg1" only by the capital letter, so this case
        // checks the password rule alone.
        fill(newEmail(), "abcdefg1")
        clickLogin()
        assertEquals(activity.getString(R.string.mi_ma_gui_ze), latestToast())
        dialog.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Ten digits on the phone tab are refused as a phone number.
        fill("1380000000", "Abcdefg1")
        clickLogin()
        assertEquals(activity.getString(R.string.shu_ru_zheng_que_shou_ji), latestToast())
        // Going back to tab 0 must restore the email input type on the shared account field.
        dialog.view<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS,
            dialog.view<EditText>(R.id.account).inputType)
        idle()
        assertEquals(sent, AccountServer.requests)
    }

    @Test
    fun passwordLoginAnsweredInTheBackgroundStillClosesTheDialog() {
        val email = newEmail()
        registerAccount(email, "", "Abcdefg1")
        fill(email, "Abcdefg1")
        clickLogin()
        // Pausing and stopping right after the click makes the server's answer arrive after the
        // fragment manager has saved state, which the next line confirms; the dialog must still be
        // removed and the email stored.
        main!!.pause().stop()
        assertTrue(activity.supportFragmentManager.isStateSaved)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("loginAlert") == null }
        assertEquals(email, app.myInformation.userEmail)
    }

    @Test
    fun closingWithoutSigningInReportsACancel() {
        var cancels = 0
        val listener = object : LoginListener {
            override fun onLoginSuccess() {}
            override fun onLoginCancel() { cancels++ }
        }
        // The listener counts cancels only; success does nothing here.
        dialog.listener = listener
        // A back press on the dialog must report exactly one cancel once the dialog is gone.
        dialog.requireDialog().onBackPressed()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("loginAlert") == null }
        assertEquals(1, cancels)

        dialog = openLoginDialog(activity)
        // Set again on the new instance so that its cancel reaches the same counter.
        dialog.listener = listener
        dialog.view<View>(R.id.backMenu).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("loginAlert") == null }
        assertEquals(2, cancels)
    }

    @Test
    fun codeLoginWithTheSliderAndTheSentCode() {
        val email = newEmail()
        registerAccount(email, "", "Abcdefg1")
        // Clicking logInType switches to code login, as the title confirms; in that mode the
        // password field takes the verify code, so it is filled empty here.
        dialog.view<TextView>(R.id.logInType).performClick()
        assertEquals(activity.getString(R.string.yan_zheng_ma_deng_lu), dialog.view<TextView>(R.id.title).text)
        fill(email, "")
        // AccountServer only sends a code for a request carrying a token, and the slider dialog
        // must be gone once the code has been requested.
        requestCode(dialog, dialog.view(R.id.getCode), 60)
        assertNull(dialog.childFragmentManager.findFragmentByTag("slideVerifyAlert"))

        // lastCode is the six-digit code the server stored for LOGIN and this email; a match uses
        // it up, so it can sign in only once.
        dialog.view<EditText>(R.id.password).setText(AccountServer.lastCode)
        clickLogin()
        assertSignedIn(email, "")
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        // The clickable spans of the agreement text, in the order they appear.
        val spans = (dialog.view<TextView>(R.id.readText).text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val pages = listOf(
            R.string.fu_wu_xie_yi_biao_ti to "file:///android_asset/txt/yinnihan-user-service-cn.html",
            R.string.yin_si_zheng_ce_biao_ti to "file:///android_asset/txt/yinnihan-privacy-cn.html"
        )
        // zip pairs each span with its page in order and stops at the shorter list, so the size
        // check after the loop makes sure there were exactly two spans and both were tried.
        for ((span, page) in spans.zip(pages)) {
            span.onClick(dialog.view(R.id.readText))
            // Each page opens as a child dialog tagged helpAlert; its title and the URL its
            // WebView last loaded must match the pair.
            val web = shown<WebDialogFragment>(dialog.childFragmentManager, "helpAlert")
            assertEquals(activity.getString(page.first), web.view<TextView>(R.id.title).text)
            val webView = web.view<FrameLayout>(R.id.webContainer).getChildAt(0) as WebView
            assertEquals(page.second, shadowOf(webView).lastLoadedUrl)
            // The page is closed and awaited before the next span is clicked, so the next shown
            // lookup finds the new dialog.
            web.view<View>(R.id.backMenu).performClick()
            idleUntil { dialog.childFragmentManager.findFragmentByTag("helpAlert") == null }
        }
        assertEquals(2, spans.size)
    }

    @Test
    fun weChatNotInstalledShowsItsToast() {
        // With no WeChat app installed in the test environment, the button must show the
        // no_install_wx toast.
        dialog.view<View>(R.id.weChatLogin).performClick()
        assertEquals(activity.getString(R.string.no_install_wx), latestToast())
    }

    @Test
    fun weChatResponseSignsInAndClosesTheDialog() {
        // the intent that WeChat sends back: made by the SDK's own channel, as WeChat makes it
        val response = SendAuth.Resp()
        // errCode 0 is the SDK's success code.
        response.errCode = 0
        // The nanoTime suffix makes the code new on each run, so AccountServer's getOrPut creates
        // a fresh WeChat account for it.
        response.code = "wx-code-${System.nanoTime()}"
        response.state = "wechat_login"
        val args = MMessageActV2.Args()
        args.targetPkgName = app.packageName
        args.targetClassName = WXEntryActivity::class.java.name
        args.bundle = android.os.Bundle().also { response.toBundle(it) }
        args.token = "com.tencent.mm.openapi.token"
        // send starts WXEntryActivity from the app context with the response in its extras;
        // Robolectric records that start without running it, so the next line takes the intent
        // back and adds the same token under wx_token_key.
        MMessageActV2.send(app, args)
        val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        // setup takes the entry activity through create, start and resume, so it handles the
        // response as a launched activity would.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()

        // The login dialog must show its progress view while the code is handled, and the entry
        // activity must finish.
        idleUntil { dialog.view<View>(R.id.progress).visibility == View.VISIBLE }
        idleUntil { entry.isFinishing }
        // Advancing the main looper's clock by 1.5 s lets work posted with a delay run before the
        // sign-in is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        assertSignedIn(activity)
    }

    @Test
    fun registerAndForgotPasswordLinksOpenTheirDialogs() {
        // The register dialog opens as a child tagged registerAlert.
        dialog.view<View>(R.id.jumpRegister).performClick()
        shown<RegisterDialogFragment>(dialog.childFragmentManager, "registerAlert")
        // With the phone tab selected, the forgot-password dialog must open on that same tab,
        // position 1.
        dialog.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        dialog.view<View>(R.id.jumpForgot).performClick()
        val forgot = shown<ForgotPwdDialogFragment>(dialog.childFragmentManager, "forgotPwdDialogFragment")
        assertEquals(1, forgot.view<TabLayout>(R.id.tabLayout).selectedTabPosition)
    }
}
