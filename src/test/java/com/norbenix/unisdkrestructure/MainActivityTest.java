/*
 * Exercises MainActivity the way a player would: each test launches it, agrees to the protocol
 * dialog, clicks buttons by id and checks what followed. Results are read from three places: toast
 * text for SDK callbacks, the S668UniSdk log for what reached the SDK, and Robolectric's record of
 * started activities and broadcasts. Every click idles the main looper so callbacks posted by the
 * click have run before the assertions.
 */
package com.norbenix.unisdkrestructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import com.uni.s668w.opensdk.activity.TraceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /** Launches the demo and agrees to the protocol, as a player would. */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The protocol dialog is the latest dialog right after launch; its positive button is the
        // agreement that triggers SDK initialisation.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    private void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String lastSdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("S668UniSdk");
        // The newest line under the tag; callers use it only after a click that logs, so the list
        // is not empty.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startShowsProtocolThenInitialisesOnAgree() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog protocol = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(protocol.isShowing());
        // No toast before agreeing shows that initialisation waits for the protocol.
        assertNull(ShadowToast.getLatestToast());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("initSdkSuccess", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void broadcastAndTraceScreen() {
        start();
        click(R.id.btn_show_float_view);
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The float-view button sends a broadcast whose action is "123456"; only the latest
        // broadcast is checked.
        assertEquals("123456", broadcasts.get(broadcasts.size() - 1).getAction());
        // Both network buttons open the same TraceActivity.
        for (int id : new int[]{R.id.btn_jump_net_check, R.id.btn_jump_net_sw}) {
            click(id);
            assertEquals(TraceActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loginThenLogout() {
        start();
        click(R.id.btn_login);
        assertEquals("loginSuccess", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_login_out);
        assertEquals("loginOutSuccess", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitConfirmed() {
        start();
        click(R.id.btn_exit);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("exitSuccess", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configShownAndReinitialised() {
        start();
        click(R.id.btn_config);
        // Each config entry is written as key:value plus a newline, and pid, gid and refer match
        // the init JSON that GameActivityTest checks.
        assertEquals("SDK配置：\npid:1\ngid:100184\nrefer:s668_demo\nsdkver:1.0.0\n",
                ((TextView) activity.findViewById(R.id.tv_debug)).getText().toString());
        int toasts = ShadowToast.shownToastCount();
        click(R.id.btn_init);
        // Re-initialising shows exactly one more toast, so a second init call reports success once
        // rather than twice.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("initSdkSuccess", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testPayAndRoleReportReachTheSdk() {
        start();
        click(R.id.btn_pay);
        // The pattern accepts any digits as orderId, so the test does not depend on the generated
        // number.
        assertTrue(lastSdkLog(), lastSdkLog().matches("pay orderId=\\d+ productId=123456 productName=游戏币 price=0.01"
                + " roleName=我是角色名 serverName=001服 extParams=游戏额外信息"));
        // The billing stand-in answers unpaid: no success toast.
        assertEquals("initSdkSuccess", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_up_role_infor);
        // The role report reaches the SDK with its four readable fields in a fixed order:
        // submitType, roleName, roleLevel, serverName.
        assertEquals("upRoleInfor submitType=LOGIN_GAME roleName=文丑丑 roleLevel=999 serverName=测试1服", lastSdkLog());
    }

    @Test
    public void bindPhoneShowsItsDialog() {
        start();
        click(R.id.btn_jump_set);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog is found as the newest one, so the title check tells it apart from the
        // protocol dialog.
        assertEquals("绑定手机", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void rewardedAdReportsReward() {
        start();
        click(R.id.btn_show_ad);
        // resultCode 1 is the reward result of ISdkCallbackListener.showAdResult.
        assertEquals("resultCode=1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensChooserAfterPermissionBelowTarget31() {
        start();
        click(R.id.btn_shear_txt);
        assertShareChooser();

        // Lowering targetSdkVersion to R (30) switches the share to the path that asks for
        // permission first.
        activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        click(R.id.btn_shear_txt);
        // The system's permission screen comes first, not the share.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Two permissions are requested, so the grant array passed back must hold two entries.
        assertEquals(2, request.requestedPermissions.length);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertShareChooser();
    }

    private void assertShareChooser() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("TXT_STRING-123456", send.getStringExtra(Intent.EXTRA_TEXT));
        // Each share sends the text extra together with the image at DCIM/Camera/213.jpg; only the
        // path suffix is compared, so the storage root is not fixed by the test.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/DCIM/Camera/213.jpg"));
    }
}
