/*
 * Stand-in for the Mimo SDK's rewarded video ad, written from PlatformAdHelper's calls. There is no
 * ad network here: a load succeeds once MimoSdk is initialised and the id is not empty, and a
 * loaded ad plays through to its reward at once. App-download ads are not served.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd {
    private RewardVideoDownloadListener downloadListener;
    private boolean loaded;

    public void setDownloadListener(RewardVideoDownloadListener listener) {
        downloadListener = listener;
    }

    public void loadAd(String posId, RewardVideoLoadListener listener) {
        if (!MimoSdk.isInitialized()) {
            listener.onAdLoadFailed(-1, "MimoSdk not initialized");
        } else if (posId == null || posId.isEmpty()) {
            listener.onAdLoadFailed(-2, "empty posId");
        } else {
            listener.onAdRequestSuccess();
            loaded = true;
            listener.onAdLoadSuccess();
        }
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (!loaded) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        // An ad plays once.
        loaded = false;
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdDismissed();
    }

    public interface RewardVideoDownloadListener {
        void onDownloadStarted();

        void onDownloadPaused();

        void onDownloadFailed(int errorCode);

        void onDownloadFinished();

        void onDownloadProgressUpdated(int progress);

        void onInstallFailed(int errorCode);

        void onInstallStart();

        void onInstallSuccess();

        void onDownloadCancel();
    }

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdRequestSuccess();
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoSkip();

        void onVideoComplete();

        void onReward();

        void onPicAdEnd();
    }
}
