/*
 * Runs app-wide setup in onCreate: it initialises utilities and screen-size handling, makes the
 * chat and download folders under filesDir, sets the default title bar and refresh header styles,
 * and pre-initialises the umeng helper. Crash capture and the full helper init live in lazyInit.
 * lazyInit runs at startup only when the stored agreement flag equals 1; otherwise it waits for a
 * later call.
 */
package com.veltenia.pro.hospital

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.hjq.bar.TitleBar
import com.veltenia.commonres.title.TitleBarStyle
import com.veltenia.core.BaseApplication
import com.veltenia.core.config.GlobalSp
import com.veltenia.pro.hospital.umeng.UmengHelper
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import me.jessyan.autosize.AutoSizeConfig
import timber.log.Timber

@HiltAndroidApp(BaseApplication::class)
class EhpApplication : Hilt_EhpApplication() {
    /**
     * Becomes true once lazyInit has run, and nothing here sets it back to false.
     */
    var isLazyInit = false

    @Inject
    lateinit var umengHelper : UmengHelper

    override fun onCreate() {
        // This call must stay first, because the generated Hilt base class injects umengHelper
        // here and the lateinit would not be set yet for preInit.
        super.onCreate()
        Utils.init(this)
        AutoSizeConfig.getInstance()
            .setCustomFragment(true)

        createDir()

        TitleBar.setDefaultStyle(TitleBarStyle())
        initSmartRefreshStyle()

        umengHelper.preInit()

        // Only an exact value of 1 triggers the deferred setup; any other value leaves crash
        // capture and umengHelper.init off.
        if(GlobalSp.getGlobal().isAgreeConceal == 1){
            lazyInit()
        }
    }

    fun lazyInit(){
        isLazyInit = true
        Utils.init(this)
        initCrashUtils()
        umengHelper.init()
    }

    private fun initSmartRefreshStyle() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            layout.setPrimaryColorsId(R.color.c_AppColor_01, android.R.color.white)
            return@setDefaultRefreshHeaderCreator MaterialHeader(context).setColorSchemeResources(R.color.c_AppColor_01, R.color.c_AppColor_02, R.color.c_AppColor_03, R.color.c_AppColor_04)
        }
    }

    private fun initCrashUtils() {
        // Crash logs are written into the chat/img folder that createDir already made. The
        // callback then turns the throwable chain into a text report.
        CrashUtils.init(filesDir.toString() + "/chat/img/") {
            it.throwable.printStackTrace()
            val msg = StringBuilder()
            analysisThrow(msg, it.throwable)
            msg.append(System.err)
            //跳转HOOK页面
            val apkBuildState = "1"
            // apkBuildState is fixed at "1", so the report is always just logged through Timber
            // and the exception screen route is never taken.
            if (apkBuildState != "1") {
                val msgStr = msg.toString()
                ARouter.getInstance().build("/core/ExceptionActivity")
                    .withString("exception", msgStr)
                    .navigation()
            } else {
                Timber.i(msg.toString())
            }
        }
    }

    /**
     * Appends the throwable's toString, its message (or nothing when null), one line per stack
     * frame and one line per suppressed exception, then recurses into the cause until it is null.
     * For example, A caused by B gives A's block followed by B's block.
     */
    private fun analysisThrow(msg: StringBuilder, t: Throwable?) {
        if (t == null) return
        msg.append(t.toString() + "：")
        msg.append(t.message ?: "")
        t.stackTrace.forEach { msg.append("\n").append(it.toString()) }
        t.suppressed.forEach { msg.append("\n").append(it.toString()) }
        analysisThrow(msg, t.cause)

    }

    /**
     * createOrExistsDir leaves folders that already exist alone, so it is fine to run this on
     * every launch.
     */
    private fun createDir() {
        FileUtils.createOrExistsDir(filesDir.toString() + "/chat/voice/")
        FileUtils.createOrExistsDir(filesDir.toString() + "/chat/video/")
        FileUtils.createOrExistsDir(filesDir.toString() + "/chat/img/")
        FileUtils.createOrExistsDir(filesDir.toString() + "/download/apk/")
    }

}
