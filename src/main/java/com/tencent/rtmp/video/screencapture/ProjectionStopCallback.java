/*
 * Reacts to the MediaProjection ending by failing every registered session on the manager's
 * handler thread, then stopping the projection.
 */
package com.tencent.rtmp.video.screencapture;

import android.media.projection.MediaProjection;

import com.tencent.rtmp.video.BaseBridge;

import java.util.HashMap;
import java.util.Map;

final class ProjectionStopCallback extends MediaProjection.Callback {
	final VirtualDisplayManager manager;

	ProjectionStopCallback(VirtualDisplayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onStop() {
		BaseBridge.printLog("VirtualDisplayManager", "MediaProjection session is no longer valid");
		manager.handler.post(() -> {
			// Fail every pending or running session, then tear the projection down
			Map<Object, VirtualDisplayManager.Session> map = new HashMap<>(manager.sessions);
			manager.sessions.clear();
			for (VirtualDisplayManager.Session session : map.values()) {
				if (session.callback != null) {
					// A session that already has a virtual display was running, so it gets a
					// capture error instead of a failed start.
					if (session.virtualDisplay != null) {
						session.callback.onCaptureError();
						continue;
					}
					session.callback.onStartFinish(false, false);
				}
			}
			manager.stopProjection();
		});
	}
}
