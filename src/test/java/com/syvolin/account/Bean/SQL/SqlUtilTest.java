/*
 * Checks each bean's SqlUtil singleton against a real database under Robolectric. Beans are added,
 * the utils are bound again, and the rows are read back. The tests check that nested lists survive
 * storage, that a second add with the same key replaces the row instead of adding one, and that
 * searches and deletes act on that key. Every util is a singleton bound to the application Context
 * by initDbHelp, so setUp binds them all before each test. Assertions that index into searchAll
 * rely on its row order: insertion order for most beans and time order for accounts.
 */
package com.syvolin.account.Bean.SQL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvolin.richeditlibrary.RichEdit.EditDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each SqlUtil against a real database: add, replace on the unique key, search, delete. */
@RunWith(RobolectricTestRunner.class)
public class SqlUtilTest {
    private Context ctx;

    @Before
    public void setUp() {
        // The exact row counts asserted below assume each test starts from an empty database.
        ctx = RuntimeEnvironment.getApplication();
        initAll();
    }

    // A fresh session: what follows is read back from the database, not from the session cache.
    private void initAll() {
        NoteBeanSqlUtil.getInstance().initDbHelp(ctx);
        TodoBeanSqlUtil.getInstance().initDbHelp(ctx);
        DiaryBeanSqlUtil.getInstance().initDbHelp(ctx);
        LockBeanSqlUtil.getInstance().initDbHelp(ctx);
        SecretBeanSqlUtil.getInstance().initDbHelp(ctx);
        DebtBeanSqlUtil.getInstance().initDbHelp(ctx);
        AccountBeanSqlUtil.getInstance().initDbHelp(ctx);
        PlanBeanSqlUtil.getInstance().initDbHelp(ctx);
    }

    private static NoteBean note(String id, String name, List<EditDataBean> blocks) {
        // Only the noteID, the name and the block list vary; every other field is fixed, so each
        // test controls just the replace key and the content.
        return new NoteBean(null, id, name, "", "", "", "", "", "", 0, "t", false, false, false, blocks);
    }

    @Test
    public void noteKeepsItsBlocksAndIsReplacedByNoteID() {
        // One text-only block and one image-only block check that each field round-trips on its
        // own and that a field never set comes back null rather than empty.
        EditDataBean text = new EditDataBean();
        text.setInputStr("第一段");
        EditDataBean img = new EditDataBean();
        img.setImgPath("/sdcard/a.png");
        NoteBeanSqlUtil.getInstance().add(note("n1", "标题", Arrays.asList(text, img)));
        NoteBeanSqlUtil.getInstance().add(note("n2", "另一条", new ArrayList<EditDataBean>()));
        initAll();

        // searchByID looks a note up by its noteID, the same key that add later replaces on.
        NoteBean back = NoteBeanSqlUtil.getInstance().searchByID("n1");
        assertEquals("标题", back.getNoteName());
        List<EditDataBean> blocks = back.getMEditDataBeanList();
        assertEquals(2, blocks.size());
        assertEquals("第一段", blocks.get(0).getInputStr());
        assertNull(blocks.get(0).getImgPath());
        assertEquals("/sdcard/a.png", blocks.get(1).getImgPath());

        // Saving again (edited, or a new bean with the same noteID) replaces the row.
        back.setNoteName("改名");
        // back came from searchByID, so this saves the stored bean with a new name; it must update
        // the n1 row, not add a third row.
        NoteBeanSqlUtil.getInstance().add(back);
        // This is a different bean object with the existing key n2 and a null block list. The
        // count of 2 below shows it replaced the old n2 row, and the last check shows that a null
        // list is read back as null, not as an empty list.
        NoteBeanSqlUtil.getInstance().add(note("n2", "新的", null));
        initAll();
        assertEquals(2, NoteBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("改名", NoteBeanSqlUtil.getInstance().searchByID("n1").getNoteName());
        assertNull(NoteBeanSqlUtil.getInstance().searchByID("n2").getMEditDataBeanList());

        NoteBeanSqlUtil.getInstance().delByID("n1");
        // A key with no row makes searchByID return null rather than throw.
        assertNull(NoteBeanSqlUtil.getInstance().searchByID("n1"));
        assertEquals(1, NoteBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void todoKeepsItsSubItemsAndState() {
        List<ToDoDetailBean> items = new ArrayList<>();
        // The two sub-items differ in their done flag, so both states are checked after reading
        // back.
        items.add(new ToDoDetailBean("子项1", "t1", "", true));
        items.add(new ToDoDetailBean("子项2", "t2", "", false));
        // The boolean arguments are chosen so that, after reading back, getIsExpan is true and
        // getHasDone is false, as asserted below.
        TodoBean todo = new TodoBean(null, "t1", "待办", "待办", "", "", "", "", "", 0, "t",
                false, false, false, false, true, items);
        TodoBeanSqlUtil.getInstance().add(todo);
        TodoBeanSqlUtil.getInstance().add(new TodoBean(null, "t2", "无子项", "", "", "", "", "", "", 0, "t",
                false, false, false, false, false, null));
        initAll();

        List<TodoBean> all = TodoBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, all.size());
        // all.get(0) is t1 and all.get(1) is t2, which holds only while searchAll returns rows in
        // insertion order.
        TodoBean back = all.get(0);
        assertTrue(back.getIsExpan());
        assertFalse(back.getHasDone());
        assertNull(all.get(1).getActionList());
        List<ToDoDetailBean> backItems = back.getActionList();
        assertEquals("子项2", backItems.get(1).getName());
        assertTrue(backItems.get(0).isHasDone());
        assertFalse(backItems.get(1).isHasDone());

        // A toggle saves the same bean again: still one row, the new state kept.
        back.setHasDone(true);
        // The new sub-item goes into the list taken from the read-back bean, so the next save must
        // store all three items again; the size of 3 shows the list is rewritten on every save.
        backItems.add(new ToDoDetailBean("子项3", "t3", "", false));
        TodoBeanSqlUtil.getInstance().add(back);
        initAll();
        all = TodoBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, all.size());
        assertTrue(all.get(0).getHasDone());
        assertEquals(3, all.get(0).getActionList().size());

        TodoBeanSqlUtil.getInstance().delByID("t1");
        // With t1 deleted, t2 is the only row left and so comes first.
        assertEquals("t2", TodoBeanSqlUtil.getInstance().searchAll().get(0).getTodoID());
    }

    @Test
    public void diaryLockAndSecret() {
        DiaryBeanSqlUtil diary = DiaryBeanSqlUtil.getInstance();
        // Both diaries share one date key. The second must replace the first, leaving one row that
        // holds the later weather.
        diary.add(new DiaryBean(null, "20240105", "星期五", "晴", "一"));
        diary.add(new DiaryBean(null, "20240105", "星期五", "雨", "二"));
        assertEquals(1, diary.searchAll().size());
        assertEquals("雨", diary.searchOne("20240105").getWeather());
        // A date key with no diary returns null.
        assertNull(diary.searchOne("20240106"));
        diary.delByID("20240105");
        assertTrue(diary.searchAll().isEmpty());

        LockBeanSqlUtil lock = LockBeanSqlUtil.getInstance();
        // Adding the same lock key twice still leaves one row that searchOne can find and delByID
        // can remove.
        lock.add(new LockBean(null, "20240105"));
        lock.add(new LockBean(null, "20240105"));
        assertEquals("20240105", lock.searchOne("20240105").time);
        lock.delByID("20240105");
        assertNull(lock.searchOne("20240105"));

        // Changing the password re-adds it under the old row's id.
        SecretBeanSqlUtil secret = SecretBeanSqlUtil.getInstance();
        secret.add(new SecretBean(null, "1234"));
        SecretBean old = secret.searchOne("1234");
        // Passing the stored row's id makes this add overwrite that row. Afterwards only the new
        // value exists and the old one no longer matches.
        secret.add(new SecretBean(old.getId(), "5678"));
        assertEquals(1, secret.searchAll().size());
        assertEquals("5678", secret.searchAll().get(0).secret);
        assertNull(secret.searchOne("1234"));
    }

    @Test
    public void debtAccountAndPlan() {
        DebtBeanSqlUtil debt = DebtBeanSqlUtil.getInstance();
        // The second add keeps the stored bean's id and its first fields and replaces the last
        // four. The row is updated in place, so one row remains, and its total comes from the
        // second bean.
        debt.add(new DebtBean(null, "s1", "车贷", "车", "1000", "5", "s1", "100", "100", 1));
        DebtBean old = debt.searchOne("s1");
        debt.add(new DebtBean(old.getId(), old.savetime, old.type, old.title, old.allmoney, old.payDate,
                "s2", "50", "150", 2));
        assertEquals(1, debt.searchAll().size());
        assertEquals("150", debt.searchTitle("车").getAllpaymoney());
        // searchTitle matches on the title field and returns null when no row has that title.
        assertNull(debt.searchTitle("房"));
        // The row is deleted by the key it was first saved under, even though another field
        // changed in the update.
        debt.delByID("s1");
        assertNull(debt.searchOne("s1"));

        // searchAll keeps one month's bills together, in time order.
        AccountBeanSqlUtil account = AccountBeanSqlUtil.getInstance();
        // Four adds, but the last two share one time string. Only three rows remain, and the later
        // add's category and detail win.
        account.add(new AccountBean(null, "2024年02月01日 08:00:00", "支出", "餐饮", "12.5", ""));
        account.add(new AccountBean(null, "2024年01月31日 08:00:00", "收入", "工资", "100", ""));
        account.add(new AccountBean(null, "2024年02月03日 08:00:00", "支出", "餐饮", "3", ""));
        account.add(new AccountBean(null, "2024年02月03日 08:00:00", "支出", "交通出行", "4", "改"));
        // The row added second holds the earliest month yet comes back first, so searchAll sorts
        // by time rather than by insertion order.
        List<AccountBean> all = account.searchAll();
        assertEquals(3, all.size());
        assertEquals("2024年01月", all.get(0).getTime().substring(0, 8));
        assertEquals("改", all.get(2).getDetail());
        // Only the first row of this type and category is left, because the other row with that
        // category was overwritten by a different one.
        assertEquals(1, account.searchListType2("支出", "餐饮").size());
        account.delByID("2024年02月01日 08:00:00");
        assertTrue(account.searchListType2("支出", "餐饮").isEmpty());
        // Lookups by time return the row that replaced the earlier one at that time.
        assertEquals("4", account.searchOne("2024年02月03日 08:00:00").getMoney());

        PlanBeanSqlUtil plan = PlanBeanSqlUtil.getInstance();
        // Both plans share one month key, so the second replaces the first and its detail is the
        // one read back.
        plan.add(new PlanBean(null, "2024年01月", "1", "a", "b"));
        plan.add(new PlanBean(null, "2024年01月", "2", "a", "c"));
        assertEquals(1, plan.searchAll().size());
        assertEquals("c", plan.searchOne("2024年01月").getPlanDetail());
    }
}
