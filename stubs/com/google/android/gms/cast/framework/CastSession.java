// stand-in for Google Cast framework: no device unless a run connects one
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(String deviceName) {
        // The device name is ignored.
        this.connected = true;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
