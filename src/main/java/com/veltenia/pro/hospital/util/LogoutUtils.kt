/*
 * Logs out by sending an explicit broadcast to LogoutReceiver that carries the isClearAll flag.
 */
package com.veltenia.pro.hospital.util

import android.content.ComponentName
import android.content.Intent
import com.veltenia.core.BaseApplication
import com.veltenia.pro.hospital.receiver.LogoutReceiver
import com.veltenia.pro.hospital.receiver.RECEIVER_ACTION_LOGOUT

object LogoutUtils {

    //登出
    fun loginOut(isClearAll: Boolean) {
        val intent = Intent(RECEIVER_ACTION_LOGOUT)
        // Naming the component delivers the broadcast only to LogoutReceiver.
        intent.component = ComponentName(BaseApplication.INSTANCE, LogoutReceiver::class.java)
        // The action constant doubles as the extra key, so the receiver must read the flag under
        // that same key.
        intent.putExtra(RECEIVER_ACTION_LOGOUT,isClearAll)
        BaseApplication.INSTANCE.sendBroadcast(intent)
    }
}
