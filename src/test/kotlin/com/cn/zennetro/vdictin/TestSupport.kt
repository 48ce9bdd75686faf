package com.cn.zennetro.vdictin

import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.vdictin.global.dialogs.LoginDialogFragment
import com.cn.zennetro.vdictin.global.models.GetCodeRequest
import com.cn.zennetro.vdictin.global.models.RegisterRequest
import com.cn.zennetro.vdictin.main.activities.MainActivity

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

import stubs.AccountServer

/** Helpers shared by the tests: the stand-in account server, the paused main looper, the screens. */
object TestSupport {
    val app: MyApplication get() = MyApplication.myApplication
    private var accountNumber = 0

    /** Starts the stand-in account server (once per JVM) and points NetService at it. */
    fun useAccountServer() {
        NetService.baseUrl = AccountServer.start()
    }

    fun newEmail() = "user${System.nanoTime() % 100000000}${++accountNumber}@example.com"

    fun newPhone() = "139" + ((System.nanoTime() / 1000 + ++accountNumber) % 100000000).toString().padStart(8, '0')

    /** Registers an account at the stand-in, as the register dialog would, with a code it sent. */
    fun registerAccount(email: String, phone: String, password: String) = runBlocking {
        NetService.getVerifyCode(GetCodeRequest(email, phone, "REGISTER", "token"))
        val encoded = Base64.encodeToString(password.toByteArray(), Base64.NO_WRAP)
        assertEquals(200, NetService.register(RegisterRequest(email, encoded, phone, AccountServer.lastCode!!)).code)
    }

    /** Idles the main looper until condition holds; HTTP answers arrive on OkHttp's threads. */
    fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            Thread.sleep(10)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    var main: ActivityController<MainActivity>? = null
        private set

    /** Starts MainActivity as the launcher does; the idle lets MyApplication's GlobalService connect. */
    fun startMain(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return main!!.get()
    }

    /** Closes the main screen with its dialogs, so that nothing of one test runs on in the next. */
    fun closeMain() {
        main?.pause()?.stop()?.destroy()
        main = null
        idle()
    }

    /** Opens the login dialog through the main screen's `mine` icon. */
    fun openLoginDialog(activity: MainActivity): LoginDialogFragment {
        activity.findViewById<View>(R.id.mine).performClick()
        return shown(activity.supportFragmentManager, "loginAlert")
    }

    /** The fragment shown under tag, once it has its view. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> shown(fragmentManager: FragmentManager, tag: String): T {
        idleUntil { fragmentManager.findFragmentByTag(tag)?.view != null }
        return fragmentManager.findFragmentByTag(tag) as T
    }

    fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

    /** Taps a get-code button and passes the slider check: the code is sent, the button counts down. */
    fun requestCode(host: Fragment, button: TextView, countdownFrom: Int) {
        button.performClick()
        slideToEnd(host)
        idleUntil { latestToast() == host.getString(R.string.fa_song_cheng_gong) }
        assertFalse(button.isEnabled)
        assertTrue(button.text.removeSuffix("S").toString().toInt() in countdownFrom - 5 until countdownFrom)
    }

    /** The user is signed in: the login dialog closed, MainActivity's listener heard it, the user is kept. */
    fun assertSignedIn(activity: MainActivity) {
        idleUntil { activity.supportFragmentManager.findFragmentByTag("loginAlert") == null }
        assertEquals(activity.getString(R.string.yi_deng_lu), latestToast())
        assertTrue(app.myInformation.userToken.isNotEmpty())
        assertEquals(app.myInformation.userToken, DataStoreUtil.getData("userToken", ""))
        assertEquals(app.myInformation.userId, DataStoreUtil.getData("userID", 0))
    }

    /** Drags the slider check that host opened all the way to its end, as a user's finger does. */
    fun slideToEnd(host: Fragment) {
        val slider = shown<Fragment>(host.childFragmentManager, "slideVerifyAlert").view<SeekBar>(R.id.slider)
        idleUntil { slider.width > 0 }
        val time = SystemClock.uptimeMillis()
        val y = slider.height / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to slider.width / 2f,
            MotionEvent.ACTION_MOVE to slider.width - 1f, MotionEvent.ACTION_UP to slider.width - 1f)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        idle()
    }
}
