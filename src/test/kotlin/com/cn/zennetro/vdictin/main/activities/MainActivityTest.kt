/*
 * Checks MainActivity as a whole: the first screen and the login dialog it opens, that each view
 * binding inflates its layout, and how window insets reach Config, the status bar view and the
 * pages over the main screen. Two probe subclasses record, in order, each value the base classes
 * pass to their overridable hooks, so a test can assert the exact sequence. dispatchInsets feeds
 * chosen bar heights in at the touch view.
 */
package com.cn.zennetro.vdictin.main.activities

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.TestSupport.app
import com.cn.zennetro.vdictin.TestSupport.closeMain
import com.cn.zennetro.vdictin.TestSupport.idle
import com.cn.zennetro.vdictin.TestSupport.idleUntil
import com.cn.zennetro.vdictin.TestSupport.openLoginDialog
import com.cn.zennetro.vdictin.TestSupport.startMain
import com.cn.zennetro.vdictin.TestSupport.view
import com.cn.zennetro.vdictin.base.BaseDialogFragment
import com.cn.zennetro.vdictin.base.BaseFragment
import com.cn.zennetro.vdictin.databinding.FragmentChooseSuggestionTypeDialogBinding
import com.cn.zennetro.vdictin.databinding.FragmentCollectionsBinding
import com.cn.zennetro.vdictin.databinding.FragmentDetailBinding
import com.cn.zennetro.vdictin.databinding.FragmentDialogClearAccountBinding
import com.cn.zennetro.vdictin.databinding.FragmentDialogForgotPwdBinding
import com.cn.zennetro.vdictin.databinding.FragmentFirstDialogBinding
import com.cn.zennetro.vdictin.databinding.FragmentLoginDialogBinding
import com.cn.zennetro.vdictin.databinding.FragmentMainBinding
import com.cn.zennetro.vdictin.databinding.FragmentRegisterDialogBinding
import com.cn.zennetro.vdictin.databinding.FragmentSearchBinding
import com.cn.zennetro.vdictin.databinding.FragmentSetAccountBinding
import com.cn.zennetro.vdictin.databinding.FragmentSetUserNameBinding
import com.cn.zennetro.vdictin.databinding.FragmentSettingBinding
import com.cn.zennetro.vdictin.databinding.ItemCollectionBinding

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Records what BaseDialogFragment hands on to its subclasses. */
class ProbeDialogFragment : BaseDialogFragment() {
    /**
     * One entry per onNavBarChanged call, in call order.
     */
    val navBarChanges = mutableListOf<Boolean>()

    override fun onNavBarChanged(navBarVisible: Boolean) {
        navBarChanges.add(navBarVisible)
    }
}

/** Records what BaseFragment hands on to its subclasses. */
class ProbeFragment : BaseFragment() {
    /**
     * One entry per changeNavBar call, in call order.
     */
    val navBarChanges = mutableListOf<Boolean>()
    /**
     * One entry per handleFinishCurrentPage call, in call order.
     */
    val finishCurrentPage = mutableListOf<Boolean>()

    override fun changeNavBar(navBarVisible: Boolean) {
        navBarChanges.add(navBarVisible)
    }

    override fun handleFinishCurrentPage(finishCurrentPage: Boolean) {
        this.finishCurrentPage.add(finishCurrentPage)
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun close() = closeMain()

    /**
     * Builds insets with the status bar at the top and the navigation bar at the bottom,
     * dispatches them from the touch view and lets the looper run; e.g. (24, 0) means a 24 px
     * status bar and no navigation bar.
     */
    private fun dispatchInsets(activity: MainActivity, statusBar: Int, navigationBar: Int) {
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, statusBar, 0, 0))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, navigationBar))
            .build()
        ViewCompat.dispatchApplyWindowInsets(activity.findViewById(R.id.touch), insets)
        idle()
    }

    @Test
    fun startShowsTheMainScreenAndMineOpensTheLoginDialog() {
        val activity = startMain()
        assertEquals(activity.getString(R.string.mei_ri_yi_ci), activity.findViewById<TextView>(R.id.tvDayWord).text)
        val dialog = openLoginDialog(activity)
        // The dialog opened from the main screen carries a listener and starts in account-password
        // mode, as its title shows.
        assertNotNull(dialog.listener)
        assertEquals(activity.getString(R.string.zhang_hao_mi_ma_deng_lu), dialog.view<TextView>(R.id.title).text)
        dialog.view<View>(R.id.backMenu).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("loginAlert") == null }
        // ifEmpty turns an empty token into null, so this passes only when closing the dialog left
        // no token.
        assertNull(app.myInformation.userToken.ifEmpty { null })
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        // Each binding inflates without a parent; an inflate that throws, e.g. on a broken layout,
        // fails the test.
        val inflater = LayoutInflater.from(startMain())
        val bindings = listOf<(LayoutInflater) -> ViewBinding>(
            FragmentMainBinding::inflate, FragmentSearchBinding::inflate, FragmentDetailBinding::inflate,
            FragmentCollectionsBinding::inflate, FragmentSettingBinding::inflate, FragmentSetAccountBinding::inflate,
            FragmentSetUserNameBinding::inflate, FragmentDialogClearAccountBinding::inflate,
            FragmentFirstDialogBinding::inflate, FragmentChooseSuggestionTypeDialogBinding::inflate,
            FragmentLoginDialogBinding::inflate, FragmentDialogForgotPwdBinding::inflate,
            FragmentRegisterDialogBinding::inflate, ItemCollectionBinding::inflate
        )
        for (inflate in bindings) {
            assertNotNull(inflate(inflater).root)
        }
    }

    @Test
    fun navigationBarChangesReachTheDialogsAndFragmentsOverTheMainScreen() {
        val activity = startMain()
        // A 24 px status bar with no navigation bar: both Config and the statusBar view's height
        // must take 24.
        dispatchInsets(activity, 24, 0)
        assertEquals(24, Config.getStatusBarHeight())
        assertEquals(24, activity.findViewById<View>(R.id.statusBar).layoutParams.height)

        val fragment = ProbeFragment()
        // Adding with only a tag attaches the probe page without a view container, and commitNow
        // attaches it before the dialog is shown.
        activity.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        val probe = ProbeDialogFragment()
        probe.show(activity.supportFragmentManager, "probe")
        idle()
        // While the dialog is shown, a 48 px navigation bar reaches only the dialog: it records
        // true, and the page under it records nothing.
        dispatchInsets(activity, 24, 48)
        assertEquals(true, Config.isNavigationBarVisible())
        assertEquals(listOf(true), probe.navBarChanges)
        assertEquals(emptyList<Boolean>(), fragment.navBarChanges)

        // the dialog that closes hands the changes back to the page under it
        probe.dismiss()
        idle()
        // After dismiss, the next change (navigation bar back to 0) reaches the page as false, and
        // the closed dialog gets no further entry.
        dispatchInsets(activity, 24, 0)
        assertEquals(listOf(false), fragment.navBarChanges)
        assertEquals(listOf(true), probe.navBarChanges)

        // A login broadcast limited to the app's package, with finishCurrentPage true, must reach
        // the page's handleFinishCurrentPage once.
        app.sendBroadcast(Intent("login").setPackage(app.packageName).putExtra("finishCurrentPage", true))
        idle()
        assertEquals(listOf(true), fragment.finishCurrentPage)
    }
}
