/*
 * Hands the SDK's results back to the game's scripts. The game engine is not part of this project:
 * its bridge reads each result as one log line under the tag RCSDK, the method's name followed by
 * its arguments.
 */
package com.lorlevan.game.sdk;

import android.util.Log;

public class RCSDK {
    private static final String TAG = "RCSDK";

    public static void onInitSuccess(String json) {
        Log.i(TAG, "onInitSuccess " + json);
    }

    public static void onInitFail() {
        Log.i(TAG, "onInitFail");
    }

    public static void onLoginSuccess(String json) {
        Log.i(TAG, "onLoginSuccess " + json);
    }

    public static void onLoginFail() {
        Log.i(TAG, "onLoginFail");
    }

    public static void onLoginOutSuccess() {
        Log.i(TAG, "onLoginOutSuccess");
    }

    public static void onLoginOutFail() {
        Log.i(TAG, "onLoginOutFail");
    }

    public static void onExitSuccess() {
        Log.i(TAG, "onExitSuccess");
    }

    public static void onExitCancel() {
        Log.i(TAG, "onExitCancel");
    }

    public static void onExitFail() {
        Log.i(TAG, "onExitFail");
    }

    public static void onPaySuccess() {
        Log.i(TAG, "onPaySuccess");
    }

    public static void onPayFail() {
        Log.i(TAG, "onPayFail");
    }

    public static void onPayCancel() {
        Log.i(TAG, "onPayCancel");
    }

    public static void onAdRewarded(String a, String b, String c) {
        Log.i(TAG, "onAdRewarded " + a + " " + b + " " + c);
    }

    public static void onAdError(String a, String b, String c) {
        Log.i(TAG, "onAdError " + a + " " + b + " " + c);
    }
}
