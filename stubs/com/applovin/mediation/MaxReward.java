// stand-in for AppLovin MAX SDK: no real ad / no device
package com.applovin.mediation;

public class MaxReward {
}
