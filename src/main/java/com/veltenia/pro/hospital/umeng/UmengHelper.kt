/*
 * Wraps UMConfigure with the app key and channel, read from string resources on every call.
 * preInit may run before consent; init runs afterwards for the phone device type. Hilt supplies
 * the application context.
 */
package com.veltenia.pro.hospital.umeng

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.veltenia.pro.hospital.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class UmengHelper @Inject constructor(@ApplicationContext private val context: Context) {
    private val appKey get() = context.getString(R.string.umeng_app_key)
    private val channel get() = context.getString(R.string.umeng_channel)

    // 预初始化，不采集信息，同意隐私协议前可调用
    fun preInit() = UMConfigure.preInit(context, appKey, channel)

    fun init() = UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
}
