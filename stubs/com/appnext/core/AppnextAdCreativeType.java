// stand-in for Appnext SDK: no real ad / no device
package com.appnext.core;

public enum AppnextAdCreativeType {
    VIDEO
}
