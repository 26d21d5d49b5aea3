/*
 * Holds app-wide settings in the "global" preferences file. It opens the file through
 * BaseApplication.INSTANCE on every access, so it works only after the application's onCreate has
 * run.
 */
package com.veltenia.core.config

import android.content.Context
import com.veltenia.core.BaseApplication

/**
 * 全局配置，独立于SpUtils存储，登出清空时不受影响
 */
object GlobalSp {
    fun getGlobal() = this

    private val sp get() = BaseApplication.INSTANCE.getSharedPreferences("global", Context.MODE_PRIVATE)

    // 是否同意隐私协议，1为同意
    var isAgreeConceal: Int
        get() = sp.getInt("isAgreeConceal", 0)
        set(value) = sp.edit().putInt("isAgreeConceal", value).apply()
}
