/*
 * Stand-in for Tencent LiteAV's screen-capture manager, which the served SDK holds only under
 * obfuscated names: the sessions, the MediaProjection it takes and its teardown, no more.
 */
package com.tencent.rtmp.video.screencapture;

import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class VirtualDisplayManager {
    final Handler handler;
    final Map<Object, Session> sessions = new HashMap<>();
    private MediaProjection mediaProjection;

    public VirtualDisplayManager(Handler handler, MediaProjection mediaProjection) {
        this.handler = handler;
        this.mediaProjection = mediaProjection;
        mediaProjection.registerCallback(new ProjectionStopCallback(this), handler);
    }

    void stopProjection() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    public interface SessionCallback {
        void onStartFinish(boolean success, boolean permissionDenied);

        void onCaptureError();
    }

    public static class Session {
        public SessionCallback callback;
        public VirtualDisplay virtualDisplay;
    }
}
