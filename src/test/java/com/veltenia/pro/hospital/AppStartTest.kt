/*
 * Tests the app's first and later starts under Robolectric. It covers what the application sets up
 * before consent, the privacy dialog's link, what agreeing or disagreeing stores and starts, the
 * crash handler that lazyInit installs, and the default header given to refresh layouts.
 */
package com.veltenia.pro.hospital

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.commonsdk.UMConfigure
import com.veltenia.core.config.GlobalSp
import com.veltenia.pro.hospital.ui.dialog.LauncherDialogLinkSpan
import com.veltenia.pro.hospital.ui.launcher.LauncherActivity
import java.io.File
import java.io.IOException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import timber.log.Timber

class AppStartTest : AppTest() {
    /**
     * Starts the launcher and returns the latest dialog Robolectric recorded, or null when none
     * was shown.
     */
    private fun launcherDialog(): AlertDialog? {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?
    }

    @Test
    fun firstStartShowsPrivacyDialog() {
        assertEquals(app.getString(R.string.umeng_app_key), UMConfigure.sAppkey) // Hilt injected umengHelper, preInit ran
        // These folders already exist at application start, before any consent.
        listOf("chat/voice", "chat/video", "chat/img", "download/apk").forEach {
            assertTrue(it, File(app.filesDir, it).isDirectory)
        }
        // Lazy setup waits for consent.
        assertFalse(app.isLazyInit)

        val dialog = launcherDialog()!!
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text as Spanned
        println("Launcher dialog: $message")
        println("Buttons: [${dialog.getButton(DialogInterface.BUTTON_POSITIVE).text}] [${dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text}]")
        // Exactly one link span must exist, and it must cover exactly the policy string.
        val link = message.getSpans(0, message.length, LauncherDialogLinkSpan::class.java).single()
        assertEquals(app.getString(R.string.launcher_policy), message.subSequence(message.getSpanStart(link), message.getSpanEnd(link)).toString())
    }

    @Test
    fun agreeStoresConsentAndStartsLazyInit() {
        // The click's work is run through the main looper before checking.
        launcherDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, GlobalSp.getGlobal().isAgreeConceal)
        assertTrue(app.isLazyInit)

        // A later start: a new Application runs lazyInit from onCreate, and the launcher asks nothing.
        val next = EhpApplication()
        // attach gives the fresh Application its base context before onCreate, as the framework
        // does.
        ReflectionHelpers.callInstanceMethod<Unit>(Application::class.java, next, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        next.onCreate()
        assertTrue(next.isLazyInit)
        // Clears the earlier dialog, so a null result proves that this start showed none.
        ShadowAlertDialog.reset()
        assertNull(launcherDialog())
    }

    @Test
    fun disagreeClosesWithoutConsent() {
        // Disagreeing finishes the launcher, stores no consent and starts no lazy setup.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(launcher.isFinishing)
        assertEquals(0, GlobalSp.getGlobal().isAgreeConceal)
        assertFalse(app.isLazyInit)
    }

    @Test
    fun crashAfterConsentIsWrittenAndLogged() {
        // Collects every Timber message so that the crash report can be found.
        val logged = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        // lazyInit installs the default uncaught-exception handler that the next lines call
        // directly.
        app.lazyInit()
        // A crash with both a cause and a suppressed exception exercises each part of the report.
        val crash = IllegalStateException("outer", IOException("inner")).apply { addSuppressed(RuntimeException("extra")) }
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        // Removes every tree, including the one planted at startup.
        Timber.uprootAll()

        // The handler also writes a .txt report into chat/img.
        assertTrue(File(app.filesDir, "chat/img").list()!!.any { it.endsWith(".txt") })
        // The report opens with the throwable's text, a full-width colon and its message again.
        val msg = logged.single { it.startsWith("java.lang.IllegalStateException: outer：outer\n") }
        // Each stack frame sits on its own line.
        assertTrue(msg.contains("\n" + crash.stackTrace[0] + "\n"))
        // The suppressed exception's text runs straight into the cause's text, which is followed
        // by the full-width colon and the cause message.
        assertTrue(msg.contains("\njava.lang.RuntimeException: extrajava.io.IOException: inner：inner\n"))
        // The report ends with System.err's toString.
        assertTrue(msg.endsWith(System.err.toString()))
    }

    @Test
    fun refreshLayoutGetsMaterialHeaderInAppColours() {
        // Any SmartRefreshLayout built after startup gets a MaterialHeader coloured with the app
        // colour and white, which the test reads from the private mPrimaryColors field.
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val layout = SmartRefreshLayout(activity)
        activity.setContentView(layout)
        assertTrue(layout.refreshHeader is MaterialHeader)
        assertArrayEquals(intArrayOf(ColorUtils.getColor(R.color.c_AppColor_01), ColorUtils.getColor(android.R.color.white)),
            ReflectionHelpers.getField<IntArray>(layout, "mPrimaryColors"))
    }
}
