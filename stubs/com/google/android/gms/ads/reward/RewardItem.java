/*
 * Stand-in for Google Mobile Ads' reward (the ad service is not rebuilt): handed to the listener
 * when the player has earned it; its contents are never read.
 */
package com.google.android.gms.ads.reward;

/**
 * Has no members here, unlike the real RewardItem, which gives getType and getAmount.
 */
public class RewardItem {
}
