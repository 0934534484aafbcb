package com.lorlevan.game.main;

import android.content.DialogInterface;

import com.lorlevan.game.sdk.PublishSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * README's example (not part of the test run): starts GameActivity and plays the game engine,
 * which calls publishSDK and reads each result from the RCSDK lines. Run it with
 * mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        PublishSDK engine = game.publishSDK;
        engine.initSDK();
        // The player taps 同意 on the protocol dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        engine.login("true");
        engine.submitInfo("{\"roleId\":\"10001\",\"roleName\":\"阿飞\",\"roleLevel\":\"12\",\"submitType\":0}");
        engine.pay("{\"productId\":\"gem_60\",\"productName\":\"60钻石\",\"price\":\"6\",\"orderId\":\"o-1\"}");
        engine.showAd("100184_20230912_001", "100184_09122023_001");
        engine.logout();
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("RCSDK")) {
            System.out.println("RCSDK: " + line.msg);
        }
    }
}
