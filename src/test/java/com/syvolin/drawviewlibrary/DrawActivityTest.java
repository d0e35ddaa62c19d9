/*
 * Opens DrawActivity from the intent that DrawViewSDK.startDraw sends, records the result callback
 * in fields and drives the board with synthetic touch events. Native graphics mode makes the board
 * really draw, so strokes are checked pixel by pixel. Colour, width and shape picked through the
 * buttons are read back through DrawViewSDK's getters.
 */
package com.syvolin.drawviewlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.syvolin.drawviewlibrary.Activity.DrawActivity;
import com.syvolin.drawviewlibrary.SDK.DrawViewSDK;
import com.syvolin.drawviewlibrary.view.DrawBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The drawing board as the app opens it through DrawViewSDK.startDraw; pixels are read from the board's bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {
    /**
     * calls counts every callback across all opens within one test; ok and result keep the latest
     * answer.
     */
    private int calls;
    private boolean ok;
    private Bitmap result;
    private DrawActivity activity;
    private DrawBoardView board;

    private void open() {
        Application app = RuntimeEnvironment.getApplication();
        DrawViewSDK.getInstance().startDraw(app, (isSuccess, bitmap) -> {
            calls++;
            ok = isSuccess;
            result = bitmap;
        });
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Robolectric only records the intent that startDraw sends, so the test builds the
        // activity from it; starting an activity from the application context needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        activity = Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
        // Lets queued main-thread work finish before the board is looked up and touched.
        shadowOf(Looper.getMainLooper()).idle();
        board = activity.findViewById(R.id.drawBoardView);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Sends down, one move at the midpoint, then up, 10 ms apart; for example, drag(20, 50, 200,
     * 50) moves through (110, 50).
     */
    private void drag(float x0, float y0, float x1, float y1) {
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private int pixel(int x, int y) {
        return board.getImageBitmap().getPixel(x, y);
    }

    @Test
    public void drawColourWidthShapeUndoRedoAndSave() {
        open();
        click(R.id.vv_color);
        click(R.id.color_red);
        ((SeekBar) activity.findViewById(R.id.vv_seekbar)).setProgress(20);
        assertEquals(20, DrawViewSDK.getBig(activity));
        drag(20, 50, 200, 50);
        assertEquals(Color.RED, pixel(100, 50));
        // The line runs along y = 50 and is 20 px wide, so it covers y 40 to 60; y = 58 is 8 px
        // from its centre.
        assertEquals(Color.RED, pixel(100, 58));   // 20 px wide

        click(R.id.vv_shape);
        click(R.id.shape_rect);
        assertEquals(4, DrawViewSDK.getDrawMode(activity));
        drag(50, 150, 150, 250);
        // The rectangle spans x 50 to 150 and y 150 to 250 in the red still chosen; (50, 200) lies
        // on its left side and (100, 200) in its empty middle.
        assertEquals(Color.RED, pixel(50, 200));    // left edge
        assertEquals(Color.WHITE, pixel(100, 200)); // outline only

        // Undo removes only the last stroke, the rectangle; the earlier line stays.
        click(R.id.vv_undo);
        assertEquals(Color.WHITE, pixel(50, 200));
        assertEquals(Color.RED, pixel(100, 50));
        click(R.id.vv_redo);
        assertEquals(Color.RED, pixel(50, 200));

        // Saving calls back once with true and the drawn bitmap, then closes the screen.
        click(R.id.vv_save);
        assertEquals(1, calls);
        assertTrue(ok);
        assertEquals(Color.RED, result.getPixel(50, 200));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAndEmptySaveReportFalse() {
        open();
        click(R.id.vv_back);
        assertEquals(1, calls);
        assertFalse(ok);
        assertNull(result);
        assertTrue(activity.isFinishing());

        // A second open in the same test; the fields carry over, so calls reaches 2.
        open();
        drag(20, 50, 200, 50);
        // vv_del wipes the board, so saving it reports false with no bitmap.
        click(R.id.vv_del);
        click(R.id.vv_save);
        assertEquals(2, calls);
        assertFalse(ok);
        assertNull(result);
    }

    @Test
    public void textIsPlacedByTheNextTapThenTheStoredModeReturns() {
        open();
        // The text tool opens an input dialog; its sure button closes it, and the next down event
        // places the text.
        click(R.id.shape_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_edit)).setText("Hi");
        dialog.findViewById(R.id.id_sure).performClick();
        assertFalse(dialog.isShowing());

        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        Bitmap text = board.getImageBitmap();
        assertNotNull(text);
        boolean inked = false;
        // Ink is looked for in the 60 by 40 px box to the right of and above the tap at (100,
        // 100).
        for (int x = 100; x < 160 && !inked; x++) {
            for (int y = 60; y < 100 && !inked; y++) {
                inked = text.getPixel(x, y) != Color.WHITE;
            }
        }
        assertTrue(inked);
        drag(20, 300, 200, 300);   // freehand again, in the stored colour
        // No colour was picked in this test, so freehand drawing returns in black.
        assertEquals(Color.BLACK, pixel(100, 300));
    }
}
