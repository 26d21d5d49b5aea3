/*
 * Base Application that on create publishes itself as INSTANCE for the preference helpers, plants
 * a debug Timber tree and starts ARouter, and owns a main-thread coroutine scope for app-wide
 * work.
 */
package com.veltenia.core

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.MainScope
import timber.log.Timber

open class BaseApplication : Application() {
    companion object {
        lateinit var INSTANCE: BaseApplication
    }

    // 与应用同生命周期的协程作用域
    val applicationScope = MainScope()

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        Timber.plant(Timber.DebugTree())
        ARouter.init(this)
    }
}
