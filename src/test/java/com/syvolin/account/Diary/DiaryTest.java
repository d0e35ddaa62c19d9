/*
 * Drives the diary screens end to end under Robolectric. DiaryActivity writes entries,
 * DiaryHistoryActivity and PlanFragment list and open them, and the lock flow stores a password
 * and a lock row through the SqlUtils. The helpers click through the latest AlertDialog or
 * DatePickerDialog and then idle the main looper, so posted work runs before the next assertion.
 * Tests share state only through the database and the static ADSDK.isCheck flag. Some tests set
 * that flag so a random ad does not open, and tearDown clears it.
 */
package com.syvolin.account.Diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Bean.SQL.DiaryBean;
import com.syvolin.account.Bean.SQL.DiaryBeanSqlUtil;
import com.syvolin.account.Bean.SQL.LockBeanSqlUtil;
import com.syvolin.account.Bean.SQL.SecretBeanSqlUtil;
import com.syvolin.account.Fragment.PlanFragment;
import com.syvolin.account.R;
import com.syvolin.account.Ui;
import com.syvolin.account.Util.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 日记：写下并在当月找到；加锁的日记要密码，错的被拒绝。 */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    @After
    public void tearDown() {
        // The flag is static and would otherwise carry over into later tests in the same run.
        ADSDK.isCheck = false;
    }

    private static void idle() {
        // Runs everything a click queued on the main looper, so dialog results and saves have
        // finished before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 最近的 AlertDialog：有输入框就填字，再点确定 */
    private static void confirm(String text) {
        // Only the most recently shown dialog is used, so callers must answer dialogs in the order
        // they appear.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            // The input box can sit anywhere in the dialog's view tree, so the whole decor view is
            // searched.
            findEdit(dialog.getWindow().getDecorView()).setText(text);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first EditText found, or null if there is none; in a
     * dialog with several inputs only the first would be filled.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText edit = findEdit(((ViewGroup) view).getChildAt(i));
                if (edit != null) return edit;
            }
        }
        return null;
    }

    /** 选第一种天气，填内容，点标题栏的"保存" */
    private static void writeAndSave(Activity activity, String detail) {
        activity.findViewById(R.id.id_weather).performClick();
        // The weather picker is a list dialog. Item 0 is the first weather, which the history
        // check later expects to show as 晴.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        ((EditText) activity.findViewById(R.id.id_detail)).setText(detail);
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        idle();
    }

    @Test
    public void diaryWrittenIsFoundInItsMonth() {
        Activity write = Robolectric.buildActivity(DiaryActivity.class).setup().get();
        writeAndSave(write, "今天晴");
        // A successful save closes the writing screen.
        assertEquals(true, write.isFinishing());

        DiaryHistoryActivity history = Robolectric.buildActivity(DiaryHistoryActivity.class).setup().get();
        assertEquals("1", ((TextView) history.findViewById(R.id.id_num)).getText().toString());
        GridView grid = history.findViewById(R.id.id_gridview);
        assertEquals(1, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        // The cell's day text must equal characters 6 and 7 of TimeUtils.createID(), whose first
        // eight characters form the diary's date key.
        assertEquals(TimeUtils.createID().substring(6, 8), ((TextView) cell.findViewById(R.id.id_day)).getText().toString());
        assertEquals("晴", ((TextView) cell.findViewById(R.id.id_weather)).getText().toString());

        // 今天已写：再写一篇要先选日期
        Robolectric.buildActivity(DiaryActivity.class).setup();
        // A second writing screen opened on a day already written only shows this toast and does
        // not open an editor.
        assertEquals("今天的日记已写，请选择日期！", ShadowToast.getTextOfLatestToast());

        // 在"所有日记"里删除：那一行随即消失
        history.findViewById(R.id.id_chosetype).performClick();
        ListView all = history.findViewById(R.id.id_listview);
        // The row view comes straight from the adapter and is never laid out. The adapter count of
        // 0 afterwards shows the delete refreshed the data behind the list.
        all.getAdapter().getView(0, null, all).findViewById(R.id.id_del).performClick();
        confirm(null);
        assertEquals(0, all.getAdapter().getCount());
    }

    @Test
    public void lockedDiaryAsksForPasswordAndRefusesWrongOne() {
        // This test uses the DiaryActivity in the Activity package, the same class the plan grid
        // opens below.
        Activity write = Robolectric.buildActivity(com.syvolin.account.Activity.DiaryActivity.class).setup().get();
        write.findViewById(R.id.id_lock).performClick();
        confirm(null);      // 是否给日记加密？
        confirm("1234");    // 第一次加锁：设置密码
        writeAndSave(write, "秘密");
        String day = TimeUtils.createID().substring(0, 8);
        // Locking stores the password as the only SecretBean row and marks the day with a LockBean
        // under the same date key as the diary.
        assertEquals("1234", SecretBeanSqlUtil.getInstance().searchAll().get(0).secret);
        assertNotNull(LockBeanSqlUtil.getInstance().searchOne(day));
        assertNotNull(DiaryBeanSqlUtil.getInstance().searchOne(day));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // PlanFragment is hosted in a bare FragmentActivity and committed with commitNow, so its
        // grid exists straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PlanFragment(host)).commitNow();
        GridView grid = host.findViewById(R.id.id_gridview);
        // Cell 0 is the only diary, and because it is locked, clicking it asks for the password
        // before anything opens.
        grid.getAdapter().getView(0, null, grid).performClick();
        confirm("0000");
        assertEquals("密码错误，请重新输入！", ShadowToast.getTextOfLatestToast());
        // A wrong password starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        ADSDK.isCheck = true;   // 不弹随机广告
        grid.getAdapter().getView(0, null, grid).performClick();
        confirm("1234");
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(com.syvolin.account.Activity.DiaryActivity.class.getName(), open.getComponent().getClassName());
        // The editor receives the diary's date key as the time extra.
        assertEquals(day, open.getStringExtra("time"));

        // 设为公开再保存：锁去掉
        Activity edit = Robolectric.buildActivity(com.syvolin.account.Activity.DiaryActivity.class, open).setup().get();
        edit.findViewById(R.id.id_lock).performClick();
        confirm(null);      // 是否将日记设为公开？
        ((ViewGroup) edit.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        // The check follows the save click with no looper idle, so the lock row must be removed
        // within the click itself.
        assertNull(LockBeanSqlUtil.getInstance().searchOne(day));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 在最近的日期框里选 2026年12月24日，点确定 */
    private static void pickDec24() {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 11 selects December.
        picker.updateDate(2026, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void writeToday() {
        // Stores a diary under today's date key without going through the UI, so the screens treat
        // today as already written.
        DiaryBeanSqlUtil.getInstance().add(new DiaryBean(null, TimeUtils.createID().substring(0, 8), "星期三", "晴", "早上"));
    }

    @Test
    public void datePickersWorkOutsideAChineseLocale() {   // Robolectric runs in en_US
        writeToday();   // 今天已写：新的一篇先选日期
        // Because today is taken, this screen opens the date picker as soon as it starts. The
        // chosen day must appear in the Chinese format even under an English locale.
        Activity write = Robolectric.buildActivity(DiaryActivity.class).setup().get();
        pickDec24();
        assertEquals("2026年12月24日", text(write, R.id.id_day));

        Activity other = Robolectric.buildActivity(com.syvolin.account.Activity.DiaryActivity.class).setup().get();
        // The Activity-package editor opens its picker only when the day field is clicked.
        other.findViewById(R.id.id_day).performClick();
        pickDec24();
        assertEquals("2026年12月24日", text(other, R.id.id_day));

        Activity history = Robolectric.buildActivity(DiaryHistoryActivity.class).setup().get();
        history.findViewById(R.id.id_date).performClick();
        pickDec24();
        assertEquals("2026年12月", text(history, R.id.id_date));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PlanFragment(host)).commitNow();
        ((ViewGroup) host.findViewById(R.id.id_title_bar)).getChildAt(1).performClick();
        pickDec24();
        assertEquals("2026年12月", ((TextView) ((ViewGroup) host.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString());
    }

    @Test
    public void diaryTabRecreatedByTheSystemStillOpensItsDays() {
        writeToday();
        ADSDK.isCheck = true;   // 不弹随机广告
        // The fragment is built with the application Context rather than an Activity and hosted
        // through Ui.recreated; clicking a day must still start the editor.
        FragmentActivity host = Ui.recreated(new PlanFragment(MyApp.getContext()));
        GridView grid = host.findViewById(R.id.id_gridview);
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(com.syvolin.account.Activity.DiaryActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void diaryBeingEditedKeepsItsUnsavedTextOverAPause() {
        writeToday();
        ActivityController<DiaryActivity> edit = Robolectric.buildActivity(DiaryActivity.class,
                new Intent().putExtra("time", TimeUtils.createID().substring(0, 8))).setup();
        ((EditText) edit.get().findViewById(R.id.id_detail)).setText("早上和晚上");
        // A pause and resume must not reload the stored text over the unsaved edit.
        edit.pause().resume();
        assertEquals("早上和晚上", text(edit.get(), R.id.id_detail));
    }
}
