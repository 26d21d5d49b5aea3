package com.veltenia.pro.hospital.util

import android.content.ComponentName
import android.content.Intent
import com.veltenia.core.BaseApplication
import com.veltenia.pro.hospital.receiver.LogoutReceiver

object LogoutUtils {

    //登出
    fun loginOut(isClearAll: Boolean) {
        val intent = Intent("com.veltenia.tjlj.hospital.logout.action")
        // An explicit component delivers this broadcast only to LogoutReceiver, even where
        // implicit manifest broadcasts are blocked.
        intent.component = ComponentName(BaseApplication.INSTANCE, LogoutReceiver::class.java)
        // The receiver reads isClearAll under the action string as the key.
        intent.putExtra("com.veltenia.tjlj.hospital.logout.action",isClearAll)
        BaseApplication.INSTANCE.sendBroadcast(intent)
    }
}
