/*
 * Checks what VirtualDisplayManager does when the system stops a screen projection. Each session
 * that has a callback must learn how it ended, every session is dropped, and the projection is
 * stopped exactly once.
 */
package com.tencent.rtmp.video.screencapture

import android.hardware.display.DisplayManager
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import com.veltenia.pro.hospital.AppTest
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class ProjectionStopCallbackTest : AppTest() {
    @Test
    fun systemStopFailsEverySessionAndStopsTheProjection() {
        val calls = mutableListOf<String>()
        var system: IMediaProjectionCallback? = null
        // The system's side of the projection.
        val impl = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMediaProjection::class.java)) { _, method, args ->
            if (method.name == "start") system = args[0] as IMediaProjectionCallback
            calls += "projection." + method.name
            null
        } as IMediaProjection
        val manager = VirtualDisplayManager(Handler(Looper.getMainLooper()), MediaProjection(app, impl))

        // Builds a session in one of three states: holding a virtual display, still pending
        // without one, or without a callback so it can't report anything.
        fun session(name: String, display: Boolean, withCallback: Boolean = true) = VirtualDisplayManager.Session().apply {
            if (withCallback) callback = object : VirtualDisplayManager.SessionCallback {
                override fun onStartFinish(success: Boolean, permissionDenied: Boolean) { calls += "$name.onStartFinish($success, $permissionDenied)" }
                override fun onCaptureError() { calls += "$name.onCaptureError" }
            }
            if (display) virtualDisplay = app.getSystemService(DisplayManager::class.java)!!.createVirtualDisplay(name, 10, 10, 1, null, 0)
        }
        manager.sessions["a"] = session("displayed", display = true)
        manager.sessions["b"] = session("pending", display = false)
        manager.sessions["c"] = session("silent", display = true, withCallback = false)
        // Drops the calls recorded while the manager and sessions were set up, so only the effects
        // of the stop are counted.
        calls.clear()

        system!!.onStop()
        // Runs whatever the stop posted to the main looper before checking.
        ShadowLooper.idleMainLooper()
        // The session with a display reports a capture error, the pending one reports a failed
        // start that was not a permission denial, and the callback-less one adds nothing.
        assertEquals(setOf("displayed.onCaptureError", "pending.onStartFinish(false, false)", "projection.stop"), calls.toSet())
        // The size check catches duplicates that the set comparison would hide.
        assertEquals(3, calls.size)
        assertTrue(manager.sessions.isEmpty())
    }
}
