/*
 * Robolectric tests of ADSDK.showAD. It starts either a reward-video screen or a splash screen,
 * reports true to the listener once that screen has run, and the screen then finishes itself. The
 * listener keeps the last result and counts calls, so a repeated report shows up.
 */
package com.syvolin.account.AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvolin.account.AD.GDT.GdtRewardVideoActivity;
import com.syvolin.account.AD.TouTiao.TTSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADSDKTest {
    /**
     * Last value given to the listener; false until the first report.
     */
    private final boolean[] reported = new boolean[1];
    /**
     * Number of listener calls; must stay 1 however many ad callbacks follow.
     */
    private int reports;

    private final ADSDK.OnADFinishListener listener = new ADSDK.OnADFinishListener() {
        @Override
        public void result(boolean result) {
            reported[0] = result;
            reports++;
        }
    };

    @Test
    public void showADReportsBackThroughTheRewardScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // false selects the reward video here; the splash test passes true.
        ADSDK.getInstance().showAD(caller, false, listener);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(GdtRewardVideoActivity.class.getName(), started.getComponent().getClassName());

        Activity reward = Robolectric.buildActivity(GdtRewardVideoActivity.class, started).setup().get();
        // Runs pending main-looper tasks before the report is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reported[0]);
        assertTrue(reward.isFinishing());
        // the video's end and the ad's close arrive after that: the reward is not reported again
        ((GdtRewardVideoActivity) reward).onVideoComplete();
        ((GdtRewardVideoActivity) reward).onADClose();
        assertEquals(1, reports);
    }

    @Test
    public void splashFromTheAppContextStartsANewTaskAndReportsBack() {
        // Called with the application context, so the started intent must carry
        // FLAG_ACTIVITY_NEW_TASK, checked below.
        ADSDK.getInstance().showAD(MyApp.getContext(), true, listener);
        // Activities started from a non-activity context are recorded on the application's shadow.
        Intent started = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        assertEquals(TTSplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity splash = Robolectric.buildActivity(TTSplashActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reported[0]);
        assertTrue(splash.isFinishing());
    }
}
