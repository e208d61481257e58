/*
 * Checks that the application proxy and the activity callback reach RePlugin and the Dorrevik
 * stub, by comparing the lines logged under their tags.
 */
package com.ixnofen.sdk.dangle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixnofen.sdk.IActivityCallback;
import com.ixnofen.sdk.JZSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DangleLifecycleTest {
    @Test
    public void attachReachesRePluginWithJzsdkApplicationAndConfig() {
        JZSDK.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // The null argument shows that the base context is not what gets forwarded: the expected
        // line names JZSDK's application, set just above.
        new DangleApplication().onProxyAttachBaseContext(null);
        assertEquals("attachBaseContext " + RuntimeEnvironment.getApplication() + ", false, true", Game.last("RePlugin"));
    }

    @Test
    public void initEndsInInitSuccessAfterDorrevikOnCreate() {
        Activity activity = Game.start();
        // Game.start is expected to leave exactly these three Dorrevik lines, in this order, and a
        // single onInitSuccess.
        assertEquals(Arrays.asList("onCreate " + activity, "showDorrevikIconAfterLogined true", "setInitLocation 1"),
                Game.logs("Dorrevik"));
        assertEquals(Arrays.asList("onInitSuccess "), Game.logs("JZSDK"));
    }

    @Test
    public void lifecycleReachesDorrevikWithTheActivity() {
        Activity activity = Game.start();
        IActivityCallback callback = JZSDK.getInstance().getActivityCallback();
        Intent intent = new Intent("game");
        callback.onStart();
        callback.onResume();
        callback.onNewIntent(intent);
        callback.onPause();
        callback.onStop();
        callback.onRestart();
        callback.onActivityResult(1, 2, intent);
        callback.onDestroy();
        // subList(3, 11) skips the three set-up lines and takes one line for each of the eight
        // callbacks. Pause and destroy pass no activity to the stub, so their lines end in a
        // space.
        assertEquals(Arrays.asList("onStart " + activity, "resume " + activity, "onNewIntent " + activity + ", " + intent,
                "pause ", "onStop " + activity, "onRestart " + activity,
                "onActivityResult " + activity + ", 1, 2, " + intent, "destroy "), Game.logs("Dorrevik").subList(3, 11));
    }
}
