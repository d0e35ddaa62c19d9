/*
 * Tests the settings screens that preview a floating overlay: the lock ball in LockSettingActivity
 * and the edge strip in both SideSettingActivity classes. overlay() finds the previewed view
 * through Robolectric's window manager shadow. Each test can then check that a seek bar or side
 * button both stores a setting and changes the live window's layout params, and that every way of
 * leaving a screen removes the window. Screens are built one after another in a loop, so each must
 * remove its overlay before the next starts.
 */
package com.syvolin.account.Side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Activity.LockSettingActivity;
import com.syvolin.account.R;
import com.syvolin.account.Ui;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.slideviewlibrary.SlideViewSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

/** LockSettingActivity (lock ball) and both SideSettingActivity versions (edge strip). */
@RunWith(RobolectricTestRunner.class)
public class OverlaySettingTest {

    /** The view in an overlay window, as the app's WindowManager holds it. */
    private static View overlay() {
        // Overlays added by any screen are reached through the application's WindowManager.
        WindowManager wm = (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        View found = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Only overlay-type windows count, so the activities' own windows are ignored. If
            // several match, the last is returned, and null means none is shown.
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                found = v;
            }
        }
        return found;
    }

    /** The title bar's back button; the screen removes the overlay it showed. */
    private static void back(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        // Removal must happen within the click, because the check follows with no looper idle.
        assertNull(overlay());
    }

    @Test
    public void lockBallAlphaAndWidthAreKeptAndApplied() {
        LockSettingActivity activity = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        View ball = overlay();
        int before = ball.getLayoutParams().width;
        ((SeekBar) activity.findViewById(R.id.id_seekbar_alpha)).setProgress(30);
        ((SeekBar) activity.findViewById(R.id.id_seekbar_width)).setProgress(90);
        // Progress 30 is both stored and applied as alpha 0.3, the progress divided by 100.
        assertEquals(30, DataUtil.getLockFloatAlpha(activity));
        assertEquals(0.3f, ball.getAlpha(), 0.001);
        assertEquals(90, DataUtil.getLockFloatWidth(activity));
        // Only the direction of the width change is checked, not its exact value.
        assertTrue(ball.getLayoutParams().width > before);
        back(activity);
    }

    @Test
    public void sideStripWidthAndSideAreKeptAndAppliedInBothVersions() {
        // The expected progress and side change between the two passes, from 100 and left to 0 and
        // right, so each screen must store and apply its own new values.
        int progress = 100;
        boolean left = true;
        for (Class<? extends Activity> screen : Arrays.asList(SideSettingActivity.class,
                com.syvolin.account.Activity.SideSettingActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            View strip = overlay();
            int before = strip.getLayoutParams().width;
            ((SeekBar) activity.findViewById(R.id.id_seekbar_width)).setProgress(progress);
            ((ViewGroup) activity.findViewById(R.id.id_left_layout)).getChildAt(1).performClick();
            assertEquals(progress, SlideViewSDK.getSlidViewWidth(activity));
            // Only a change from the starting width is required, which holds for both 100 and 0.
            assertNotEquals(before, strip.getLayoutParams().width);
            assertEquals(left, SlideViewSDK.getLeftSlide(activity));
            assertEquals(left ? Gravity.LEFT : Gravity.RIGHT,
                    ((WindowManager.LayoutParams) strip.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
            back(activity);
            progress = 0;
            left = false;
        }
    }

    @Test
    public void systemBackRemovesThePreviewEachScreenShowed() {
        for (Class<? extends Activity> screen : Arrays.asList(LockSettingActivity.class, SideSettingActivity.class,
                com.syvolin.account.Activity.SideSettingActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            assertNotNull(overlay());
            // onBackPressed is followed by pause, stop and destroy, and only the end state is
            // checked, so the overlay may be removed in any of these steps.
            controller.get().onBackPressed();
            controller.pause().stop().destroy();
            assertNull(overlay());
        }
    }

    @Test
    public void withoutOverlayPermissionEachScreenClosesAndAsksForIt() throws Exception {
        // After Ui.denyOverlay, every screen must finish at once, open the overlay permission
        // settings and show no overlay.
        Ui.denyOverlay();
        for (Class<? extends Activity> screen : Arrays.asList(LockSettingActivity.class, SideSettingActivity.class,
                com.syvolin.account.Activity.SideSettingActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(activity.isFinishing());
            // The settings intent is read from the application's shadow, since it is started there
            // rather than on the activity.
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    shadowOf(MyApp.getInstance()).getNextStartedActivity().getAction());
            assertNull(overlay());
        }
    }
}
