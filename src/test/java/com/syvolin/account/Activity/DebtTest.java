/*
 * Drives the debt screens under Robolectric as a user would, using DebtActivity, PayActivity and
 * ShowPayDetailActivity. Rows are first seeded straight into the debt table and the payment-detail
 * table through their singleton SQL helpers, then the screens are built and clicked. A debt and
 * its payment records are tied together by sharing the same savetime key and the same title; the
 * list, history and delete checks all depend on that link. Every confirmation dialog is finished
 * by confirm(), and an intent captured from one screen is handed to the next so the navigation
 * path is followed.
 */
package com.syvolin.account.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.Bean.SQL.DebtBean;
import com.syvolin.account.Bean.SQL.DebtBeanSqlUtil;
import com.syvolin.account.Bean.SQL.PayDetailBean;
import com.syvolin.account.Bean.SQL.PayDetailBeanSqlUtil;
import com.syvolin.account.R;
import com.syvolin.account.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 负债：列表、新增（标题不重、必填）、还款到还清、还款明细、连同明细删除。 */
@RunWith(RobolectricTestRunner.class)
public class DebtTest {
    /**
     * Fixed savetime keys used as record ids; T1 is later than T0, so a second payment can be told
     * apart from the first one in the history list.
     */
    private static final String T0 = "2000年01月02日 10:00:00";
    private static final String T1 = "2000年01月03日 10:00:00";

    /** 一笔负债和它的第一次还款：两张表同一个 savetime，每月 15 号还 */
    private static void debt(String savetime, String type, String title, String all, String paid) {
        // The savetime also goes into the last-payment field, and that decides the paid-this-month
        // label: a debt seeded with today's time shows as paid, while one seeded with T0 does not.
        // The payment count starts at 1 to match the single detail row added next.
        DebtBeanSqlUtil.getInstance().add(new DebtBean(null, savetime, type, title, all, "15", savetime, paid, paid, 1));
        // The detail row reuses the debt's savetime as its key and the debt's title, which is how
        // searchOne(savetime) and searchTitle(title) find it. Because this is the first payment,
        // paid fills both the this-payment field and the running-total field.
        PayDetailBeanSqlUtil.getInstance().add(new PayDetailBean(null, savetime, type, null, savetime, title, all, paid, paid, 1));
    }

    /**
     * Reads a TextView's text by id from either an Activity or an inflated row View; any other
     * parent type fails the cast to View.
     */
    private static String text(Object parent, int id) {
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Presses OK on the newest AlertDialog, then idles the main looper so posted saves, toasts and
     * follow-up dialogs finish before the caller asserts.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the repayment screen for an existing debt; the "time" extra is the debt's savetime
     * key, the same value DebtActivity sends when a row is clicked.
     */
    private static PayActivity open(String time) {
        return Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("time", time)).setup().get();
    }

    /** 新负债：选类型「信用卡」、填标题和总额、选 10 号、填首次还款，确定再确认 */
    private static PayActivity add(String title, String all, String first) {
        // Built with no "time" extra, so PayActivity starts with empty fields for a new debt.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        pay.findViewById(R.id.id_chosetype).performClick();
        // Item 2 of the type picker is the one stored as 信用卡, as newDebtSavedWithItsFirstPayment
        // checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ((EditText) pay.findViewById(R.id.id_edittitle)).setText(title);
        ((EditText) pay.findViewById(R.id.id_editmoney)).setText(all);
        pay.findViewById(R.id.id_chosetime).performClick();
        // Item positions count from zero, so item 9 of the day picker stores due day "10".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);
        ((EditText) pay.findViewById(R.id.id_paymoney)).setText(first);
        pay.findViewById(R.id.id_done).performClick();
        // The missing-amount toasts are checked only after this confirmation, so validation runs
        // once the dialog is accepted.
        confirm();
        return pay;
    }

    @Test
    public void listShowsIconDueDayPaidAndAmounts() {
        debt(T0, "房贷", "老房", "5000", "1000");
        String now = TimeUtils.getDay();
        // The second debt is stamped with today's time, so the two rows differ in their
        // paid-this-month label and in their order.
        debt(now, "信用卡", "卡", "800", "300");
        DebtActivity debt = Robolectric.buildActivity(DebtActivity.class).setup().get();
        ListView list = debt.findViewById(R.id.id_listview);
        View row = list.getAdapter().getView(0, null, list);   // 新的在前
        assertEquals("卡", text(row, R.id.id_title));
        // substring(5, 8) takes the month digits and the character after them from a time string
        // shaped like T0, and the stored due day 15 is appended.
        assertEquals("还款日期：" + now.substring(5, 8) + "15日", text(row, R.id.id_date));
        assertEquals("本月已还", text(row, R.id.id_done));
        assertEquals("待还金额：800", text(row, R.id.id_waitingmoney));
        assertEquals("已还金额：300", text(row, R.id.id_donemoney));
        // Icons are compared by getConstantState because each getDrawable call returns a new
        // Drawable object that shares the same constant state.
        assertEquals(debt.getDrawable(R.drawable.card).getConstantState(),
                ((ImageView) row.findViewById(R.id.id_img)).getDrawable().getConstantState());
        View old = list.getAdapter().getView(1, null, list);
        assertEquals("本月未还", text(old, R.id.id_done));
        assertEquals(debt.getDrawable(R.drawable.house).getConstantState(),
                ((ImageView) old.findViewById(R.id.id_img)).getDrawable().getConstantState());

        ADSDK.isCheck = true;   // 不插广告，直接去还款
        try {
            row.performClick();
        } finally {
            // The flag is static, so it is reset in finally; this way a failed click cannot leave
            // it set for the tests that follow.
            ADSDK.isCheck = false;
        }
        // The started PayActivity intent carries the clicked debt's savetime as "time".
        assertEquals(now, shadowOf(debt).getNextStartedActivity().getStringExtra("time"));
    }

    @Test
    public void newDebtSavedWithItsFirstPayment() {
        PayActivity pay = add("招行卡", "3000", "500");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes only when the save went through.
        assertTrue(pay.isFinishing());
        DebtBean d = DebtBeanSqlUtil.getInstance().searchTitle("招行卡");
        assertEquals("信用卡", d.type);
        assertEquals("3000", d.allmoney);
        assertEquals("10", d.payDate);
        assertEquals("500", d.allpaymoney);
        // A new debt starts with one payment, which is the first payment entered in the form.
        assertEquals(1, d.num);
        PayDetailBean p = PayDetailBeanSqlUtil.getInstance().searchOne(d.savetime);   // 同一个键
        assertEquals("招行卡", p.title);
        assertEquals("500", p.paymoney);
    }

    @Test
    public void newDebtRefusesUsedTitleAndMissingAmounts() {
        debt(T0, "车贷", "车", "1000", "400");
        // A debt titled 车 already exists, so a second one with the same title is refused and the
        // screen stays open.
        assertFalse(add("车", "3000", "500").isFinishing());
        assertEquals("已有一个相同事项在进行中；\n给事项换个名称吧", ShadowToast.getTextOfLatestToast());
        // Each of these calls leaves one amount blank so that it hits exactly one validation
        // toast.
        add("新车", "", "500");
        assertEquals("请输入待还金额", ShadowToast.getTextOfLatestToast());
        add("新车", "3000", "");
        assertEquals("请输入还款金额", ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts wrote a row; only the seeded debt and its first
        // payment remain.
        assertEquals(1, DebtBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(1, PayDetailBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void repaymentToFullShowsPaidOffDialog() {
        debt(T0, "车贷", "车", "1000", "400");
        PayActivity pay = open(T0);
        // The remaining amount shown is the total minus the amount paid: 1000 - 400 = 600.
        assertEquals("600", text(pay, R.id.id_waitingmoney));
        pay.findViewById(R.id.id_done).performClick();
        confirm();
        // Confirming with the payment field blank only shows the prompt and writes nothing.
        assertEquals("请输入还款金额", ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.id_paymoney)).setText("600");
        pay.findViewById(R.id.id_done).performClick();
        confirm();
        DebtBean d = DebtBeanSqlUtil.getInstance().searchOne(T0);
        assertEquals("1000", d.allpaymoney);
        assertEquals(2, d.num);
        // payTime is restamped with the current time; comparing the first eight characters checks
        // the year and the month only.
        assertEquals(TimeUtils.getDay().substring(0, 8), d.payTime.substring(0, 8));   // 本月已还
        assertEquals(2, PayDetailBeanSqlUtil.getInstance().searchAll().size());
        // Reaching the total opens a paid-off dialog, and the screen finishes only after that
        // dialog is confirmed too.
        assertEquals("恭喜你！本条负债已全部还清", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void historyListsOnlyThatDebtsPayments() {
        debt(T0, "车贷", "车", "1000", "400");
        // A second payment for the same debt: 100 this time, with the running total at 500 and the
        // payment count at 2.
        PayDetailBeanSqlUtil.getInstance().add(new PayDetailBean(null, T1, "车贷", null, T1, "车", "1000", "100", "500", 2));
        // An unrelated debt whose payment must not show up in this history.
        debt("2000年01月04日 10:00:00", "其它", "借款", "200", "50");
        PayActivity pay = open(T0);
        pay.findViewById(R.id.id_showdetial).performClick();
        // The intent from the history button is passed on so ShowPayDetailActivity opens for the
        // same debt.
        ShowPayDetailActivity show = Robolectric.buildActivity(ShowPayDetailActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("车", text(show, R.id.id_works));
        ListView list = show.findViewById(R.id.id_listview);
        // Only the two rows titled 车 are listed; the 借款 row is filtered out.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(T1, text(row, R.id.id_time));
        assertEquals("本次还款金额：100", text(row, R.id.id_thismoney));
        assertEquals("累计还款：500", text(row, R.id.id_donemoney));
        // Remaining is the total minus this row's running total: 1000 - 500 = 500.
        assertEquals("剩余待还：500", text(row, R.id.id_waitingmoney));
    }

    @Test
    public void deleteTakesItsPaymentsAfterConfirm() {
        debt(T0, "车贷", "车", "1000", "400");
        PayDetailBeanSqlUtil.getInstance().add(new PayDetailBean(null, T1, "车贷", null, T1, "车", "1000", "100", "500", 2));
        debt("2000年01月04日 10:00:00", "其它", "借款", "200", "50");
        DebtActivity debt = Robolectric.buildActivity(DebtActivity.class).setup().get();
        ListView list = debt.findViewById(R.id.id_listview);
        // Row 1 is the 車 debt because the 借款 debt has the later savetime and is listed first.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("车", text(row, R.id.id_title));
        // The delete icon asks for confirmation, and rows are removed only after confirm().
        row.findViewById(R.id.id_del).performClick();
        confirm();
        assertNull(DebtBeanSqlUtil.getInstance().searchTitle("车"));
        // No detail row titled 车 remains, while the other debt's detail is kept.
        assertNull(PayDetailBeanSqlUtil.getInstance().searchTitle("车"));
        assertNotNull(PayDetailBeanSqlUtil.getInstance().searchTitle("借款"));
        // The same adapter is updated in place and now holds one row.
        assertEquals(1, list.getAdapter().getCount());
    }
}
