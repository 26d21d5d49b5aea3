/*
 * Signs the user out through LogoutUtils for any broadcast it receives, passing false so stored
 * values are not asked to be cleared.
 */
package com.veltenia.pro.hospital.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.veltenia.pro.hospital.util.LogoutUtils

/**
 * 账号在其他设备登录，本机退出登录
 */
class SingleLoginReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = LogoutUtils.loginOut(false)
}
