/*
 * Starts the app process. onCreate sets the static myApplication reference and picks a locale for
 * some channels. It then starts background threads that import the dictionary asset into the
 * database from MyDatabase, parse the daily-word list, build the HTTP header JSON and load two
 * typefaces. It restores saved login fields and binds GlobalService. A dbFinish flag in
 * DataStoreUtil guards the import: checkDatabase imports again when the file is missing or the
 * flag is unset, and loadDatabase sets the flag only after both inserts finish. The class is also
 * Coil's ImageLoaderFactory.
 */
package com.cn.zennetro.vdictin

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner

import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.memory.MemoryCache

import com.cn.zennetro.common.coil.CoilInterceptor
import com.cn.zennetro.common.db.content.HtmlContent
import com.cn.zennetro.common.db.content.JsonContent
import com.cn.zennetro.common.db.content.MyDao
import com.cn.zennetro.common.db.content.MyDatabase
import com.cn.zennetro.common.db.content.WordContent
import com.cn.zennetro.common.utils.AppUtil
import com.cn.zennetro.common.utils.ContentStringUtil
import com.cn.zennetro.common.utils.CrashManager
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.DeviceUtil
import com.cn.zennetro.common.utils.LanguageUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.PreloadWebView
import com.cn.zennetro.common.utils.StorePathUtil
import com.cn.zennetro.vdictin.global.GlobalService
import com.cn.zennetro.vdictin.global.dialogs.LoginDialogFragment
import com.cn.zennetro.vdictin.global.models.HeaderJsonStr
import com.cn.zennetro.vdictin.global.models.MyInformation
import com.cn.zennetro.vdictin.main.models.DayWord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.zip.GZIPInputStream

class MyApplication : Application(), ImageLoaderFactory {
    /**
     * Shared timing mark reused by each stage of loadDatabase; every log line reports the
     * milliseconds since the previous reset.
     */
    private var startTime: Long = 0 //记录开始导入数据库的时间

    var currentActivity: Activity? = null

    companion object {
        /**
         * Stays "1" until initHeaderJson overwrites it from the stored "userID"; when nothing is
         * stored the default 0 makes it "0".
         */
        var userId = "1"

        /**
         * Assigned at the start of onCreate; checkDatabase, loadDatabase and newImageLoader all
         * read it, so it must be set before any of them run.
         */
        lateinit var myApplication: MyApplication

        //定义字体
        lateinit var huaWenXiHei: Typeface
        /**
         * Both fonts are set on a background thread by loadTypefaces; reading either before that
         * thread finishes throws because they are lateinit.
         */
        lateinit var kaiTi: Typeface
    }

    /**
     * globalService is usable only while serviceBound is true; the connection callback below sets
     * both.
     */
    private lateinit var globalService: GlobalService
    private var serviceBound = false

    //有关每日一词
    val dayWords = mutableListOf<DayWord>()

    //有关http请求
    var headerJson = ""
    /**
     * Runs on its own thread, so headerJson stays empty until it completes. Fields go in
     * constructor order: device id, app id, version name (empty when null), channel, platform, OS
     * string, maker-model and user id. With RELEASE 13 and SDK_INT 33 the OS string becomes
     * "Android13-Android SDK33".
     */
    private fun initHeaderJson(application: MyApplication) {
        MyApplication.userId = (DataStoreUtil.getData("userID", 0) as Int).toString()
        val info = HeaderJsonStr(
            DeviceUtil.getDeviceId(),
            "YOUR_APP_ID",
            AppUtil.getVersionName() ?: "",
            AppUtil.getChannel(),
            "Android",
            "Android" + Build.VERSION.RELEASE + "-Android SDK" + Build.VERSION.SDK_INT,
            Build.MANUFACTURER + "-" + Build.MODEL,
            MyApplication.userId
        )
        val gson = Gson()
        application.headerJson = gson.toJson(info)
    }

    /**
     * Called on its own thread from loadDatabase, in parallel with saveWordList; both only insert
     * and log the elapsed time.
     */
    private fun saveHtmlList(myDao: MyDao, htmlList: MutableList<HtmlContent>) {
        val start = System.currentTimeMillis() //记录当前时间戳
        myDao.insertHtmlContents(htmlList)
        LogUtil.log("转存详情数据库耗时 ${System.currentTimeMillis() - start}毫秒")
    }

    private fun saveWordList(myDao: MyDao, contentList: MutableList<WordContent>) {
        val start = System.currentTimeMillis() //记录当前时间戳
        myDao.insertWordContents(contentList)
        LogUtil.log("转存词条数据库耗时 ${System.currentTimeMillis() - start}毫秒")
    }

    /**
     * Reads the whole asset by joining its lines without separators, then parses it as a JSON list
     * and appends the entries to dayWords. A read error is printed, and parsing continues with
     * whatever text was collected.
     */
    private fun loadDayWords(application: MyApplication) { //读取每日一词对象
        val stringBuilder = StringBuilder()
        try {
            val inputStream = application.resources.assets.open("day_cozy_indonesia.json")
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            var line = bufferedReader.readLine()
            while(line!=null){
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            bufferedReader.close() //读取完即关闭资源流
        }catch (e: Exception) {
            e.printStackTrace()
        }
        val dayWordsJson = stringBuilder.toString()
        val gson = Gson()
        val dayWords: List<DayWord> = gson.fromJson(dayWordsJson,object : TypeToken<List<DayWord>>(){}.type)
        application.dayWords.addAll(dayWords)
    }

    /**
     * Import pipeline: asset text, then ContentStringUtil.decrypt, then Base64 decode, then
     * gunzip, then UTF-8 JSON, then a JsonContent list split into two row lists. Any exception in
     * any stage lands in the catch, so dbFinish stays unset and the next checkDatabase deletes the
     * file and imports again.
     */
    private fun loadDatabase(application: MyApplication) { //耗时的rom->ram操作
        startTime = System.currentTimeMillis()
        val stringBuilder = StringBuilder()
        try {
            val inputStream = application.resources.assets.open("zh_in.db") //读取数据库文件缓存的zip文件
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            // Lines are joined with no line breaks, so decrypt receives a single continuous
            // string.
            var line = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            bufferedReader.close() //读取完即关闭资源流，后续解密、解压出错也不会泄漏
            LogUtil.log("读取assets资源耗时${System.currentTimeMillis() - startTime}毫秒")
            //解密字符串
            startTime = System.currentTimeMillis() //记录当前时间戳
            val gzBase64Str = ContentStringUtil.decrypt(stringBuilder.toString())
            LogUtil.log("解密耗时${System.currentTimeMillis() - startTime}毫秒")
            //解压gzip字符串
            startTime = System.currentTimeMillis() //记录当前时间戳
            //Base64解码
            val decodedBytes = Base64.getDecoder().decode(gzBase64Str)
            // 创建字节数组输入流
            val byteArrayInputStream = ByteArrayInputStream(decodedBytes)
            val gzipInputStream = GZIPInputStream(byteArrayInputStream)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Copies the decompressed bytes 1024 at a time; read returns the byte count, or -1 at
            // the end of the stream, and only the first i bytes of each pass are written.
            val buffer = ByteArray(1024)
            var i: Int
            while (gzipInputStream.read(buffer).also { i = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, i)
            }
            gzipInputStream.close()
            // Decoding happens only after all bytes are collected, so a multibyte UTF-8 character
            // split across two buffer reads is still decoded correctly.
            val zhInStr = String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8)
            byteArrayOutputStream.close()
            LogUtil.log("gzip解压耗时${System.currentTimeMillis() - startTime}毫秒")
            //将zhInStr转换成DataList对象
            startTime = System.currentTimeMillis() //记录当前时间戳
            val gson = Gson()
            val dataList = gson.fromJson<List<JsonContent>>(zhInStr,object : TypeToken<List<JsonContent>>(){}.type)
            LogUtil.log("dataList的大小是${dataList.size}")
            LogUtil.log("转换对象耗时${System.currentTimeMillis() - startTime}毫秒")
            startTime = System.currentTimeMillis() //记录当前时间戳
            //创建词条与详情列表
            val contentList = mutableListOf<WordContent>()
            val htmlList = mutableListOf<HtmlContent>()
            // Each entry becomes one WordContent and one HtmlContent that share its id, so N
            // entries give N rows in each table and the rows match by id.
            for (data in dataList) {
                val content =
                    WordContent(
                        data.id
                        ,data.word
                        ,data.pinyin
                        ,data.simplified
                        ,data.traditional
                        ,data.translation
                        ,data.level
                        ,data.frequency
                        ,data.sortIndex
                    )
                contentList.add(content)
                val html = HtmlContent(data.id,data.html)
                htmlList.add(html)
            }
            LogUtil.log("遍历json ${System.currentTimeMillis() - startTime}毫秒")
            startTime = System.currentTimeMillis() //记录当前时间戳
            // myApplication is the same object as the application parameter here.
            val myDao = MyDatabase.getDatabase(myApplication).myDao() //获取数据库操作对象
            // The two inserts run in parallel on their own threads. loadDatabase waits for both,
            // then sets dbFinish so that checkDatabase keeps the file.
            val htmlThread = Thread {
                saveHtmlList(myDao,htmlList)
            }
            htmlThread.start()
            val wordThread = Thread {
                saveWordList(myDao,contentList)
            }
            wordThread.start()
            htmlThread.join()
            wordThread.join()
            DataStoreUtil.putData("dbFinish", true) //两张表都已导入完成
        } catch (e: Exception) {
            LogUtil.log("异常了${e.printStackTrace()}")
            e.printStackTrace()
        }
    }

    private fun loadTypefaces(application: MyApplication) {
        huaWenXiHei = Typeface.createFromAsset(application.assets,"font/STXihei_CP.ttf")
        kaiTi = Typeface.createFromAsset(application.assets,"font/STKaitiSC.ttf")
    }

    /**
     * Casts the binder to GlobalService.GlobalBinder to reach the service. On disconnect only the
     * flag is cleared and the old reference is kept, which is why callers check serviceBound.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as GlobalService.GlobalBinder
            globalService = binder.getService()
            serviceBound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            serviceBound = false
        }
    }

    lateinit var myInformation: MyInformation

    /**
     * Returns null until the asynchronous bind requested at the end of onCreate connects, and
     * again after any disconnect.
     */
    fun showLoginDialog(fragmentManager: FragmentManager): LoginDialogFragment? {
        if (serviceBound) {
            return globalService.showLoginDialog(fragmentManager)
        }
        return null
    }

    /**
     * Order matters here: myApplication is set before checkDatabase and the loaders that read it.
     * The database, day-word, header and font work runs on separate threads, so onCreate returns
     * before that work is done.
     */
    override fun onCreate() {
        super.onCreate()
        //加载native-lib
        System.loadLibrary("native-lib")

        myApplication = this //将myApplication赋值为this，即当前application

        // On channel "SanXingO" the stored languageMode defaults to "EN". It is written back so
        // later reads find the same value, then it is applied as the app locale. On a first launch
        // with nothing stored, "EN" is saved and applied. Other channels take no locale step here.
        if (AppUtil.getChannel() == "SanXingO"){ //调整三星Original用户默认语言为英文
            val defaultLanguageMode = DataStoreUtil.getData("languageMode","EN") as String
            DataStoreUtil.putData("languageMode",defaultLanguageMode) //设置新设备默认的语言为英语
            val locales = LocaleListCompat.forLanguageTags(defaultLanguageMode)
            AppCompatDelegate.setApplicationLocales(locales)
        }
        else if (AppUtil.getChannel() == "XiaoMi" || AppUtil.getChannel() == "SanXing"){ //针对小米和三星机器启动时切换语言
            val defaultLanguageMode = DataStoreUtil.getData("languageMode","ZH") as String
            DataStoreUtil.putData("languageMode",defaultLanguageMode)
            val locales = LocaleListCompat.forLanguageTags(defaultLanguageMode)
            AppCompatDelegate.setApplicationLocales(locales)
        }

        checkDatabase()
        initDayWord()
        CrashManager.instance.init(this)
        startHeaderInit()

        // 注册生命周期监听
        val lifecycleObserver = ApplicationObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        startTypefaceLoad()
        //注入预加载单例
        preloadWebView()

        //读取登录信息
        myInformation = MyInformation()
        myInformation.userToken = DataStoreUtil.getData("userToken","") as String
        myInformation.userId = DataStoreUtil.getData("userID",0) as Int
        myInformation.avatar = DataStoreUtil.getData("avatar","") as String
        myInformation.nickName = DataStoreUtil.getData("nickName","") as String
        myInformation.userPhone = DataStoreUtil.getData("userPhone","") as String
        myInformation.userEmail = DataStoreUtil.getData("userEmail","") as String
        myInformation.pwNull = DataStoreUtil.getData("pwNull",false) as Boolean

        // 绑定服务
        bindService(Intent(this, GlobalService::class.java), connection, BIND_AUTO_CREATE)
    }

    //如果发现数据库未完成导入，就重新导入
    fun checkDatabase() {
        // Three cases: the file is missing, so it imports; the file exists but dbFinish is false,
        // so it deletes the partial file and imports; the file exists and the flag is set, so it
        // does nothing.
        val dbPath = "${StorePathUtil.getStorePath(myApplication)}/databases/"
        val dbFile = File(dbPath + "zh_in.db")
        if (!dbFile.exists()) { //如果数据库不存在，就创建
            opDB()
        }
        else if (!(DataStoreUtil.getData("dbFinish",false) as Boolean)) { //数据库存在但未加载完成，防止数据库只加载了一半
            dbFile.delete() //删除未加载完成的数据库
            opDB()
        }
    }

    /**
     * This starter and the three below each start a plain thread and return at once; callers must
     * not assume the result is ready.
     */
    fun initDayWord() {
        val thread = Thread {
            loadDayWords(this)
        }
        thread.start()
    }

    fun startHeaderInit() {
        val thread = Thread {
            initHeaderJson(this)
        }
        thread.start()
    }

    fun startTypefaceLoad() {
        val thread = Thread {
            loadTypefaces(this)
        }
        thread.start()
    }

    /**
     * Runs the whole decrypt, decompress and insert sequence of loadDatabase off the main thread.
     */
    fun opDB() {
        val thread = Thread {
            loadDatabase(this)
        }
        thread.start()
    }

    fun preloadWebView() {
        // 监听Activity生命周期，在合适的时机初始化预加载WebView
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Preloading is asked for on every activity creation and destruction; when
            // PreloadWebView.instance is null the safe call skips it.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                PreloadWebView.instance?.preload()
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                PreloadWebView.instance?.preload()
            }
        })
    }

    /**
     * Coil asks this factory for the app-wide loader. It crossfades for 500 ms, uses the cache
     * from createMemoryCache, routes requests through CoilInterceptor and decodes bitmaps as
     * ARGB_8888.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(myApplication)
            .crossfade(500)
            .memoryCache { createMemoryCache() }
            .components(
                ComponentRegistry.Builder()
                .add(CoilInterceptor(myApplication))
                .build()
            )
            .bitmapConfig(Bitmap.Config.ARGB_8888) //调整bitmap的缓存方式
            .build()
    }

    /**
     * Caps the in-memory image cache at 25% of the memory that Coil computes as available to the
     * app; it is passed to the builder as a lambda.
     */
    private fun createMemoryCache(): MemoryCache {
        return MemoryCache.Builder(myApplication)
            .maxSizePercent(0.25) // 分配可用内存的25%
            .build()   // 构建最终的 MemoryCache 实例
    }

    /**
     * Both branches read the same languageMode key and differ only in the default: "ZH" on channel
     * "SanXing" and "IN" elsewhere. Any value other than "ZH" maps to "IN", so a stored "EN"
     * switches to "IN". The super call runs before changeLanguage applies the choice.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val languageMode = DataStoreUtil.getData("languageMode","IN") as String
        val expectedLanguage = if (AppUtil.getChannel() == "SanXing") {
            DataStoreUtil.getData("languageMode","ZH") as String
        }
        else {
            languageMode
        }
        val isChinese = expectedLanguage == "ZH"
        super.onConfigurationChanged(newConfig)
        LanguageUtil.getInstance(this)?.changeLanguage(this, if (isChinese) "ZH" else "IN")
    }
}
