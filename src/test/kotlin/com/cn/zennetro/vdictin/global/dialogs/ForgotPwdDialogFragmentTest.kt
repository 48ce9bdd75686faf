/*
 * Drives the forgot-password dialog that the login dialog opens as a child fragment, against the
 * account server. Before each test the main screen and login dialog open, and jumpForgot shows the
 * dialog. fill types all four fields, sendCode gets a code through the slider check, submit
 * requires btSure to be enabled, and loginToast tries a login and returns the toast it leaves. One
 * test resets a password with the code the server sent and shows that only the new password works.
 * The other checks that local validation toasts send no request and that a wrong code is refused.
 */
package com.cn.zennetro.vdictin.global.dialogs

import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText

import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.TestSupport.app
import com.cn.zennetro.vdictin.TestSupport.closeMain
import com.cn.zennetro.vdictin.TestSupport.idleUntil
import com.cn.zennetro.vdictin.TestSupport.latestToast
import com.cn.zennetro.vdictin.TestSupport.newEmail
import com.cn.zennetro.vdictin.TestSupport.newPhone
import com.cn.zennetro.vdictin.TestSupport.openLoginDialog
import com.cn.zennetro.vdictin.TestSupport.registerAccount
import com.cn.zennetro.vdictin.TestSupport.requestCode
import com.cn.zennetro.vdictin.TestSupport.shown
import com.cn.zennetro.vdictin.TestSupport.startMain
import com.cn.zennetro.vdictin.TestSupport.useAccountServer
import com.cn.zennetro.vdictin.TestSupport.view
import com.cn.zennetro.vdictin.main.activities.MainActivity
import com.google.android.material.tabs.TabLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

import stubs.AccountServer

@RunWith(RobolectricTestRunner::class)
class ForgotPwdDialogFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var login: LoginDialogFragment
    private lateinit var forgot: ForgotPwdDialogFragment

    @Before
    fun openDialog() {
        useAccountServer()
        activity = startMain()
        login = openLoginDialog(activity)
        login.view<View>(R.id.jumpForgot).performClick()
        // Looked up in the login dialog's child manager, where jumpForgot places it.
        forgot = shown(login.childFragmentManager, "forgotPwdDialogFragment")
    }

    @After
    fun close() = closeMain()

    private fun fill(account: String, code: String, newPassword: String, confirm: String = newPassword) {
        forgot.view<EditText>(R.id.etAccount).setText(account)
        forgot.view<EditText>(R.id.etCode).setText(code)
        forgot.view<EditText>(R.id.etNew).setText(newPassword)
        forgot.view<EditText>(R.id.etConfirm).setText(confirm)
    }

    private fun sendCode(account: String) {
        forgot.view<EditText>(R.id.etAccount).setText(account)
        // The countdown starts at 30; requestCode accepts a shown value from 25 to 29.
        requestCode(forgot, forgot.view(R.id.getCode), 30)
    }

    private fun submit() {
        val sure = forgot.view<Button>(R.id.btSure)
        assertTrue(sure.isEnabled)
        sure.performClick()
    }

    private fun loginToast(account: String, password: String): String? {
        // Reset so an earlier toast cannot satisfy the wait below.
        ShadowToast.reset()
        login.view<EditText>(R.id.account).setText(account)
        login.view<EditText>(R.id.password).setText(password)
        login.view<CheckBox>(R.id.readBt).isChecked = true
        login.view<Button>(R.id.loginBt).performClick()
        // Stops on a wrong-password toast, or once the login dialog is closing after a success.
        idleUntil { latestToast() == "Wrong password" || login.isRemoving || !login.isAdded }
        return latestToast()
    }

    @Test
    fun resetWithTheSentCodeChangesThePassword() {
        val email = newEmail()
        registerAccount(email, "", "Abcdefg1")
        sendCode(email)
        fill(email, AccountServer.lastCode!!, "Newpass12")
        submit()
        // The dialog closing marks the reset as finished.
        idleUntil { login.childFragmentManager.findFragmentByTag("forgotPwdDialogFragment") == null }

        // The old password must now fail.
        assertEquals("Wrong password", loginToast(email, "Abcdefg1"))
        assertEquals(activity.getString(R.string.yi_deng_lu), loginToast(email, "Newpass12"))
        assertEquals(email, app.myInformation.userEmail)
    }

    @Test
    fun refusalsShowTheirToasts() {
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS,
            forgot.view<EditText>(R.id.etAccount).inputType)
        val phone = newPhone()
        registerAccount("", "+86 $phone", "Abcdefg1")
        // Snapshot of the server's request record; the local refusals below must leave it
        // unchanged.
        val sent = AccountServer.requests
        fill(newEmail(), "123456", "Newpass12", "Newpass13")
        submit()
        // A differing confirmation is refused with the mismatch toast.
        assertEquals(activity.getString(R.string.mi_ma_bu_yi_zhi), latestToast())
        fill(newEmail(), "123456", "newpass12")
        submit()
        // The same as the accepted Newpass12 except for the capital letter, and refused by the
        // password rule.
        assertEquals(activity.getString(R.string.mi_ma_gui_ze), latestToast())
        forgot.view<EditText>(R.id.etAccount).setText("user.example.com")
        forgot.view<View>(R.id.getCode).performClick()
        assertEquals(activity.getString(R.string.shu_ru_zheng_que_you_xiang), latestToast())
        forgot.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Ten digits, one fewer than the numbers newPhone makes, are refused as a phone number.
        forgot.view<EditText>(R.id.etAccount).setText("1390000000")
        forgot.view<View>(R.id.getCode).performClick()
        assertEquals(activity.getString(R.string.shu_ru_zheng_que_shou_ji), latestToast())
        assertEquals(sent, AccountServer.requests)

        sendCode(phone)
        // Picks a code different from the one just sent, so the server must refuse it.
        fill(phone, "000000".takeIf { it != AccountServer.lastCode } ?: "111111", "Newpass12")
        submit()
        idleUntil { latestToast() == "Wrong verification code" }
    }
}
