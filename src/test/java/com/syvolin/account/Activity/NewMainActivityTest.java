package com.syvolin.account.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.syvolin.account.Bean.SQL.NoteBean;
import com.syvolin.account.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.account.Bean.SQL.SecretBean;
import com.syvolin.account.Bean.SQL.SecretBeanSqlUtil;
import com.syvolin.account.Bean.SQL.TodoBeanSqlUtil;
import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.Enum.FloatActionEnum;
import com.syvolin.account.R;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.richeditlibrary.RichEdit.EditDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * NewMainActivity（另一版本的首页）及其菜单打开的页面：待办、一键直达、我的。
 */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /** 标题栏的三个点击区：0 返回，1 标题，2 菜单 */
    private static void clickTitleMenu(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
    }

    /** 在最近的输入弹窗里填字并确定 */
    private static void input(String text) {
        // Fills the first EditText of the newest dialog and presses OK; a dialog with no EditText
        // makes findEdit return null, and setText then throws a NullPointerException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree that returns the first EditText in child order, or null
     * when there is none.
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

    @Test
    public void listsNotesAndMenuOpensEachScreen() {
        // Seeds one note with a single text block, so the list has exactly one row.
        EditDataBean text = new EditDataBean();
        text.setInputStr("买牛奶");
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "n1", "购物", "", "", "", "", "", "", 0,
                "2024-01-01 10:00:00", false, false, false, Collections.singletonList(text)));
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.id_listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The preview shows the block text followed by two carriage returns.
        assertEquals("买牛奶\r\r", ((TextView) row.findViewById(R.id.id_text)).getText().toString());

        // The screens are expected in this menu order starting at item 1; item 0 is not used here.
        List<Class<? extends Activity>> screens = Arrays.asList(MyActivity.class, TodoActivity.class,
                QuickActivity.class, AccountActivity.class, WorksActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            clickTitleMenu(activity);
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            // The listener is called directly with item i + 1 instead of tapping the shown popup.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i + 1));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            // Each opened screen is built from its intent to check that it starts.
            Robolectric.buildActivity(screens.get(i), started).setup();
        }

        row.findViewById(R.id.id_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);   // 删除笔记
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the delete removes the only note, after which the list's adapter is null.
        assertNull(list.getAdapter());
    }

    @Test
    public void todoActivityAddsTodo() {
        TodoActivity activity = Robolectric.buildActivity(TodoActivity.class).setup().get();
        clickTitleMenu(activity);
        input("交电费");

        assertEquals("交电费", TodoBeanSqlUtil.getInstance().searchAll().get(0).getTodoName());
        ListView list = activity.findViewById(R.id.id_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());

        list.getAdapter().getView(0, null, list).findViewById(R.id.id_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // 删除待办
        // No confirmation step is involved here; the delete takes effect at once and leaves a null
        // adapter.
        assertNull(list.getAdapter());
    }

    @Test
    public void quickActivityBindsAndUnbindsGesture() {
        QuickActivity activity = Robolectric.buildActivity(QuickActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.id_listview);
        // Row 0 stands for the first FloatActionEnum value, and clicking it opens BinDingActivity
        // with that value's name in "floatActionEnum".
        list.getAdapter().getView(0, null, list).performClick();
        Intent binding = shadowOf(activity).getNextStartedActivity();
        assertEquals(BinDingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals(FloatActionEnum.values()[0].toString(), binding.getStringExtra("floatActionEnum"));

        ListView actions = Robolectric.buildActivity(BinDingActivity.class, binding).setup().get()
                .findViewById(R.id.id_listview);
        actions.performItemClick(null, ActionEnum.ToDo.ordinal(), 0);

        // A fresh getView shows the binding that BinDingActivity stored.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(ActionEnum.ToDo.getActionName(), ((TextView) row.findViewById(R.id.id_action)).getText().toString());
        // Cancel removes the binding: the stored action becomes null and the row text goes back to
        // 暂未绑定.
        row.findViewById(R.id.id_cancel).performClick();
        assertNull(DataUtil.getShowAction(activity, FloatActionEnum.values()[0]));
        row = list.getAdapter().getView(0, null, list);
        assertEquals("暂未绑定", ((TextView) row.findViewById(R.id.id_action)).getText().toString());
    }

    @Test
    public void myActivityChangesDiaryPasswordOnlyWithOldOne() {
        SecretBeanSqlUtil.getInstance().add(new SecretBean(null, "1111"));
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();

        // A wrong old password is rejected with a toast, and the stored secret is left as it was.
        activity.findViewById(R.id.id_change_secret).performClick();
        input("0000");
        assertEquals("您输入的密码不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals("1111", SecretBeanSqlUtil.getInstance().searchAll().get(0).secret);

        activity.findViewById(R.id.id_change_secret).performClick();
        // With the right old password, a second dialog asks for the new one; the secret is
        // replaced, and there is still a single row.
        input("1111");
        input("2222");
        assertEquals(1, SecretBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("2222", SecretBeanSqlUtil.getInstance().searchAll().get(0).secret);
    }
}
