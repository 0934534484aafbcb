/*
 * Wraps the Mimo ad SDK as one shared helper that shows rewarded video ads and reports outcomes to
 * the caller through a string callback. The caller initialises the SDK with initAdSdk and then
 * calls showAd with an Activity and a callback. showAd either plays an ad that is already loaded
 * or starts a load that plays the ad as soon as it arrives. The IS_LOAD flag, mActivity,
 * mRewardVideoAd and mPlatfomAdHelperCallBack are shared between these calls and the SDK
 * listeners, so each showAd call replaces the activity and callback that later events use.
 */
package com.evvorio.platformad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.SplashAd;

import java.util.HashMap;
import java.util.Map;

public class PlatformAdHelper {
    private Activity mActivity;
    private BannerAd mBannerAd;

    private final static String BANNER_POS_ID = "802e356f1726f9ff39c69308bfd6f06a"; // 横幅广告位id
    private final static String POS_ID = "b351c9a3b23db0125c37af120956445d"; // 激励视频广告位id
    private final String TAG = "ad_info";

    private int adType = 2;//广告类型
    private final int AD_SPLASH_TYPE = 1;//开屏广告
    private final int AD_REWARD_TYPE = 2;//激励视频
    private final int AD_BANNER_TYPE = 3;//横幅广告
    private final int AD_INSERT_TYPE = 4;//插屏广告

    private RewardVideoAd mRewardVideoAd; // 激励视频广告
    private PlatfomAdHelperCallBack mPlatfomAdHelperCallBack;

    private SplashAd mSplashAd; // 开屏广告
    /**
     * Both maps are filled only in the private constructor and are not written anywhere else, so
     * their contents are fixed once the instance exists.
     */
    private HashMap<String, String> hmPlacementId;
    private HashMap<String, String> hmScenarioId;
    private static PlatformAdHelper platfomAdHelper;

    /**
     * True only between a successful load and the moment that ad is dismissed or fails to play;
     * showAd reads it to choose between showing at once and loading first.
     */
    private boolean IS_LOAD = false;

    /**
     * Returns null for any key that is not among the 21 placement keys registered in the
     * constructor.
     */
    public String getPlacementId(String keyId) {
        return hmPlacementId.get(keyId);
    }

    public String getScenarioId(String keyId) {
        return hmScenarioId.get(keyId);
    }

    private PlatformAdHelper() {
        hmPlacementId = new HashMap<>();
        hmScenarioId = new HashMap<>();
        // Every key in both maps, from _001 to _021, maps to POS_ID, so getPlacementId and
        // getScenarioId return the same id for any registered key.
        hmPlacementId.clear();
        hmScenarioId.clear();

        //置放信息
        hmPlacementId.put("100184_20230912_001", POS_ID);
        hmPlacementId.put("100184_20230912_002", POS_ID);
        hmPlacementId.put("100184_20230912_003", POS_ID);
        hmPlacementId.put("100184_20230912_004", POS_ID);
        hmPlacementId.put("100184_20230912_005", POS_ID);
        hmPlacementId.put("100184_20230912_006", POS_ID);
        hmPlacementId.put("100184_20230912_007", POS_ID);
        hmPlacementId.put("100184_20230912_008", POS_ID);
        hmPlacementId.put("100184_20230912_009", POS_ID);
        hmPlacementId.put("100184_20230912_010", POS_ID);
        hmPlacementId.put("100184_20230912_011", POS_ID);
        hmPlacementId.put("100184_20230912_012", POS_ID);
        hmPlacementId.put("100184_20230912_013", POS_ID);
        hmPlacementId.put("100184_20230912_014", POS_ID);
        hmPlacementId.put("100184_20230912_015", POS_ID);
        hmPlacementId.put("100184_20230912_016", POS_ID);
        hmPlacementId.put("100184_20230912_017", POS_ID);
        hmPlacementId.put("100184_20230912_018", POS_ID);
        hmPlacementId.put("100184_20230912_019", POS_ID);
        hmPlacementId.put("100184_20230912_020", POS_ID);
        hmPlacementId.put("100184_20230912_021", POS_ID);


        //主题信息
        hmScenarioId.put("100184_09122023_001", POS_ID);
        hmScenarioId.put("100184_09122023_002", POS_ID);
        hmScenarioId.put("100184_09122023_003", POS_ID);
        hmScenarioId.put("100184_09122023_004", POS_ID);
        hmScenarioId.put("100184_09122023_005", POS_ID);
        hmScenarioId.put("100184_09122023_006", POS_ID);
        hmScenarioId.put("100184_09122023_007", POS_ID);
        hmScenarioId.put("100184_09122023_008", POS_ID);
        hmScenarioId.put("100184_09122023_009", POS_ID);
        hmScenarioId.put("100184_09122023_010", POS_ID);
        hmScenarioId.put("100184_09122023_011", POS_ID);
        hmScenarioId.put("100184_09122023_012", POS_ID);
        hmScenarioId.put("100184_09122023_013", POS_ID);
        hmScenarioId.put("100184_09122023_014", POS_ID);
        hmScenarioId.put("100184_09122023_015", POS_ID);
        hmScenarioId.put("100184_09122023_016", POS_ID);
        hmScenarioId.put("100184_09122023_017", POS_ID);
        hmScenarioId.put("100184_09122023_018", POS_ID);
        hmScenarioId.put("100184_09122023_019", POS_ID);
        hmScenarioId.put("100184_09122023_020", POS_ID);
        hmScenarioId.put("100184_09122023_021", POS_ID);

    }

    /**
     * Creates the instance lazily. The outer null check skips the lock once the instance exists.
     * The inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static PlatformAdHelper getInstance() {
        if (platfomAdHelper == null) {
            synchronized (PlatformAdHelper.class) {
                if (platfomAdHelper == null) {
                    platfomAdHelper = new PlatformAdHelper();
                }
            }
        }
        return platfomAdHelper;
    }

    /**
     * Clears IS_LOAD first, so the next showAd loads a fresh ad instead of showing one loaded
     * before this call; the init outcome is only logged and is not passed to any caller.
     */
    public void initAdSdk(Context context, String platformAdAppId, String platformAdAppKey, String platformAdOtherPrams, String platformAdInitPrams) {
        IS_LOAD = false;
        //sdk初始化
        MimoSdk.init(context, new MimoSdk.InitCallback() {
            @Override
            public void success() {
                Log.d(TAG, "MimoSdk init success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "MimoSdk init fail, code=" + code + ",msg=" + msg);
            }
        });
    }

    /**
     * Builds a new RewardVideoAd on every call, replacing any earlier one, attaches download
     * listeners that report failures, then requests an ad for POS_ID. When isshow is true the ad
     * plays as soon as it loads; when false, the only effect of a successful load is setting
     * IS_LOAD.
     */
    private void loadPortraitAd(boolean isshow) {
        mRewardVideoAd = new RewardVideoAd();
        mRewardVideoAd.setDownloadListener(new RewardVideoAd.RewardVideoDownloadListener() {
            @Override
            public void onDownloadStarted() {
                Log.e(TAG, "onDownloadStarted");

            }

            @Override
            public void onDownloadPaused() {
                Log.e(TAG, "onDownloadPaused");

            }

            @Override
            public void onDownloadFailed(int errorCode) {
                Log.e(TAG, "onDownloadFailed, errorCode = " + errorCode);
                if (mPlatfomAdHelperCallBack != null) {
                    // Download failure reports "2", the same code used for load and playback
                    // failures, so the caller cannot tell these cases apart.
                    mPlatfomAdHelperCallBack.callBack("2");
                }
            }

            @Override
            public void onDownloadFinished() {
                Log.e(TAG, "onDownloadFinished");

            }

            @Override
            public void onDownloadProgressUpdated(int progress) {
                Log.e(TAG, "onDownloadProgressUpdated " + progress + "%");

            }

            @Override
            public void onInstallFailed(int errorCode) {
                Log.e(TAG, "onInstallFailed, errorCode = " + errorCode);
                if (mPlatfomAdHelperCallBack != null) {
                    // Install failure is the only path that reports "3".
                    mPlatfomAdHelperCallBack.callBack("3");
                }
            }

            @Override
            public void onInstallStart() {
                Log.e(TAG, "onInstallStart");

            }

            @Override
            public void onInstallSuccess() {
                Log.e(TAG, "onInstallSuccess");

            }

            @Override
            public void onDownloadCancel() {
                Log.e(TAG, "onDownloadCancel");

            }
        });
        //加载激励视频广告
        mRewardVideoAd.loadAd(POS_ID, new RewardVideoAd.RewardVideoLoadListener() {

            @Override
            public void onAdLoadSuccess() {
                Log.i(TAG, "onAdLoadSuccess");
                // Set before showing, so the ad counts as loaded until onAdDismissed or onAdFailed
                // clears the flag.
                IS_LOAD = true;
                if (isshow) {
                    showRewardVideo();
                }

            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                Log.e(TAG, "onAdLoadFailed errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                if (mPlatfomAdHelperCallBack != null) {
                    // On failure the caller gets "2" and IS_LOAD stays false, so the next showAd
                    // starts a new load.
                    mPlatfomAdHelperCallBack.callBack("2");
                }
                IS_LOAD = false;

            }

            @Override
            public void onAdRequestSuccess() {
                Log.i(TAG, "onAdRequestSuccess");
            }
        });


    }

    /**
     * 登录成功通知SDK
     */
    public void loginSuccess(String account_id) {
        Log.e("string", "ad登录");
    }

    /**
     * 注册成功通知SDK
     */
    public void registerSuccess(String account_id) {

    }

    /**
     * Stores the activity and callback before anything else because the load and playback
     * listeners read these fields later, possibly after this method has returned. For example, a
     * first call with IS_LOAD false goes to loadPortraitAd(true); when onAdLoadSuccess fires,
     * showRewardVideo plays the ad on the stored activity.
     */
    public void showAd(Activity activity, Map<String, String> mapParams, final PlatfomAdHelperCallBack platfomAdHelperCallBack) {
        mActivity = activity;
        mPlatfomAdHelperCallBack = platfomAdHelperCallBack;
        if (IS_LOAD) {
            showRewardVideo();
        } else {
            loadPortraitAd(true);
        }


    }

    /**
     * Does nothing when no activity is stored. Otherwise it plays mRewardVideoAd, which must
     * already exist from an earlier loadPortraitAd call.
     */
    private void showRewardVideo() {
        if (mActivity != null) {
            mRewardVideoAd.showAd(mActivity, new RewardVideoAd.RewardVideoInteractionListener() {
                @Override
                public void onAdPresent() {
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdDismissed() {
                    // Clearing the flag after dismissal means a played ad is not shown again; the
                    // next showAd loads a new one.
                    IS_LOAD = false;

                }

                @Override
                public void onAdFailed(String msg) {
                    Log.e(TAG, " Msg:" + msg);
                    if (mPlatfomAdHelperCallBack != null) {
                        mPlatfomAdHelperCallBack.callBack("2");
                    }
                    IS_LOAD = false;

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoSkip() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onReward() {
                    // "1" is the only success signal the caller receives, and it comes from
                    // onReward, not from onVideoComplete.
                    if (mPlatfomAdHelperCallBack != null) {
                        mPlatfomAdHelperCallBack.callBack("1");
                    }
                }

                @Override
                public void onPicAdEnd() {

                }
            });
        }
    }


    public void onResume(Context context) {
    }

    public void onPause(Context context) {

    }


    /**
     * Any exception raised while destroying the splash ad is caught and only logged, so it never
     * reaches the caller of destory.
     */
    public void destory() {
        try {
            if (mSplashAd != null) {
                /**
                 * 销毁开屏广告
                 */
                mSplashAd.destroy();
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroy Exception:" + e.getMessage());
        }
    }


    /**
     * Result codes arrive as strings: "1" after a reward, "2" after a load, download or playback
     * failure, and "3" after an install failure.
     */
    public interface PlatfomAdHelperCallBack {
        void callBack(String result);

    }

    /**
     * Casts the context to Activity, so any other Context throws ClassCastException; the toast is
     * posted with runOnUiThread so the method also works when called off the UI thread.
     */
    private void showToast(final Context context, final String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });


    }

}
