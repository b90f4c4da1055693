// stand-in for Google Cast framework: no device unless a run connects one
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

// Records what is being cast.
public class RemoteMediaClient {
    private MediaInfo mediaInfo;

    public void load(MediaInfo info) {
        // Only records the media; nothing plays.
        mediaInfo = info;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
