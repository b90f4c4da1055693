// stand-in for Google Mobile Ads SDK: no real ad / no device
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
