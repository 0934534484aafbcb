/*
 * Acts as the game engine against a real GameActivity: each test builds the activity, calls its
 * publishSDK and reads two log tags, RCSDK for what the game is told and S668UniSdk for what
 * reached the SDK. start() comes first, since nothing reaches RCSDK until the protocol dialog is
 * agreed to. The helpers read only the newest line of a tag, so each assertion checks the call
 * just made; lastJson also checks the line's method name before parsing the rest as JSON.
 */
package com.lorlevan.game.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.lorlevan.game.sdk.PublishSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Plays the game engine: calls GameActivity's publishSDK and reads the RCSDK lines. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity game;
    private PublishSDK engine;

    private void start() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        engine = game.publishSDK;
        engine.initSDK();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    private void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs whatever the click posted to the main thread; without it, results delivered after
        // the click would not yet be logged.
        ShadowLooper.idleMainLooper();
    }

    private static List<ShadowLog.LogItem> logs(String tag) {
        return ShadowLog.getLogsForTag(tag);
    }

    private static String last(String tag) {
        List<ShadowLog.LogItem> logs = logs(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static JSONObject lastJson(String method) throws Exception {
        String line = last("RCSDK");
        assertTrue(line, line.startsWith(method + " "));
        // Skips the name and its space: for "onInitSuccess {...}" the name has 13 characters, so
        // parsing starts at index 14.
        return new JSONObject(line.substring(method.length() + 1));
    }

    @Test
    public void initSdkReportsConfigAfterAgree() throws Exception {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.publishSDK.initSDK();
        // Before agreement the adapter has logged nothing to the game, neither success nor
        // failure.
        assertTrue(logs("RCSDK").isEmpty());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        JSONObject init = lastJson("onInitSuccess");
        assertEquals("1", init.getString("pid"));
        assertEquals("100184", init.getString("gid"));
        assertEquals("s668_demo", init.getString("refer"));
    }

    @Test
    public void loginAutoKeepsAccountFalseMakesNewThenLogout() throws Exception {
        start();
        engine.login("true");
        JSONObject first = lastJson("onLoginSuccess");
        engine.login("true");
        JSONObject again = lastJson("onLoginSuccess");
        assertEquals(first.getString("openId"), again.getString("openId"));
        // A repeated auto login ("true") keeps the account but issues a new token, while "false"
        // yields a different openId.
        assertNotEquals(first.getString("loginToken"), again.getString("loginToken"));
        engine.login("false");
        assertNotEquals(first.getString("openId"), lastJson("onLoginSuccess").getString("openId"));
        assertEquals("100184", again.getString("gid"));

        engine.logout();
        assertEquals("onLoginOutSuccess", last("RCSDK"));
    }

    @Test
    public void payHandsOrderToBillingAndFails() {
        start();
        engine.pay("{\"productId\":\"gem_60\",\"price\":\"6\",\"orderId\":\"o-1\",\"extraParam\":\"x\"}");
        // Absent fields fall back: productName becomes 游戏道具, roleName 0 and serverName 1服, and the
        // price string "6" prints as the float 6.0.
        assertEquals("pay orderId=o-1 productId=gem_60 productName=游戏道具 price=6.0 roleName=0 serverName=1服 extParams=x",
                last("S668UniSdk"));
        assertEquals("onPayFail", last("RCSDK"));

        int sdkLines = logs("S668UniSdk").size();
        int gameLines = logs("RCSDK").size();
        // An order carrying only a price adds no line under either tag, so the engine receives no
        // pay result at all for it.
        engine.pay("{\"price\":\"6\"}");
        assertEquals(sdkLines, logs("S668UniSdk").size());
        assertEquals(gameLines, logs("RCSDK").size());
    }

    @Test
    public void submitInfoFillsFallbacksAndSubmitTypeByOrdinal() {
        start();
        engine.submitInfo("{\"roleName\":\"阿飞\",\"submitType\":0,\"serverName\":\"2服\"}");
        // submitType 0 becomes LOGIN_GAME by ordinal and the missing roleLevel is reported as 1.
        assertEquals("upRoleInfor submitType=LOGIN_GAME roleName=阿飞 roleLevel=1 serverName=2服", last("S668UniSdk"));
    }

    @Test
    public void showAdRewardsAndEmptyPlacementDoesNothing() {
        start();
        engine.showAd("100184_20230912_001", "");
        // RCSDK joins its three arguments with spaces, so three empty strings give the method name
        // followed by exactly three spaces.
        assertEquals("onAdRewarded   ", last("RCSDK"));
        int lines = logs("RCSDK").size();
        engine.showAd("", "100184_09122023_001");
        // An empty placement key produces no result line, rewarded or error.
        assertEquals(lines, logs("RCSDK").size());
    }

    @Test
    public void shareCopiesToDcimAfterPermissionBelowTarget31() throws Exception {
        start();
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        File shot = new File(game.getCacheDir(), "shot.jpg");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});

        engine.share(shot.getPath());
        File copy = new File(dcim, "shot.jpg");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
        assertShareChooser(copy);

        copy.delete();
        // With the default target the first share copied without asking; at target R (30) the
        // adapter requests permission first and copies only after the grant.
        game.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        engine.share(shot.getPath());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(game).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        // Delivered through GameActivity's forwarder, which is what lets the adapter finish the
        // copy and open the chooser.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(copy.exists());
        assertShareChooser(copy);
    }

    private void assertShareChooser(File image) {
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps an inner intent whose stream URI must point at the DCIM copy, not the
        // cache original.
        assertEquals(image.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void exitConfirmedOrCancelled() {
        start();
        engine.exit();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("onExitSuccess", last("RCSDK"));
        // The exit dialog's positive button reports onExitSuccess and its negative button
        // onExitCancel.
        engine.exit();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("onExitCancel", last("RCSDK"));
    }
}
