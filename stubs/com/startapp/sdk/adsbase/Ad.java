// stand-in for Start.io SDK: no real ad / no device
package com.startapp.sdk.adsbase;

public class Ad {
}
