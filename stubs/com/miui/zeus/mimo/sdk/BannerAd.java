/*
 * Stand-in for the Mimo SDK's banner ad: PlatformAdHelper only names the type.
 */
package com.miui.zeus.mimo.sdk;

public class BannerAd {
}
