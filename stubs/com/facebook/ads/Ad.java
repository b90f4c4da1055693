// stand-in for Meta Audience Network SDK: no real ad / no device
package com.facebook.ads;

public interface Ad {
}
