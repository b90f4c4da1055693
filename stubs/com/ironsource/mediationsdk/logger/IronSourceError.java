// stand-in for ironSource SDK: no real ad / no device
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
