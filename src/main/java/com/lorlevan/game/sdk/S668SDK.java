/*
 * Adapts the game's publishing-SDK calls onto the S668UniSdk singleton and sends that SDK's
 * results back to the game through static RCSDK methods. initSDK must run first: it shows the
 * protocol dialog, and only after the player agrees does it initialize the SDK with the shared
 * sdkCallbackListener, which then receives every later login, logout, exit, pay and ad outcome.
 * Requests from the game arrive as JSON strings that pay and submitInfo unpack into SDK bean
 * objects, with a fixed fallback for each key. share checks storage permission, copies the image
 * into the DCIM folder and passes that copy to the SDK, while the lifecycle overrides run the base
 * handler and then forward each activity event.
 */
package com.lorlevan.game.sdk;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.lorlevan.game.Utils;
import com.lorlevan.game.main.GameActivity;
import com.norbenix.sdkframework.bean.S668PayInfo;
import com.norbenix.sdkframework.bean.S668RoleInfo;
import com.norbenix.sdkframework.bean.S668UserInfor;
import com.norbenix.sdkframework.enumtion.SubmitType;
import com.norbenix.sdkframework.interf.SDKProtocolCallbackListener;
import com.uni.s668w.opensdk.S668UniSdk;
import com.uni.s668w.opensdk.bean.ConfigParams;
import com.uni.s668w.opensdk.interfaces.SDKCallbackListener;
import com.uni.s668w.opensdk.xpermission.MyOnPermissionCallback;
import com.uni.s668w.opensdk.xpermission.XXPermissions;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class S668SDK extends PublishSDK {
    private final String TAG = "S668SDK";

    /**
     * The one listener handed to the SDK in initSDK; each callback logs and calls the matching
     * RCSDK method, so the game learns SDK results only through RCSDK.
     */
    private SDKCallbackListener sdkCallbackListener = new SDKCallbackListener() {
        @Override
        public void initSdkSuccess() {
            Log.d(TAG, "initSdkSuccess");
            // The game gets pid, gid and refer from the SDK config as one JSON string; a
            // JSONException is only printed, so RCSDK still receives whatever keys were put before
            // it.
            JSONObject sdkInfo = new JSONObject();
            ConfigParams params = S668UniSdk.getInstance().getSdkConfig();
            try {
                sdkInfo.put("pid", params.getPid());
                sdkInfo.put("gid", params.getGid());
                sdkInfo.put("refer", params.getRefer());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RCSDK.onInitSuccess(sdkInfo.toString());
        }

        @Override
        public void initSdkFail() {
            Log.d(TAG, "initSdkFail");
            RCSDK.onInitFail();
        }

        @Override
        public void loginSuccess(S668UserInfor userInfor) {
            Log.d(TAG, "loginSuccess");
            // The user id is sent as openId and the session token as loginToken, next to the
            // config ids, giving a string such as
            // {"openId":...,"loginToken":...,"pid":...,"gid":...,"refer":...}.
            String openId = userInfor.getUser_id();
            String loginToken = userInfor.getSession_token();
            ConfigParams params = S668UniSdk.getInstance().getSdkConfig();
            JSONObject data = new JSONObject();
            try {
                data.put("openId", openId);
                data.put("loginToken", loginToken);
                data.put("pid", params.getPid());
                data.put("gid", params.getGid());
                data.put("refer", params.getRefer());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RCSDK.onLoginSuccess(data.toString());
        }

        @Override
        public void loginFail() {
            Log.d(TAG, "loginFail");
            RCSDK.onLoginFail();
        }

        @Override
        public void loginOutSuccess() {
            Log.d(TAG, "loginOutSuccess");
            RCSDK.onLoginOutSuccess();
        }

        @Override
        public void loginOutFail() {
            Log.d(TAG, "loginOutFail");
            RCSDK.onLoginOutFail();
        }

        @Override
        public void exitSuccess() {
            Log.d(TAG, "exitSuccess");
            RCSDK.onExitSuccess();
        }


        @Override
        public void exitCancel() {
            Log.d(TAG, "exitCancel");
            RCSDK.onExitCancel();
        }

        @Override
        public void exitFail() {
            Log.d(TAG, "exitFail");
            RCSDK.onExitFail();
        }

        @Override
        public void paySuccess() {
            Log.d(TAG, "paySuccess");
            RCSDK.onPaySuccess();
        }

        @Override
        public void payFail() {
            Log.d(TAG, "payFail");
            RCSDK.onPayFail();
        }

        @Override
        public void payCancel() {
            Log.d(TAG, "payCancel");
            RCSDK.onPayCancel();
        }

        @Override
        public void showAdResult(String resultCode) {
            //TODO: 未加入回调参数
            if (resultCode.equals("1")) {
                // Only the exact string "1" counts as a reward; any other value, including an
                // empty string, is passed as the third argument of onAdError.
                RCSDK.onAdRewarded("", "", "");
            } else {
                RCSDK.onAdError("", "", resultCode);
            }
        }
    };

    //初始化
    @Override
    public void initSDK() {
        Log.i(TAG, "initSDK");
        // initSdk is reached only from onAgree, so no SDK feature, and no RCSDK init callback,
        // happens until the player accepts the protocol.
        S668UniSdk.getInstance().showSDKProtocol(GameActivity.instance, new SDKProtocolCallbackListener() {
            @Override
            public void onAgree() {
                S668UniSdk.getInstance().initSdk(GameActivity.instance, sdkCallbackListener);
            }
        });
    }

    //登录
    @Override
    public void login(String customData) {
        //显示换号按钮，在login之前调用
        S668UniSdk.getInstance().setShowSwich(true);
        // Only the exact string "false" turns auto-login off; any other value, such as "true" or
        // an empty string, logs in with auto-login on.
        if (customData.equals("false")) {
            Log.i(TAG, "auto login false");
            S668UniSdk.getInstance().login(false);
        } else {
            Log.i(TAG, "auto login true");
            S668UniSdk.getInstance().login(true);
        }
    }

    //登出
    @Override
    public void logout() {
        // The outcome arrives later through loginOutSuccess or loginOutFail.
        S668UniSdk.getInstance().loginOut();
    }

    @Override
    public void pay(String JSONString) {
        Log.i(TAG, "pay");
        try {
            // Malformed JSON is caught and printed, so the SDK pay call and any RCSDK pay callback
            // are skipped.
            JSONObject payObj = new JSONObject(JSONString);
            String productId = Utils.getJSONObjectString(payObj, "productId", "");
            // Without a productId the method returns quietly and the game gets no pay callback.
            if (productId.isEmpty()) {
                return;
            }
            S668PayInfo info = new S668PayInfo();
            info.setProductId(productId);
            info.setProductName(Utils.getJSONObjectString(payObj, "productName", "游戏道具"));
            // The price string is parsed as a float, with "1000" as the fallback; a non-numeric
            // value throws NumberFormatException, which this catch block does not handle, so it
            // leaves pay.
            info.setProductPrice(Float.parseFloat(Utils.getJSONObjectString(payObj, "price", "1000")));
            // The third argument of each Utils.getJSONObjectString call is the fallback for that
            // key, here "invalid_order" for the order id.
            info.setS668OrderId(Utils.getJSONObjectString(payObj, "orderId", "invalid_order"));
            info.setPayNotifyUrl(Utils.getJSONObjectString(payObj, "payNotifyUrl", ""));
            info.setPayNotifyMethod(Utils.getJSONObjectString(payObj, "payNotifyMethod", ""));
            // Role, server and zone fields get placeholder fallbacks such as "0", "1" or the
            // server and zone labels.
            info.setRoleName(Utils.getJSONObjectString(payObj, "roleName", "0"));
            info.setRoleId(Utils.getJSONObjectString(payObj, "roleId", "0"));
            info.setRoleLeve(Utils.getJSONObjectString(payObj, "roleLevel", "0"));
            info.setServerId(Utils.getJSONObjectString(payObj, "serverId", "1"));
            info.setServerName(Utils.getJSONObjectString(payObj, "serverName", "1服"));
            info.setZoneId(Utils.getJSONObjectString(payObj, "zoneId", "1"));
            info.setZoneName(Utils.getJSONObjectString(payObj, "zoneName", "1区"));
            // The game's key extraParam is stored as the SDK's ext params.
            info.setExtParams(Utils.getJSONObjectString(payObj, "extraParam", ""));
            S668UniSdk.getInstance().pay(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitInfo(String JSONString) {
        Log.i(TAG, "submitInfo");
        try {
            // Same handling as in pay: a JSONException is printed and nothing is reported to the
            // SDK.
            JSONObject info = new JSONObject(JSONString);

            S668RoleInfo roleInfo = new S668RoleInfo();
            roleInfo.setBalance(Utils.getJSONObjectString(info, "balance", "0"));
            roleInfo.setBalanceID(Utils.getJSONObjectString(info, "balanceId", "diamond"));
            roleInfo.setBalancename(Utils.getJSONObjectString(info, "balanceName", "钻石"));
            // The fallback creation time is the current time in whole seconds, e.g. 1,234,567 ms /
            // 1000 → "1234".
            roleInfo.setCreateTime(Utils.getJSONObjectString(info, "createTime", System.currentTimeMillis()/1000 + ""));
            roleInfo.setPartyid(Utils.getJSONObjectString(info, "partyId", ""));
            roleInfo.setPartyName(Utils.getJSONObjectString(info, "partyName", ""));
            roleInfo.setPartyroleid(Utils.getJSONObjectString(info, "partyRoleId", ""));
            roleInfo.setPartyroleName(Utils.getJSONObjectString(info, "partyRoleName", ""));
            roleInfo.setPower(Utils.getJSONObjectString(info, "power", "0"));
            roleInfo.setProfessionid(Utils.getJSONObjectString(info, "professionId", ""));
            roleInfo.setProfessionName(Utils.getJSONObjectString(info, "professionName", ""));
            roleInfo.setRoleId(Utils.getJSONObjectString(info, "roleId", "0"));
            roleInfo.setRoleLevel(Utils.getJSONObjectString(info, "roleLevel", "1"));
            roleInfo.setRoleName(Utils.getJSONObjectString(info, "roleName", "0"));
            roleInfo.setRoleOldName(Utils.getJSONObjectString(info, "roleOldName", "0"));
            // 上报类型按枚举序号传入
            roleInfo.setSubmitType(SubmitType.values()[Utils.getJSONObjectInteger(info, "submitType", SubmitType.LOGIN_GAME.ordinal())]);
            roleInfo.setUplevelTime(Utils.getJSONObjectString(info, "uplevelTime", ""));
            roleInfo.setVipLevel(Utils.getJSONObjectString(info, "vipLevel", "0"));
            roleInfo.setZoneId(Utils.getJSONObjectString(info, "zoneId", "1"));
            roleInfo.setZoneName(Utils.getJSONObjectString(info, "zoneName", "1区"));
            roleInfo.setServerId(Utils.getJSONObjectString(info, "serverId", "1"));
            roleInfo.setServerName(Utils.getJSONObjectString(info, "serverName", "1服"));
            // The game's loginTime key feeds the SDK's role time.
            roleInfo.setRoleTime(Utils.getJSONObjectString(info, "loginTime", ""));

            // Runs only once every field above has been filled.
            S668UniSdk.getInstance().upRoleInfor(roleInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(String placementId, String scenarioId) {
        // An empty scenarioId becomes null, so the map holds null instead of "".
        scenarioId = scenarioId == null || scenarioId.isEmpty() ? null : scenarioId;
        // With no placementId no ad is requested, so neither showAdResult nor any RCSDK ad
        // callback fires.
        if (placementId != null && !placementId.isEmpty()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("placementId", placementId);
            map.put("scenarioId", scenarioId);
            S668UniSdk.getInstance().showPlatformAd(map);
        } else {
            Log.i(TAG, "placementId is Empty");
        }
    }

    /**
     * Copies the file in 1024-byte chunks and returns false on any exception, which share treats
     * as a reason to skip sharing; both streams are closed either way.
     */
    private boolean copyFile(String oldPath, String newPath) {
        try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
             OutputStream outStream = new FileOutputStream(newPath)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void share(String imgPath) {
        // The share work waits in the callback because the permission check can finish later,
        // after the user answers a system dialog.
        checkSharePermission(new Callable() {

            @Override
            public void run(boolean granted) {
                Log.w(TAG, "callback  " + granted);
                if (granted) {
                    // The file name is the text after the last '/', e.g. "/a/b/shot.jpg" →
                    // "shot.jpg" → external storage + "/DCIM/shot.jpg"; a path with no '/' is kept
                    // whole, since -1 + 1 = 0.
                    String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                    String newPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
                    // If the copy fails, nothing is shared and no message is shown.
                    if (copyFile(imgPath, newPath)) {
                        // 分享功能
                        HashMap<String, Object> map = new HashMap<>();
                        // 保存在sd卡的DCIM目录
                        map.put("JPEG_PATH", newPath);
                        S668UniSdk.getInstance().sdkShare(GameActivity.instance, map);
                    }
                } else {
                    // Shown when permission is denied, asking the player to grant the permissions
                    // needed to share.
                    Toast.makeText(GameActivity.instance, "请同意相关权限才能分享", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One-shot result of checkSharePermission; true means sharing may go on.
     */
    interface Callable {
        void run(boolean granted);
    }

    private void checkSharePermission(Callable callback) {
        // Android12 处理分享功能权限
        List<String> list = new ArrayList<>();
        // This is the app's target SDK level, not the device's version; at 31 or above the list
        // stays empty.
        int targetSdkVersion = GameActivity.instance.getApplicationInfo().targetSdkVersion;
        // 靶向不小于31，不再申请外部存储卡权限
        if (targetSdkVersion < Build.VERSION_CODES.S) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 容器是空的，代表权限都获取成功了
        if (!XXPermissions.isGranted(GameActivity.instance, list)) {
            Log.e("权限请求", "requestPremiss is Granted");
            // A runtime request is made only on API 24 and above; below that the callback gets
            // true without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // onSuccessCallback reports true and onNoCallback reports false;
                // startPermissionActivity is empty, so that path never calls the callback.
                XXPermissions.with(GameActivity.instance)
                        // 申请多个权限
                        .permission(list)
                        .request(new MyOnPermissionCallback() {
                            @Override
                            protected void onSuccessCallback() {
                                callback.run(true);
                            }

                            @Override
                            protected void onNoCallback() {
                                callback.run(false);
                            }

                            @Override
                            protected void startPermissionActivity() {

                            }

                        });
            } else {
                callback.run(true);
            }
        } else {
            // All listed permissions are already held, so sharing goes on at once.
            callback.run(true);
        }
    }

    @Override
    public void exit() {
        // The base exit runs before the SDK exit; the SDK's answer arrives through exitSuccess,
        // exitCancel or exitFail.
        super.exit();
        S668UniSdk.getInstance().exit();
    }

    //初始化广告
    @Override
    public void initAd(String adsJson) {
    }

    //渠道生命周期
    @Override
    public void onResume() {
        // Each lifecycle override runs the base handler first and then passes the same event to
        // the SDK with GameActivity.instance.
        super.onResume();
        S668UniSdk.getInstance().onResume(GameActivity.instance);
    }

    @Override
    public void onStart() {
        super.onStart();
        S668UniSdk.getInstance().onStart(GameActivity.instance);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        S668UniSdk.getInstance().onRestart(GameActivity.instance);
    }

    @Override
    public void onPause() {
        super.onPause();
        S668UniSdk.getInstance().onPause(GameActivity.instance);
    }

    @Override
    public void onStop() {
        super.onStop();
        S668UniSdk.getInstance().onStop(GameActivity.instance);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        S668UniSdk.getInstance().onDestroy(GameActivity.instance);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        S668UniSdk.getInstance().onNewIntent(GameActivity.instance, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the SDK receives results for activities it started.
        S668UniSdk.getInstance().onActivityResult(GameActivity.instance, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        S668UniSdk.getInstance().onConfigurationChanged(GameActivity.instance, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the SDK sees the results of permission requests it made.
        S668UniSdk.getInstance().onRequestPermissionsResult(GameActivity.instance, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        S668UniSdk.getInstance().onWindowFocusChanged(GameActivity.instance, hasFocus);
    }
}
