/*
 * Stand-in for Tencent LiteAV's log bridge, which the served SDK holds only under obfuscated
 * names: writes to the Android log.
 */
package com.tencent.rtmp.video;

import android.util.Log;

public class BaseBridge {
    public static void printLog(String tag, String msg) {
        Log.i(tag, msg);
    }
}
