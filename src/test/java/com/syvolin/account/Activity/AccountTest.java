/*
 * Robolectric tests that follow bills from input to display. They cover form checks and editing by
 * time key, monthly totals and the list order on every return to the tab, the type filter in
 * category search, the report header, confirmed clearing, and reopening a bill from a recreated
 * tab. Bills come either through the form or straight from AccountBeanSqlUtil.add.
 */
package com.syvolin.account.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Bean.SQL.AccountBean;
import com.syvolin.account.Bean.SQL.AccountBeanSqlUtil;
import com.syvolin.account.Fragment.AccountFragment;
import com.syvolin.account.R;
import com.syvolin.account.Ui;
import com.syvolin.account.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Bills: AddAccountActivity writes them, AccountFragment and ReportActivity total them, DataActivity clears them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the category chooser, picks by position, enters the amount and saves from the options
     * menu. The type stays as the caller left it: expense unless id_income was clicked.
     */
    private static void fill(android.app.Activity activity, int category, String money) {
        activity.findViewById(R.id.id_type2).performClick();
        Ui.pick(category);
        ((EditText) activity.findViewById(R.id.id_money)).setText(money);
        Ui.menu(activity);
    }

    @Test
    public void billAddedEditedAndTotalled() {
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        // Saving without a category only shows this toast.
        Ui.menu(add);
        assertEquals("请选择类别！", ShadowToast.getTextOfLatestToast());
        fill(add, 0, "12.5");
        AccountBean bill = AccountBeanSqlUtil.getInstance().searchAll().get(0);
        // Category 0 is 餐饮 for an expense and 工资 for income, as the two saves show.
        assertEquals("支出餐饮12.5", bill.getType() + bill.getType2() + bill.getMoney());

        // Passing the bill's time opens it for editing; saving updates that row instead of adding
        // one, so the count stays 1.
        AddAccountActivity edit = Robolectric.buildActivity(AddAccountActivity.class,
                new Intent().putExtra("time", bill.time)).setup().get();
        assertEquals("12.5", text(edit, R.id.id_money));
        edit.findViewById(R.id.id_income).performClick();
        fill(edit, 0, "100");
        bill = AccountBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals(1, AccountBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("收入工资100", bill.getType() + bill.getType2() + bill.getMoney());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tab(main, R.id.id_menu_account);
        // The one bill this month is income of 100, so income and balance are both 100.0.
        assertEquals("100.0", text(main, R.id.id_income_money));
        assertEquals("本月余额：100.0", text(main, R.id.id_now_money));
        Ui.menu(main);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The header ends with the totals: income 100.0 minus expense 0.0 gives a balance of
        // 100.0.
        assertTrue(text(report, R.id.id_total).endsWith("收入：100.0  支出：0.0  余额：100.0"));
        assertEquals("收入·工资", ((TextView) Ui.row(report, 0).findViewById(R.id.id_title)).getText().toString());
    }

    @Test
    public void dataPageClearsTheBillsAfterConfirm() {
        // One expense of 8 in category 1 gives a single bill to count.
        fill(Robolectric.buildActivity(AddAccountActivity.class).setup().get(), 1, "8");
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        assertEquals("已记账单：1笔", text(data, R.id.id_num));
        data.findViewById(R.id.id_clear).performClick();
        // Ui.sure confirms the dialog; the bills are cleared only after confirmation.
        Ui.sure();
        assertEquals("已记账单：0笔", text(data, R.id.id_num));
        assertEquals(0, AccountBeanSqlUtil.getInstance().searchAll().size());
    }

    private static ListView bills(MainActivity main) {
        return main.findViewById(R.id.id_listview1);
    }

    private static String firstMoney(MainActivity main) {
        return ((TextView) bills(main).getAdapter().getView(0, null, bills(main)).findViewById(R.id.id_money)).getText().toString();
    }

    @Test
    public void chosenMonthShowsTheBillsAsStoredOnEveryReturn() {
        // Two expenses of 10 and 20 today; the later one is listed first, as -20.
        String day = TimeUtils.getCurrentDay();
        AccountBeanSqlUtil.getInstance().add(new AccountBean(null, day + " 08:00:00", "支出", "餐饮", "10", ""));
        AccountBeanSqlUtil.getInstance().add(new AccountBean(null, day + " 09:00:00", "支出", "餐饮", "20", ""));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        Ui.tab(main, R.id.id_menu_account);
        main.findViewById(R.id.id_check).performClick();          // one month only: it is taken at once
        assertEquals("-20", firstMoney(main));
        // Editing the 08:00 bill to 15 changes it in place, so the expense total is 15 + 20 =
        // 35.0.
        fill(Robolectric.buildActivity(AddAccountActivity.class,
                new Intent().putExtra("time", day + " 08:00:00")).setup().get(), 0, "15");
        // Leaving and returning reloads the chosen month from the store.
        home.pause().stop().restart().resume();
        assertEquals("35.0", text(main, R.id.id_out_money));
        home.pause().stop().restart().resume();
        assertEquals("-20", firstMoney(main));                     // the same order each time

        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        data.findViewById(R.id.id_clear).performClick();
        Ui.sure();
        home.pause().stop().restart().resume();
        // After clearing, the expense total reads "0" and the bill list is hidden.
        assertEquals("0", text(main, R.id.id_out_money));
        assertEquals(View.GONE, bills(main).getVisibility());
    }

    @Test
    public void categorySearchKeepsToIncomeOrExpense() {
        String day = TimeUtils.getCurrentDay();
        // Both bills share the category name but differ in type, so the search must keep to the
        // chosen type.
        AccountBeanSqlUtil.getInstance().add(new AccountBean(null, day + " 08:00:00", "收入", "其他", "5", ""));
        AccountBeanSqlUtil.getInstance().add(new AccountBean(null, day + " 09:00:00", "支出", "其他", "7", ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tab(main, R.id.id_menu_account);
        main.findViewById(R.id.id_check_income).performClick();
        Ui.pick(10);                                               // 其他
        // The income search finds only the 5 bill; the expense search below finds only the 7.
        assertEquals("5.0", text(main, R.id.id_income_money));
        assertEquals(1, bills(main).getAdapter().getCount());
        main.findViewById(R.id.id_check_out).performClick();
        Ui.pick(14);                                               // 其他
        assertEquals("7.0", text(main, R.id.id_out_money));
        assertEquals("-7", firstMoney(main));
    }

    @Test
    public void billsTabRecreatedByTheSystemStillOpensABill() {
        String time = TimeUtils.getCurrentDay() + " 08:00:00";
        AccountBeanSqlUtil.getInstance().add(new AccountBean(null, time, "支出", "餐饮", "10", ""));
        // The fragment rebuilt by the system must still wire row clicks; tapping the first row
        // opens the bill with its time as the "time" extra.
        FragmentActivity host = Ui.recreated(new AccountFragment(MyApp.getContext()));
        ListView bills = host.findViewById(R.id.id_listview1);
        bills.getAdapter().getView(0, null, bills).performClick();
        assertEquals(time, shadowOf(host).getNextStartedActivity().getStringExtra("time"));
    }
}
