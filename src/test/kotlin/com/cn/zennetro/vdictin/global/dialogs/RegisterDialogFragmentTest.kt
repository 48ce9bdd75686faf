/*
 * Drives the register dialog, opened from the login dialog's jumpRegister link, against
 * AccountServer. It covers registration by email and by phone with a code the server sent, and the
 * refusals the dialog shows, whether from the server or from its own input checks. openDialog sets
 * up the server and the activity, then calls openRegister, which reassigns both login and
 * register, so a test can open a fresh pair after a registration.
 */
package com.cn.zennetro.vdictin.global.dialogs

import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText

import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.TestSupport.app
import com.cn.zennetro.vdictin.TestSupport.assertSignedIn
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

import stubs.AccountServer

@RunWith(RobolectricTestRunner::class)
class RegisterDialogFragmentTest {
    private lateinit var activity: MainActivity
    /**
     * The register dialog is a child of this dialog and is looked up in its childFragmentManager.
     */
    private lateinit var login: LoginDialogFragment
    private lateinit var register: RegisterDialogFragment

    @Before
    fun openDialog() {
        useAccountServer()
        activity = startMain()
        openRegister()
    }

    @After
    fun close() = closeMain()

    private fun openRegister() {
        login = openLoginDialog(activity)
        login.view<View>(R.id.jumpRegister).performClick()
        // shown finds the register dialog among the login dialog's children by its tag,
        // registerAlert.
        register = shown(login.childFragmentManager, "registerAlert")
    }

    /**
     * code defaults to empty and agree to true, so a case passes only what it tests.
     */
    private fun fill(account: String, password: String, code: String = "", agree: Boolean = true) {
        register.view<EditText>(R.id.etAccount).setText(account)
        register.view<EditText>(R.id.etPassword).setText(password)
        register.view<EditText>(R.id.etCode).setText(code)
        register.view<CheckBox>(R.id.cbAgree).isChecked = agree
    }

    /**
     * Selects the email (0) or phone (1) tab, asks for a code, types in the code the server stored
     * for REGISTER and this account, and expects the enabled button to sign in.
     */
    private fun registerWithSentCode(tab: Int, account: String) {
        register.view<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        fill(account, "Abcdefg1")
        requestCode(register, register.view(R.id.tvGetCode), 60)
        register.view<EditText>(R.id.etCode).setText(AccountServer.lastCode)
        val button = register.view<Button>(R.id.btnRegister)
        assertTrue(button.isEnabled)
        button.performClick()
        assertSignedIn(activity)
    }

    @Test
    fun registrationByEmailAndByPhoneSignsIn() {
        val email = newEmail()
        registerWithSentCode(0, email)
        assertEquals(email, app.myInformation.userEmail)
        // The email must be held both in memory and under userEmail in DataStoreUtil.
        assertEquals(email, DataStoreUtil.getData("userEmail", ""))

        openRegister()
        val phone = newPhone()
        registerWithSentCode(1, phone)
        // A phone account comes back in the +86 form, both in memory and in DataStoreUtil.
        assertEquals("+86 $phone", app.myInformation.userPhone)
        assertEquals("+86 $phone", DataStoreUtil.getData("userPhone", ""))
    }

    @Test
    fun refusalsShowTheirToasts() {
        val email = newEmail()
        registerAccount(email, "", "Abcdefg1")
        // The server checks for an existing account before it checks the code, so the made-up code
        // 123456 still yields the "already registered" message.
        fill(email, "Abcdefg1", "123456")
        register.view<Button>(R.id.btnRegister).performClick()
        idleUntil { latestToast() == "This account is already registered" }

        // Requests answered so far; every case below must be refused before any call is made.
        val sent = AccountServer.requests
        val getCode = register.view<View>(R.id.tvGetCode)
        val button = register.view<View>(R.id.btnRegister)
        // Each Triple holds the inputs, the view to click and the expected toast string; getCode
        // cases check what a code request needs, and button cases check what registration needs.
        val checks = listOf(
            Triple(listOf("", "Abcdefg1"), getCode, R.string.shu_ru_you_xiang),
            Triple(listOf(newEmail(), ""), getCode, R.string.shu_ru_mi_ma),
            Triple(listOf("user@example", "Abcdefg1"), getCode, R.string.shu_ru_zheng_que_you_xiang),
            Triple(listOf(newEmail(), "Abcdefg1", "123456", "no"), button, R.string.gou_xuan_tong_yi_zai_zhu_ce),
            Triple(listOf("user@example", "Abcdefg1", "123456"), button, R.string.shu_ru_zheng_que_you_xiang),
            Triple(listOf(newEmail(), "Abcdefg1", ""), button, R.string.shu_ru_yan_zheng_ma),
            Triple(listOf(newEmail(), "abcdefg1", "123456"), button, R.string.mi_ma_gui_ze)
        )
        for ((input, view, toast) in checks) {
            // Any fourth input unchecks the agreement box: getOrNull(3) is null for lists of up to
            // three items, so e.g. listOf(email, pw, "123456", "no") gives agree = false.
            fill(input[0], input[1], input.getOrElse(2) { "" }, input.getOrNull(3) == null)
            view.performClick()
            assertEquals(activity.getString(toast), latestToast())
        }
        register.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Ten digits are refused as a phone number by both the code request and the register
        // button.
        fill("1390000000", "Abcdefg1")
        getCode.performClick()
        assertEquals(activity.getString(R.string.shu_ru_zheng_que_shou_ji), latestToast())
        fill("1390000000", "Abcdefg1", "123456")
        button.performClick()
        assertEquals(activity.getString(R.string.shu_ru_zheng_que_shou_ji), latestToast())
        assertEquals(sent, AccountServer.requests)
        register.view<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        // Back on tab 0, the account field must have the email input type again.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS,
            register.view<EditText>(R.id.etAccount).inputType)
    }
}
