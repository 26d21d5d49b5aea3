/*
 * Handles a logout broadcast. It wipes SpUtils storage only when the boolean extra under
 * RECEIVER_ACTION_LOGOUT is true, and routes to the launcher screen in every case.
 */
package com.veltenia.pro.hospital.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.veltenia.core.common.Router
import com.veltenia.core.util.SpUtils

class LogoutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // isClearAll以action字符串为key
        if (intent.getBooleanExtra(RECEIVER_ACTION_LOGOUT, false)) SpUtils.clear()
        Router.to("/app/LauncherActivity")
    }
}
