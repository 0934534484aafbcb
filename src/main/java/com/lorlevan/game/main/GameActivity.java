/*
 * The game's activity. It creates the publishing-SDK adapter that the game engine calls through
 * publishSDK, and forwards every activity event to it after the framework's own handling.
 */
package com.lorlevan.game.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lorlevan.game.sdk.PublishSDK;
import com.lorlevan.game.sdk.S668SDK;

/**
 * Owns one adapter per activity instance and hands it each overridden framework callback; every
 * forwarder calls the superclass first, so the adapter only sees an event once Activity has
 * processed it.
 */
public class GameActivity extends Activity {
    /**
     * Reassigned by each onCreate to the newest instance and not reset in onDestroy, so after a
     * destroy it still points at the old activity until another one is created.
     */
    public static GameActivity instance;

    /**
     * 渠道SDK, called by the game engine.
     */
    public PublishSDK publishSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // publishSDK is assigned only here, so the forwarders below depend on onCreate having run;
        // each new activity instance starts a fresh S668SDK with none of the previous one's state.
        publishSDK = new S668SDK();
    }

    @Override
    protected void onResume() {
        super.onResume();
        publishSDK.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        publishSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        publishSDK.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        publishSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        publishSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        publishSDK.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        publishSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        publishSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        publishSDK.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The share flow depends on this forward: the adapter continues a share only after the
        // grant arrives here, as GameActivityTest shows by calling this method directly.
        publishSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        publishSDK.onWindowFocusChanged(hasFocus);
    }
}
