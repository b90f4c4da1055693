// stand-in for Vungle SDK error type: no real ad / no device
package com.vungle.warren.error;

public class VungleException {
}
