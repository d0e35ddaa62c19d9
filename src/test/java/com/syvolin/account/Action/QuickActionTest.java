package com.syvolin.account.Action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvolin.account.Activity.AddAccountActivity;
import com.syvolin.account.Activity.AddNoteActivity;
import com.syvolin.account.Activity.BinDingActivity;
import com.syvolin.account.Activity.MainActivity;
import com.syvolin.account.Activity.QuickActivity;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Bean.SQL.NoteBean;
import com.syvolin.account.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.account.Bean.SQL.TodoBeanSqlUtil;
import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.Fragment.FastFragment;
import com.syvolin.account.R;
import com.syvolin.account.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Float-ball gestures bound in BinDingActivity and the rows each quick action leaves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickActionTest {

    /**
     * The newest note is taken as the last one in searchAll order, so each check reads the row the
     * last action wrote.
     */
    private static NoteBean lastNote() {
        List<NoteBean> all = NoteBeanSqlUtil.getInstance().searchAll();
        return all.get(all.size() - 1);
    }

    @Test
    public void gestureBoundAndPlayed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tab(main, R.id.id_menu_fast);
        // Row 3 of the fast tab is the gesture under test; it starts unbound.
        View up = Ui.row(main, 3);
        assertEquals("暂未绑定", ((TextView) up.findViewById(R.id.id_action)).getText().toString());
        up.performClick();
        BinDingActivity bind = Robolectric.buildActivity(BinDingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((ListView) bind.findViewById(R.id.id_listview)).performItemClick(null, ActionEnum.Text.ordinal(), 0);
        assertTrue(bind.isFinishing());

        up = Ui.row(main, 3);
        assertEquals("添加速记", ((TextView) up.findViewById(R.id.id_action)).getText().toString());
        // Play runs the bound Text action at once; it asks for text in an input dialog, which
        // Ui.input answers.
        up.findViewById(R.id.id_play).performClick();
        Ui.input("记一下");
        // The note name starts with the action label, and the typed text becomes its first
        // paragraph.
        assertTrue(lastNote().getNoteName().startsWith("文字速记"));
        assertEquals("记一下", lastNote().getMEditDataBeanList().get(0).getInputStr());
    }

    @Test
    public void eachActionLeavesItsRow() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        DoActionUtils.doAction(ActionEnum.ToDo);
        Ui.input("倒垃圾");
        assertEquals("倒垃圾", TodoBeanSqlUtil.getInstance().searchAll().get(1).getTodoName());

        // These three write no row themselves; each opens AddNoteActivity with the action's name
        // as addType.
        for (ActionEnum action : new ActionEnum[]{ActionEnum.Camera, ActionEnum.Draw, ActionEnum.Past}) {
            DoActionUtils.doAction(action);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AddNoteActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(action.toString(), intent.getStringExtra("addType"));
        }
        DoActionUtils.doAction(ActionEnum.Account);
        Intent bill = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddAccountActivity.class.getName(), bill.getComponent().getClassName());

        // A full screenshot is saved as an image file, which the new note's first paragraph points
        // to; the file must not be empty.
        DoActionUtils.doAction(ActionEnum.SHORTCUT_FULL);
        assertTrue(lastNote().getNoteName().startsWith("全屏截图"));
        assertTrue(new File(lastNote().getMEditDataBeanList().get(0).getImgPath()).length() > 0);

        DoActionUtils.doAction(ActionEnum.SHORTCUT_RECT);
        // The region screenshot shows a crop view in a dialog. It is measured, laid out and drawn
        // at 480 by 800 as on a screen, then a drag from (10,10) to (200,200) picks the region
        // that gets saved.
        View crop = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        crop.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        crop.layout(0, 0, 480, 800);
        crop.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 200, 0));
        assertTrue(lastNote().getNoteName().startsWith("区域截图"));

        DoActionUtils.doAction(ActionEnum.OCR_FULL);
        // The OCR note arrives later, so the loop checks up to 300 times, 100 ms apart (about 30
        // seconds), idling the looper between checks.
        for (int i = 0; i < 300 && !lastNote().getNoteName().startsWith("全屏文字"); i++) {
            Thread.sleep(100);
            Ui.idle();
        }
        assertTrue(lastNote().getNoteName().startsWith("全屏文字"));
    }

    @Test
    public void fastTabRecreatedByTheSystemStillBuildsItsRows() {
        // Builds the tab as the system would recreate it; the fragment must still fill its rows.
        FragmentActivity host = Ui.recreated(new FastFragment(MyApp.getContext()));
        assertEquals("暂未绑定", ((TextView) Ui.row(host, 3).findViewById(R.id.id_action)).getText().toString());
    }

    @Test
    public void sizeSliderWithoutOverlayPermissionLeavesTheBallOff() throws Exception {
        // With overlay permission denied, moving the size slider on either screen must not turn
        // the ball switch on.
        Ui.denyOverlay();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tab(main, R.id.id_menu_fast);
        // The fast tab in MainActivity and QuickActivity both carry the same slider and switch.
        for (Activity screen : new Activity[]{main, Robolectric.buildActivity(QuickActivity.class).setup().get()}) {
            ((SeekBar) screen.findViewById(R.id.id_floatball_size)).setProgress(70);
            assertFalse(((CompoundButton) screen.findViewById(R.id.id_notic_float_ball)).isChecked());
        }
    }
}
