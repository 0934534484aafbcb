/*
 * Stand-in for the publisher's SDK (S668UniSdk), which no registry serves, written from the calls of
 * MainActivity and S668SDK. It answers for the publisher's sign-in, billing and account services
 * itself: login makes or remembers a guest account, pay always answers unpaid (only tests switch
 * it to paid), and binding a phone only shows its dialog. Dialogs, the config file, permissions,
 * the ad plug-in and the system share are used for real.
 */
package com.uni.s668w.opensdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.StrictMode;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import com.evvorio.platformad.PlatformAdHelper;
import com.norbenix.sdkframework.bean.S668PayInfo;
import com.norbenix.sdkframework.bean.S668RoleInfo;
import com.norbenix.sdkframework.bean.S668UserInfor;
import com.norbenix.sdkframework.interf.SDKProtocolCallbackListener;
import com.uni.s668w.opensdk.bean.ConfigParams;
import com.uni.s668w.opensdk.interfaces.SDKCallbackListener;
import com.uni.s668w.opensdk.xpermission.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class S668UniSdk {
    private static final String TAG = "S668UniSdk";
    private static final String SDK_VERSION = "1.0.0";
    private static final String CONFIG_FILE = "s668_config.properties";
    private static final String ACCOUNT_PREFS = "s668_account";

    /**
     * 计费开关: the billing stand-in answers unpaid; only tests set this.
     */
    static boolean testPaid = false;

    private static S668UniSdk instance;

    private Activity activity;
    private SDKCallbackListener listener;
    private ConfigParams config;
    private boolean showSwich;
    private S668UserInfor user;
    private S668RoleInfo roleInfo;

    public static synchronized S668UniSdk getInstance() {
        if (instance == null) {
            instance = new S668UniSdk();
        }
        return instance;
    }

    public void showSDKProtocol(Activity activity, final SDKProtocolCallbackListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》与《隐私政策》后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAgree();
                    }
                })
                .setNegativeButton("不同意", null)
                .show();
    }

    public void initSdk(Activity activity, SDKCallbackListener listener) {
        this.activity = activity;
        this.listener = listener;
        Properties properties = new Properties();
        try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
            properties.load(in);
            config = new ConfigParams(properties.getProperty("pid"), properties.getProperty("gid"),
                    properties.getProperty("refer"), SDK_VERSION);
        } catch (IOException e) {
            Log.e(TAG, "initSdk: " + CONFIG_FILE + " unreadable", e);
            config = null;
            listener.initSdkFail();
            return;
        }
        PlatformAdHelper.getInstance().initAdSdk(activity, "", "", "", "");
        listener.initSdkSuccess();
    }

    public ConfigParams getSdkConfig() {
        return config;
    }

    public void setShowSwich(boolean showSwich) {
        this.showSwich = showSwich;
    }

    /**
     * Calls made before a successful initSdk have nobody to answer.
     */
    private boolean ready(String call) {
        if (config == null) {
            Log.w(TAG, call + " before initSdk");
            return false;
        }
        return true;
    }

    /**
     * 登录: with autoLogin the remembered account comes back, otherwise a new guest account is made
     * and remembered; every login gets a new session token.
     */
    public void login(boolean autoLogin) {
        if (!ready("login")) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(ACCOUNT_PREFS, Context.MODE_PRIVATE);
        String userId = autoLogin ? prefs.getString("user_id", null) : null;
        if (userId == null) {
            userId = "guest_" + UUID.randomUUID().toString().substring(0, 8);
            prefs.edit().putString("user_id", userId).apply();
        }
        user = new S668UserInfor();
        user.setUser_id(userId);
        user.setSession_token(UUID.randomUUID().toString());
        PlatformAdHelper.getInstance().loginSuccess(userId);
        listener.loginSuccess(user);
    }

    public void loginOut() {
        if (!ready("loginOut")) {
            return;
        }
        if (user == null) {
            listener.loginOutFail();
            return;
        }
        user = null;
        listener.loginOutSuccess();
    }

    public void exit() {
        if (!ready("exit")) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exitSuccess();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exitCancel();
                    }
                })
                .show();
    }

    /**
     * 支付: there is no billing service here, so the order is only logged and answered unpaid.
     */
    public void pay(S668PayInfo info) {
        if (!ready("pay")) {
            return;
        }
        Log.i(TAG, "pay orderId=" + info.getS668OrderId() + " productId=" + info.getProductId()
                + " productName=" + info.getProductName() + " price=" + info.getProductPrice()
                + " roleName=" + info.getRoleName() + " serverName=" + info.getServerName()
                + " extParams=" + info.getExtParams());
        if (testPaid) {
            listener.paySuccess();
        } else {
            listener.payFail();
        }
    }

    public void upRoleInfor(S668RoleInfo info) {
        roleInfo = info;
        Log.i(TAG, "upRoleInfor submitType=" + info.getSubmitType() + " roleName=" + info.getRoleName()
                + " roleLevel=" + info.getRoleLevel() + " serverName=" + info.getServerName());
    }

    /**
     * 绑定手机: the account service is not here, so the number is only logged.
     */
    public void showBindPhone() {
        if (!ready("showBindPhone")) {
            return;
        }
        final EditText phone = new EditText(activity);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(activity)
                .setTitle("绑定手机")
                .setMessage("账号：" + (user == null ? "未登录" : user.getUser_id()))
                .setView(phone)
                .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "bindPhone " + phone.getText());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void showPlatformAd(Map<String, String> map) {
        if (!ready("showPlatformAd")) {
            return;
        }
        PlatformAdHelper.getInstance().showAd(activity, map, new PlatformAdHelper.PlatfomAdHelperCallBack() {
            @Override
            public void callBack(String result) {
                listener.showAdResult(result);
            }
        });
    }

    /**
     * 系统分享: TXT_STRING as the text and JPEG_PATH as the image file, whichever the map holds.
     */
    public void sdkShare(Activity activity, Map<String, Object> map) {
        Object text = map.get("TXT_STRING");
        Object path = map.get("JPEG_PATH");
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(path != null ? "image/jpeg" : "text/plain");
        if (text != null) {
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        if (path != null) {
            // A file:// Uri may leave the app only with the VM policy's file Uri check off.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path.toString())));
        }
        activity.startActivity(Intent.createChooser(send, "分享"));
    }

    public void onResume(Activity activity) {
        PlatformAdHelper.getInstance().onResume(activity);
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
        PlatformAdHelper.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        PlatformAdHelper.getInstance().destory();
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        XXPermissions.onRequestPermissionsResult(requestCode, grantResults);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }
}
