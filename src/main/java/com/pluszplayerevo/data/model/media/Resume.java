/*
 * Read-only record of a saved position and duration. Both are boxed Integers that stay null when
 * absent, so unboxing them without a check throws NullPointerException.
 */
package com.pluszplayerevo.data.model.media;

// Saved playback position of a media on a device.

public class Resume {
    private String mediaId;
    private Integer position;
    private Integer duration;
    private String deviceId;

    public String getMediaId() { return mediaId; }
    public Integer getPosition() { return position; }
    public Integer getDuration() { return duration; }
    public String getDeviceId() { return deviceId; }
}
