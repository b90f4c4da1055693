// stand-in for Google Mobile Ads SDK: no real ad / no device
package com.google.android.gms.ads;

public interface MediaContent {
}
