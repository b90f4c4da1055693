// stand-in for Vungle SDK: no real ad / no device
package com.vungle.warren;

public class AdConfig {
}
