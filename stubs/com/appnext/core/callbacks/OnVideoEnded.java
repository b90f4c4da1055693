// stand-in for Appnext SDK: no real ad / no device
package com.appnext.core.callbacks;

public interface OnVideoEnded {
    void videoEnded();
}
