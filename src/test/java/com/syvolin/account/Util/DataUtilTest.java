/*
 * Checks the values DataUtil keeps against a fresh Robolectric application, so every test starts
 * with nothing stored. Gesture bindings start unset, the last binding of a gesture wins, binding
 * null clears only that gesture, and the first-run flag reads true until it is set.
 */
package com.syvolin.account.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.Enum.FloatActionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    @Test
    public void gestureBindingsAndUnbinding() {
        Context ctx = RuntimeEnvironment.getApplication();
        for (FloatActionEnum gesture : FloatActionEnum.values()) {
            assertNull(DataUtil.getShowAction(ctx, gesture));
        }
        DataUtil.setShowAction(ctx, FloatActionEnum.click, ActionEnum.ToDo);
        DataUtil.setShowAction(ctx, FloatActionEnum.left, ActionEnum.SHORTCUT_FULL);
        // A second binding of the same gesture replaces SHORTCUT_FULL.
        DataUtil.setShowAction(ctx, FloatActionEnum.left, ActionEnum.OCR_RECT);
        assertEquals(ActionEnum.ToDo, DataUtil.getShowAction(ctx, FloatActionEnum.click));
        assertEquals(ActionEnum.OCR_RECT, DataUtil.getShowAction(ctx, FloatActionEnum.left));
        assertNull(DataUtil.getShowAction(ctx, FloatActionEnum.up));

        // Binding null unbinds click; left keeps OCR_RECT.
        DataUtil.setShowAction(ctx, FloatActionEnum.click, null);
        assertNull(DataUtil.getShowAction(ctx, FloatActionEnum.click));
        assertEquals(ActionEnum.OCR_RECT, DataUtil.getShowAction(ctx, FloatActionEnum.left));
    }

    @Test
    public void firstRunFlagStartsTrue() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Nothing is stored yet, so the default true is read.
        assertTrue(DataUtil.getFisrtData(ctx));
        DataUtil.setFisrtData(ctx, false);
        assertFalse(DataUtil.getFisrtData(ctx));
    }
}
