package com.tencent.rtmp.video.screencapture

import android.hardware.display.DisplayManager
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProjectionStopCallbackTest {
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
        val context = RuntimeEnvironment.getApplication()
        val manager = VirtualDisplayManager(Handler(Looper.getMainLooper()), MediaProjection(context, impl))

        fun session(name: String, display: Boolean, withCallback: Boolean = true) = VirtualDisplayManager.Session().apply {
            if (withCallback) callback = object : VirtualDisplayManager.SessionCallback {
                override fun onStartFinish(success: Boolean, permissionDenied: Boolean) { calls += "$name.onStartFinish($success, $permissionDenied)" }
                override fun onCaptureError() { calls += "$name.onCaptureError" }
            }
            if (display) virtualDisplay = context.getSystemService(DisplayManager::class.java)!!.createVirtualDisplay(name, 10, 10, 1, null, 0)
        }
        manager.sessions["a"] = session("displayed", display = true)
        manager.sessions["b"] = session("pending", display = false)
        manager.sessions["c"] = session("silent", display = true, withCallback = false)
        calls.clear()

        system!!.onStop()
        ShadowLooper.idleMainLooper()
        assertEquals(setOf("displayed.onCaptureError", "pending.onStartFinish(false, false)", "projection.stop"), calls.toSet())
        assertEquals(3, calls.size)
        assertTrue(manager.sessions.isEmpty())
    }
}
