package com.cn.zennetro.vdictin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.cn.zennetro.common.net.NetService

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

import java.io.File

/**
 * The app's start under Robolectric, its host here (not a test: run it with the README's start
 * command). It starts the stand-in account server, launches MainActivity from the real manifest,
 * opens the login dialog through `mine`, prints the texts on screen and saves screenshots in
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is EditText && view.text.isEmpty() -> listOfNotNull(view.hint?.let { "[$it]" })
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }

    private fun show(name: String, screen: View) {
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (${file.path})")
        texts(screen).forEach { println("   $it") }
    }

    @Test
    fun start() {
        TestSupport.useAccountServer()
        println("account server (stand-in) at ${NetService.baseUrl}")
        val activity = TestSupport.startMain()
        show("1-main", activity.window.decorView)
        val login = TestSupport.openLoginDialog(activity)
        show("2-login", login.requireDialog().window!!.decorView)
    }
}
