/*
 * Stand-in for the Mimo SDK's splash ad, written from PlatformAdHelper's calls: no splash ads are
 * served here, so there is nothing to release.
 */
package com.miui.zeus.mimo.sdk;

public class SplashAd {
    public void destroy() {
    }
}
