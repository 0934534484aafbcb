/*
 * The base of a publishing-SDK adapter: the game engine calls these methods on GameActivity's
 * publishSDK. The game's calls are abstract; exit and the activity events have empty defaults.
 */
package com.lorlevan.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;

public abstract class PublishSDK {
    public abstract void initSDK();

    public abstract void login(String customData);

    public abstract void logout();

    public abstract void pay(String JSONString);

    public abstract void submitInfo(String JSONString);

    public abstract void showAd(String placementId, String scenarioId);

    public abstract void share(String imgPath);

    public abstract void initAd(String adsJson);

    public void exit() {
    }

    //渠道生命周期
    public void onResume() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
