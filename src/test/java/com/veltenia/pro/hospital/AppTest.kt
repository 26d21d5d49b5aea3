/*
 * Base class for tests that need the running app: it runs under Robolectric and resets ARouter
 * after each test.
 */
package com.veltenia.pro.hospital

import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Runs under the real EhpApplication that Robolectric starts from the manifest. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * The cast works only because the manifest names EhpApplication.
     */
    val app get() = RuntimeEnvironment.getApplication() as EhpApplication

    @After
    fun resetRouter() {
        // ARouter keeps static state and its first Application: let the next test's app start it anew.
        ARouter.openDebug()
        // ARouter's destroy resets it only while debug mode is on, hence openDebug just before.
        ARouter.getInstance().destroy()
    }
}
