/*
 * Tests the monthly work-plan screens: WorksActivity's calendar grid, HistoryPlanActivity's list
 * of planned months, and ShowPlanActivity's day-by-day list. Plan text, importance flags and month
 * entries are kept in three tables, tied together by a month prefix and by day keys built from
 * that prefix plus the day number. Plans are written through the day dialog, then read back from
 * the SQL helpers and from the other two screens. Deleting a month must clear its rows in all
 * three tables and leave other months' rows in place.
 */
package com.syvolin.account.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.Bean.SQL.ImportantBean;
import com.syvolin.account.Bean.SQL.ImportantBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanBean;
import com.syvolin.account.Bean.SQL.PlanBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PlanDetailBean;
import com.syvolin.account.Bean.SQL.PlanDetailBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 工作日程：一天的计划写下后在历史和查看页里都看得到；删除一个月连同它的各行。 */
@RunWith(RobolectricTestRunner.class)
public class WorksPlanTest {
    /**
     * The year-and-month prefix of today's date; day keys are this prefix plus an unpadded day
     * number and 日, such as month + "5日".
     */
    private final String month = TimeUtils.getCurrentDay().substring(0, 8);

    /** ShowPlanActivity 里第 5 天那一行 */
    private static View dayFive(Intent intent) {
        ListView list = Robolectric.buildActivity(ShowPlanActivity.class, intent).setup().get().findViewById(R.id.id_listview);
        // Rows start at day 1, so index 4 is day 5.
        return list.getAdapter().getView(4, null, list);
    }

    @Test
    public void dayPlannedIsSeenInHistoryAndShowPlan() {
        WorksActivity works = Robolectric.buildActivity(WorksActivity.class).setup().get();
        GridView grid = works.findViewById(R.id.id_gridview);
        for (String day : new String[]{"5", "6"}) {   // 5 号标为重要，6 号不标
            // Scans all 42 grid cells, six rows of seven, and clicks the first cell whose label
            // equals the day number.
            for (int i = 0; i < 42; i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                if (day.equals(((TextView) cell.findViewById(R.id.id_day)).getText().toString())) {
                    cell.performClick();
                    break;
                }
            }
            // The day dialog takes the plan text, and id_target marks the day important before it
            // is saved.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.id_detail)).setText("开会");
            if (day.equals("5")) dialog.findViewById(R.id.id_target).performClick();
            dialog.findViewById(R.id.id_save).performClick();
        }
        assertEquals("开会", PlanDetailBeanSqlUtil.getInstance().searchOne(month + "5日").detail);
        // Saving day 6 without the target still writes an importance row, with important set to
        // false.
        assertFalse(ImportantBeanSqlUtil.getInstance().searchOne(month + "6日").important);

        HistoryPlanActivity history = Robolectric.buildActivity(HistoryPlanActivity.class).setup().get();
        GridView months = history.findViewById(R.id.id_gridview);
        // Both days fall in the current month, so the history has a single month entry.
        assertEquals(1, months.getAdapter().getCount());
        View row = months.getAdapter().getView(0, null, months);
        assertEquals(month + "行程计划", ((TextView) row.findViewById(R.id.id_title)).getText().toString());
        row.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        // Clicking the month sends its prefix as "time".
        assertEquals(month, open.getStringExtra("time"));

        for (Intent intent : new Intent[]{open, new Intent()}) {   // 给定月份，或不给（本月）
            View day = dayFive(intent);
            assertEquals("开会", ((TextView) day.findViewById(R.id.id_plan)).getText().toString());
            assertTrue(day.getBackground() instanceof BitmapDrawable);   // 重要日程的底图
        }
    }

    @Test
    public void newPlanForAnotherMonthIsListedInHistory() {
        // The controller is kept so the history screen can be paused and resumed later, which
        // makes it refresh.
        ActivityController<HistoryPlanActivity> back = Robolectric.buildActivity(HistoryPlanActivity.class).setup();
        HistoryPlanActivity history = back.get();
        ((ViewGroup) history.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();   // 【新建行事历】
        // Runs main-looper tasks posted up to three seconds ahead; the started intent is read only
        // after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShowPlanActivity show = Robolectric.buildActivity(ShowPlanActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        // This screen opens with a date picker; DatePicker months count from zero, so month index
        // 4 is the fifth month.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView days = show.findViewById(R.id.id_listview);
        // That month has 31 days, one row per day.
        assertEquals(31, days.getAdapter().getCount());
        days.getAdapter().getView(4, null, days).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_detail)).setText("出差");
        dialog.findViewById(R.id.id_target).performClick();
        dialog.findViewById(R.id.id_save).performClick();
        // The day key joins the chosen month's prefix and 5日.
        assertTrue(ImportantBeanSqlUtil.getInstance().searchOne("2030年05月5日").important);

        back.pause().resume();                           // back in the history
        GridView months = history.findViewById(R.id.id_gridview);
        // Only the new month is listed, since this test seeded no other month.
        assertEquals(1, months.getAdapter().getCount());
        months.getAdapter().getView(0, null, months).performClick();
        assertEquals("2030年05月", shadowOf(history).getNextStartedActivity().getStringExtra("time"));
        assertEquals("出差", ((TextView) dayFive(new Intent().putExtra("time", "2030年05月")).findViewById(R.id.id_plan)).getText().toString());
    }

    @Test
    public void monthDeletedWithItsRows() {
        // Seeds one month with a plan row, a detail row and an importance row for day 5, plus a
        // detail row from another month that the delete must not touch.
        PlanBeanSqlUtil.getInstance().add(new PlanBean(null, month, null, null, null));
        PlanDetailBeanSqlUtil.getInstance().add(new PlanDetailBean(null, month + "5日", "开会"));
        ImportantBeanSqlUtil.getInstance().add(new ImportantBean(null, month + "5日", true));
        PlanDetailBeanSqlUtil.getInstance().add(new PlanDetailBean(null, "2000年01月3日", "别的月"));

        HistoryPlanActivity history = Robolectric.buildActivity(HistoryPlanActivity.class).setup().get();
        GridView months = history.findViewById(R.id.id_gridview);
        // The delete icon asks for confirmation; accepting it and idling the looper removes the
        // month.
        months.getAdapter().getView(0, null, months).findViewById(R.id.id_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(PlanBeanSqlUtil.getInstance().searchOne(month));
        assertNull(PlanDetailBeanSqlUtil.getInstance().searchOne(month + "5日"));
        assertNull(ImportantBeanSqlUtil.getInstance().searchOne(month + "5日"));
        // The detail row of the other month is kept.
        assertNotNull(PlanDetailBeanSqlUtil.getInstance().searchOne("2000年01月3日"));
        // The grid keeps its adapter, which is now empty.
        assertEquals(0, months.getAdapter().getCount());
    }
}
