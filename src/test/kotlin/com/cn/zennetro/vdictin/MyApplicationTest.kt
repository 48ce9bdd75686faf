/*
 * Checks what MyApplication does at start under Robolectric. It covers the header JSON, fonts, the
 * service binding and restoring a stored user. It also covers the language chosen from the CHANNEL
 * meta-data or a stored languageMode, the dictionary import guarded by dbFinish, the day words and
 * the Coil image loader. restart imitates a new process by waiting for the import and then calling
 * onCreate again. screenLanguage reopens MainActivity to read the language it shows. Each test
 * closes the main screen afterwards.
 */
package com.cn.zennetro.vdictin

import android.content.Context
import android.widget.TextView

import coil.Coil
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transition.CrossfadeTransition

import com.cn.zennetro.common.db.content.MyDatabase
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.StorePathUtil
import com.cn.zennetro.vdictin.TestSupport.app
import com.cn.zennetro.vdictin.TestSupport.closeMain
import com.cn.zennetro.vdictin.TestSupport.idleUntil
import com.cn.zennetro.vdictin.TestSupport.startMain
import com.google.gson.JsonParser

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

import java.io.File
import java.util.Base64
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    @After
    fun close() = closeMain()

    /**
     * Reads dbFinish, with false when it was never written.
     */
    private fun imported() = DataStoreUtil.getData("dbFinish", false) as Boolean

    /** Starts the app again, as a new process would, once the running dictionary import is done. */
    private fun restart() {
        // Waiting for dbFinish keeps the restart from overlapping an import still in progress.
        idleUntil { imported() }
        app.onCreate()
    }

    private fun setChannel(channel: String) {
        // Edits the installed package's meta-data in place, so later reads of CHANNEL see the new
        // value.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", channel)
    }

    private fun forgetLanguage() {
        // commit() writes synchronously, so the key is gone before the next restart reads it.
        app.getSharedPreferences("data_store", Context.MODE_PRIVATE).edit().remove("languageMode").commit()
    }

    /** The language that a screen derived from BaseActivity shows. */
    private fun screenLanguage(): String {
        // Closes the running screen so the new one is created under the current settings.
        closeMain()
        val chinese = startMain().findViewById<TextView>(R.id.tvChinese).text.toString()
        // Any text other than 中文 must be Mandarin, which is reported as IN.
        return if (chinese == "中文") "ZH" else "IN".also { assertEquals("Mandarin", chinese) }
    }

    @Test
    fun startRunsWhole() {
        // Reads the process memory map to show the native library was loaded.
        assertTrue(File("/proc/self/maps").readText().contains("libnative-lib.so"))
        idleUntil { app.headerJson.isNotEmpty() }
        val header = JsonParser.parseString(app.headerJson).asJsonObject
        // Gson's JsonObject keeps insertion order, so this also fixes the order of the header
        // fields.
        assertEquals(
            listOf("deviceId", "appId", "versionName", "channel", "platform", "osVersion", "deviceModel", "userId"),
            header.keySet().toList()
        )
        assertEquals("1.0.0", header["versionName"].asString)
        assertEquals("Official", header["channel"].asString)
        // No user is stored yet, so userId is 0 in text form.
        assertEquals("0", header["userId"].asString)
        // runCatching turns a read that throws while the fonts are still loading into another
        // retry.
        idleUntil { runCatching { MyApplication.kaiTi; MyApplication.huaWenXiHei }.isSuccess }
        assertEquals(1, shadowOf(app).boundServiceConnections.size)

        DataStoreUtil.putData("userToken", "token-1")
        DataStoreUtil.putData("userID", 7)
        DataStoreUtil.putData("userEmail", "user@example.com")
        DataStoreUtil.putData("pwNull", true)
        // Values written before the restart must be read back into myInformation by onCreate.
        restart()
        assertEquals("token-1", app.myInformation.userToken)
        assertEquals(7, app.myInformation.userId)
        assertEquals("user@example.com", app.myInformation.userEmail)
        assertTrue(app.myInformation.pwNull)
        // Polled, because the header's userId reaches 7 only after the restart and not at once.
        idleUntil { JsonParser.parseString(app.headerJson).asJsonObject["userId"].asString == "7" }
    }

    @Test
    fun languageFollowsTheChannelUnlessOneIsStored() {
        // The default Official channel with nothing stored shows IN.
        assertEquals("IN", screenLanguage())
        setChannel("XiaoMi")
        restart()
        assertEquals("ZH", DataStoreUtil.getData("languageMode", ""))
        assertEquals("ZH", screenLanguage())

        DataStoreUtil.putData("languageMode", "IN")
        restart()
        // A stored mode wins over the XiaoMi channel on restart.
        assertEquals("IN", DataStoreUtil.getData("languageMode", ""))
        assertEquals("IN", screenLanguage())

        forgetLanguage()
        setChannel("SanXingO")
        restart()
        assertEquals("EN", DataStoreUtil.getData("languageMode", ""))

        forgetLanguage()
        setChannel("SanXing")
        // No restart here: the new MainActivity alone must show ZH for the SanXing channel with no
        // stored mode.
        assertEquals("ZH", screenLanguage())

        // a configuration change keeps the app in ZH, or falls back to IN for anything else
        app.onConfigurationChanged(app.resources.configuration)
        assertEquals("中文", app.getString(R.string.zhong_wen))
        DataStoreUtil.putData("languageMode", "EN")
        setChannel("Official")
        app.onConfigurationChanged(app.resources.configuration)
        assertEquals("Mandarin", app.getString(R.string.zhong_wen))
    }

    @Test
    fun dictionaryImportFollowsTheDbFinishRule() {
        // The asset is Base64 text of a gzip stream holding a JSON array of entries.
        val asset = app.assets.open("zh_in.db").bufferedReader().readText().trim()
        val json = GZIPInputStream(Base64.getDecoder().decode(asset).inputStream()).reader().readText()
        val entries = JsonParser.parseString(json).asJsonArray
        // At least three entries are needed because entries[2] is read below.
        assertTrue(entries.size() >= 3)
        val dbFile = File(StorePathUtil.getStorePath(app) + "/databases/zh_in.db")
        fun count(table: String) = MyDatabase.getDatabase(app).openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

        // Waits for dbFinish and for both tables to hold one row per entry.
        idleUntil { imported() && count("WordContent") == entries.size() && count("HtmlContent") == entries.size() }
        assertTrue(dbFile.exists())
        val entry = entries[2].asJsonObject
        MyDatabase.getDatabase(app).openHelper.readableDatabase.query(
            "SELECT w.word, w.pinyin, w.translation, h.html FROM WordContent w JOIN HtmlContent h ON h.id = w.id WHERE w.id = ?",
            arrayOf(entry["id"].asInt)
        ).use {
            assertTrue(it.moveToFirst())
            assertEquals(listOf("word", "pinyin", "translation", "html").map { name -> entry[name].asString },
                (0..3).map { column -> it.getString(column) })
        }

        // a second start with dbFinish true keeps the file as it is
        MyDatabase.getDatabase(app).openHelper.writableDatabase.execSQL("DELETE FROM WordContent WHERE id = ?", arrayOf(entry["id"].asInt))
        // With dbFinish still true, checkDatabase must not touch the data; the 500 ms sleep gives
        // any background import time to run before counting.
        app.checkDatabase()
        Thread.sleep(500)
        // One row short shows that nothing was imported again.
        assertEquals(entries.size() - 1, count("WordContent"))

        // a file left with dbFinish false (an import cut short) is deleted and imported again by
        // the next process, which starts without the database open
        MyDatabase.getDatabase(app).close()
        // Clears MyDatabase's private instance field so getDatabase builds a new instance instead
        // of returning the closed one.
        MyDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DataStoreUtil.putData("dbFinish", false)
        app.checkDatabase()
        idleUntil { imported() }
        // Both tables are full again, including the deleted row.
        assertEquals(entries.size(), count("WordContent"))
        assertEquals(entries.size(), count("HtmlContent"))
    }

    @Test
    fun dayWordsComeFromTheAsset() {
        val asset = JsonParser.parseString(app.assets.open("day_cozy_indonesia.json").reader().readText()).asJsonArray
        // Day words load in the background; waits until the list is as long as the asset.
        idleUntil { app.dayWords.size == asset.size() }
        assertEquals(asset[0].asJsonObject["word"].asString, app.dayWords[0].word)
        assertEquals(asset[0].asJsonObject["pinyin"].asString, app.dayWords[0].pinyin)
        assertEquals(asset[0].asJsonObject["translation"].asString, app.dayWords[0].translation)
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun imageLoaderGoesThroughTheInterceptorIntoTheMemoryCache() {
        val loader = Coil.imageLoader(app)
        assertEquals(500, (loader.defaults.transitionFactory as CrossfadeTransition.Factory).durationMillis)
        // A fixed memory cache key lets the cache lookup below find this image.
        val request = ImageRequest.Builder(app).data(R.drawable.icon_collection).memoryCacheKey("collection").build()
        // Runs on IO, off the main looper that idleUntil drives.
        val result = GlobalScope.async(Dispatchers.IO) { loader.execute(request) }
        idleUntil { result.isCompleted }
        assertTrue(result.getCompleted() is SuccessResult)
        assertNotNull(loader.memoryCache!![MemoryCache.Key("collection")])
        // A log entry starting with "image request" shows the request passed the interceptor.
        assertTrue(ShadowLog.getLogsForTag(LogUtil.TAG).any { it.msg.startsWith("image request") })
        assertFalse(loader.memoryCache!!.maxSize == 0)
    }
}
