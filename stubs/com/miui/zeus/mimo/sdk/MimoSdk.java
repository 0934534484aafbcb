/*
 * Stand-in for the Mimo ad SDK's entry point (an ad service that no registry serves), written from
 * PlatformAdHelper's calls: init records that the SDK is ready and answers success.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {
    private static boolean initialized;

    public static void init(Context context, InitCallback callback) {
        initialized = true;
        callback.success();
    }

    static boolean isInitialized() {
        return initialized;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
