/*
 * Demo host activity that connects a game screen to the S668UniSdk singleton. On creation it shows
 * the SDK's protocol dialog, and only after the user agrees does it initialise the SDK with the
 * shared sdkCallbackListener, which reports init, login, logout, pay, exit and ad results as
 * toasts. Button clicks go through onClick to SDK calls such as login, logout, pay, role
 * submission, ads and share; the share path first passes through a storage permission check. Every
 * lifecycle, result, permission, focus and configuration callback is forwarded to the SDK after
 * the framework's own handling, so the SDK sees events in the same order as the activity.
 */
package com.norbenix.unisdkrestructure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenix.sdkframework.bean.S668PayInfo;
import com.norbenix.sdkframework.bean.S668RoleInfo;
import com.norbenix.sdkframework.bean.S668UserInfor;
import com.norbenix.sdkframework.enumtion.SubmitType;
import com.norbenix.sdkframework.interf.SDKProtocolCallbackListener;
import com.uni.s668w.opensdk.S668UniSdk;
import com.uni.s668w.opensdk.activity.TraceActivity;
import com.uni.s668w.opensdk.bean.ConfigParams;
import com.uni.s668w.opensdk.interfaces.SDKCallbackListener;
import com.uni.s668w.opensdk.xpermission.MyOnPermissionCallback;
import com.uni.s668w.opensdk.xpermission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * textView receives the SDK config dump from the config button; tvVersion is set once in
     * onCreate from getAppVersion.
     */
    TextView textView,tvVersion;

    /**
     * One listener instance is passed to both initSdk calls (the protocol-agree path and the
     * btn_init button), so either route reports into these same callbacks.
     */
    private SDKCallbackListener sdkCallbackListener = new SDKCallbackListener() {
        @Override
        public void initSdkSuccess() {
            //初始化成功后 
            Toast.makeText(MainActivity.this, "initSdkSuccess", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void initSdkFail() {
            //初始化失败后 
            Toast.makeText(MainActivity.this, "initSdkFail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void loginSuccess(S668UserInfor s668UserInfor) {
            //登录成功后
            String userId = s668UserInfor.getUser_id();
            // userId and token are read into locals and not used further; the toast is the only
            // visible effect of a successful login.
            String token = s668UserInfor.getSession_token();
            Toast.makeText(MainActivity.this, "loginSuccess", Toast.LENGTH_SHORT).show();
        }

        // A failed login immediately calls login(false) again, so each failure starts another
        // attempt from this side.
        @Override
        public void loginFail() {
            //登录失败后 
            S668UniSdk.getInstance().login(false);
        }

        @Override
        public void loginOutSuccess() {
            //注销成功后 
            Toast.makeText(MainActivity.this, "loginOutSuccess", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void loginOutFail() {
            //注销失败后 
        }

        @Override
        public void payCancel() {
            //支付取消后 
        }

        @Override
        public void payFail() {
            //支付失败后 
        }

        @Override
        public void exitCancel() {
        }

        @Override
        public void exitFail() {
        }

        @Override
        public void exitSuccess() {
            // Only the success case of exit gives feedback; cancel and fail are left empty.
            Toast.makeText(MainActivity.this, "exitSuccess", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void paySuccess() {
            Toast.makeText(MainActivity.this, "支付操作完成", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void showAdResult(String resultCode) {
            // The ad result code is both toasted and logged under the tag onConsoleMessage, so it
            // can still be read in logcat after the toast disappears.
            Toast.makeText(MainActivity.this, "resultCode=" + resultCode, Toast.LENGTH_SHORT).show();
            Log.e("onConsoleMessage", "resultCode=" + resultCode);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Every button shares this activity as its click listener, so all taps are handled by the
        // single switch in onClick.
        findViewById(R.id.btn_init).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_up_role_infor).setOnClickListener(this);
        findViewById(R.id.btn_show_ad).setOnClickListener(this);
        findViewById(R.id.btn_show_float_view).setOnClickListener(this);
        findViewById(R.id.btn_login_out).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        findViewById(R.id.btn_config).setOnClickListener(this);
        findViewById(R.id.btn_jump_set).setOnClickListener(this);
        findViewById(R.id.btn_jump_net_check).setOnClickListener(this);
        findViewById(R.id.btn_jump_net_sw).setOnClickListener(this);
        findViewById(R.id.btn_shear_txt).setOnClickListener(this);
        textView = findViewById(R.id.tv_debug);
        tvVersion = findViewById(R.id.tv_version);
        // SDK initialisation is deferred until the user agrees to the protocol. If they never
        // agree, the SDK is not initialised from here, and only the btn_init button can start
        // it.
        S668UniSdk.getInstance().showSDKProtocol(this, new SDKProtocolCallbackListener() {
                                     @Override
                                     public void onAgree() {
                                         // initSdk is posted to the UI thread because the thread
                                         // onAgree runs on is not known here.
                                         runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                 S668UniSdk.getInstance().initSdk(MainActivity.this, sdkCallbackListener);
                                             }
                                         });
                          }
                                 }
        );
        tvVersion.setText(getAppVersion());
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; any id without a matching case is ignored.
        switch (v.getId()) {
            case R.id.btn_show_float_view:
                // Sends a broadcast whose action is the literal string "123456", with no extras;
                // whatever receives it is not defined in this class.
                sendBroadcast(new Intent("123456"));
                break;
            case R.id.btn_jump_net_check:
                jump();
                break;
            case R.id.btn_exit:
                S668UniSdk.getInstance().exit();
                break;
            case R.id.btn_jump_net_sw:
                jump();
                break;
            case R.id.btn_login:
                // The show flag is set before login(true) so it is already in place when the login
                // starts.
                S668UniSdk.getInstance().setShowSwich(true);
                S668UniSdk.getInstance().login(true);
                break;
            case R.id.btn_config:
                ConfigParams params = S668UniSdk.getInstance().getSdkConfig();
                // getSdkConfig can return null; in that case the debug text is left unchanged.
                if (params != null) {
                    textView.setText("SDK配置：" + "\npid:" + params.getPid() + "\ngid:" + params.getGid() + "\nrefer:" + params.getRefer() + "\nsdkver:" + params.getSdkver() + "\n");
                }
                break;
            case R.id.btn_init:
                // Re-initialises with the same listener and skips the protocol dialog.
                S668UniSdk.getInstance().initSdk(MainActivity.this, sdkCallbackListener);
                break;
            case R.id.btn_login_out:
                S668UniSdk.getInstance().loginOut();
                break;
            case R.id.btn_pay:
                    // Builds a test order with a price of 0.01. The order id is the current time
                    // in milliseconds, so each tap produces a new id, and the notify URL is left
                    // empty.
                    S668PayInfo s668PayInfo = new S668PayInfo();
                    s668PayInfo.setProductId("123456");
                    s668PayInfo.setProductName("游戏币");
                    s668PayInfo.setProductPrice(0.01f);
                    s668PayInfo.setS668OrderId("" + System.currentTimeMillis());
                    s668PayInfo.setPayNotifyUrl("");
                    s668PayInfo.setPayNotifyMethod("POST");
                    s668PayInfo.setRoleName("我是角色名");
                    s668PayInfo.setRoleId("s568231");
                    s668PayInfo.setRoleLeve("999");
                    s668PayInfo.setServerId("001");
                    s668PayInfo.setServerName("001服");
                    s668PayInfo.setZoneId("1");
                    s668PayInfo.setZoneName("1区");
                    s668PayInfo.setExtParams("游戏额外信息");
                    S668UniSdk.getInstance().pay(s668PayInfo);
            break;
            case R.id.btn_up_role_infor:
                S668RoleInfo s668RoleInfo = new S668RoleInfo();
                s668RoleInfo.setBalance("1");
                s668RoleInfo.setBalanceID("1001");
                s668RoleInfo.setBalancename("金币");
                // createTime and uplevelTime are whole seconds (millis / 1000, so 12345678 ms
                // becomes "12345"), while roleTime below keeps full milliseconds.
                s668RoleInfo.setCreateTime(""+System.currentTimeMillis() / 1000);
                s668RoleInfo.setPartyid("2001");
                s668RoleInfo.setPartyName("天下会");
                s668RoleInfo.setPartyroleName("雄霸天下");
                s668RoleInfo.setPower("999999");
                s668RoleInfo.setProfessionid("3001");
                s668RoleInfo.setProfessionName("谋士");
                s668RoleInfo.setRoleId("4001");
                s668RoleInfo.setRoleLevel("999");
                s668RoleInfo.setRoleName("文丑丑");
                s668RoleInfo.setRoleOldName("无美丽");
                // LOGIN_GAME marks this submission as the enter-game event for the role.
                s668RoleInfo.setSubmitType(SubmitType.LOGIN_GAME);
                s668RoleInfo.setUplevelTime(""+System.currentTimeMillis() / 1000);
                s668RoleInfo.setPartyroleid("1111");
                s668RoleInfo.setVipLevel("8");
                s668RoleInfo.setZoneId("001");
                s668RoleInfo.setZoneName("专服1区");
                s668RoleInfo.setServerId("123");
                s668RoleInfo.setServerName("测试1服");
                s668RoleInfo.setRoleTime(""+System.currentTimeMillis());
                S668UniSdk.getInstance().upRoleInfor(s668RoleInfo);
                break;
            case R.id.btn_jump_set:
                S668UniSdk.getInstance().showBindPhone();
                break;
            case R.id.btn_show_ad:
                // The map ends with two entries, because the second put of "scenarioId" replaces
                // the first value.
                HashMap<String, String> map = new HashMap<>();
                map.put("placementId", "100184_20230912_001");
                map.put("scenarioId", "100184_09122023_001");
                map.put("scenarioId", "100184_09122023_006");
                S668UniSdk.getInstance().showPlatformAd(map);
                break;
            case R.id.btn_shear_txt:
                goShare();
                break;
        }
    }

    /**
     * The storage permissions are added only when targetSdkVersion is below Android 12 (S). If the
     * listed permissions are not granted, they are requested and the share is sent from the
     * success callback; the method then returns, so the share is not sent a second time. Otherwise
     * the share is sent at once.
     */
    private void goShare() {
        List<String> permissions = new ArrayList<>();
        if (getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S) {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!XXPermissions.isGranted(this, permissions)) {
            Log.e("权限请求", "requestPremiss is Granted");
            XXPermissions.with(this)
                    .permission(permissions)
                    .request(new MyOnPermissionCallback() {
                        @Override
                        protected void onSuccessCallback() {
                            // Builds the same text and fixed image path under external storage
                            // DCIM/Camera as the direct branch below, so both routes share
                            // identical content.
                            String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/213.jpg";
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("TXT_STRING", "TXT_STRING-123456");
                            map.put("JPEG_PATH", path);
                            S668UniSdk.getInstance().sdkShare(MainActivity.this, map);

                        }

                        // The denial and permission-activity hooks do nothing, so a refusal ends
                        // the share flow without any message.
                        @Override
                        protected void onNoCallback() {

                        }

                        @Override
                        protected void startPermissionActivity() {

                        }
                    });
            return;
        }
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/213.jpg";
        HashMap<String, Object> map = new HashMap<>();
        map.put("TXT_STRING", "TXT_STRING-123456");
        map.put("JPEG_PATH", path);
        S668UniSdk.getInstance().sdkShare(this, map);


    }

    private void jump() {
        // Opens the SDK's TraceActivity; both btn_jump_net_check and btn_jump_net_sw lead here.
        startActivity(new Intent(this, TraceActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override calls super first and then passes the same event to the SDK,
        // keeping the SDK's state in step with the activity.
        S668UniSdk.getInstance().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        S668UniSdk.getInstance().onStart(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        S668UniSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        S668UniSdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        S668UniSdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK is told of destruction after the activity's own teardown has run.
        S668UniSdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is forwarded so the SDK can react to intents delivered to this
        // already-running activity.
        S668UniSdk.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities the SDK starts arrive here, so forwarding them is how the SDK
        // receives its own results.
        S668UniSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        S668UniSdk.getInstance().onConfigurationChanged(this, newConfig);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded with the original request codes, so the SDK can match
        // them to its own requests.
        S668UniSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are passed through along with the hasFocus value.
        S668UniSdk.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    /**
     * 获取版本号
     *
     * @return 返回版本号
     */
    public String getAppVersion() {
        // Reads the installed package's versionCode rather than its versionName, so a package
        // whose versionCode is 2 yields "2". If the package lookup throws NameNotFoundException,
        // the empty string set here is returned.
        String appVersionCode = "";
        try {
            Context context = getApplicationContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            appVersionCode = "" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersionCode;
    }

}
