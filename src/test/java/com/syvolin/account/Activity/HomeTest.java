package com.syvolin.account.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Bean.SQL.NoteBean;
import com.syvolin.account.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.account.Bean.SQL.TodoBean;
import com.syvolin.account.Bean.SQL.TodoBeanSqlUtil;
import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.Enum.FloatActionEnum;
import com.syvolin.account.Fragment.NoteFragment;
import com.syvolin.account.Fragment.TodoFragment;
import com.syvolin.account.R;
import com.syvolin.account.Ui;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.richeditlibrary.RichEdit.RichTextEditor;
import com.youyi.yychosesdk.SDK.ChoseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The launcher's tabs, notes (AddNoteActivity + NoteFragment) and todos (TodoFragment). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.id_text)).getText().toString();
    }

    @Test
    public void startShowsTabsWithTheSeededRowsOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh start lists two notes, which are the seeded samples.
        assertEquals(2, ((ListView) main.findViewById(R.id.id_listview)).getAdapter().getCount());
        Ui.tab(main, R.id.id_menu_todo);
        assertEquals("示例：待办项目1", text(Ui.row(main, 0)));
        assertEquals(ActionEnum.ToDo, DataUtil.getShowAction(main, FloatActionEnum.click));
        Ui.tab(main, R.id.id_menu_account);
        // With no account records, the balance reads 0 and the income counter reports zero
        // entries.
        assertEquals("0", ((TextView) main.findViewById(R.id.id_now_money)).getText().toString());
        main.findViewById(R.id.id_income_num1).performClick();
        assertEquals("累计收入0笔", ShadowToast.getTextOfLatestToast());
        Ui.tab(main, R.id.id_menu_fast);
        // The fast tab lists five entries.
        assertEquals(5, ((ListView) main.findViewById(R.id.id_listview)).getAdapter().getCount());
        // Starting MainActivity again must not seed a second time, so the note count stays at two.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, NoteBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void noteAndTodoTabsRecreatedByTheSystemStillOpenTheirRows() {
        Robolectric.buildActivity(MainActivity.class).setup();   // seeds two notes and a todo
        FragmentActivity notes = Ui.recreated(new NoteFragment(MyApp.getContext()));
        // Clicking a note row must still start AddNoteActivity in this recreated fragment.
        Ui.row(notes, 0).performClick();
        assertEquals(AddNoteActivity.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
        FragmentActivity todos = Ui.recreated(new TodoFragment(MyApp.getContext()));
        assertEquals("示例：待办项目1", text(Ui.row(todos, 0)));
    }

    @Test
    public void noteAddedEditedRenamedAndDeleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.menu(main);
        // The editor is built from the intent MainActivity started after the menu call.
        AddNoteActivity add = Robolectric.buildActivity(AddNoteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((RichTextEditor) add.findViewById(R.id.id_rich_edit)).insertText("买牛奶", null);
        Ui.menu(add);
        // Index 2 is taken as the new note, following the two seeded samples.
        String id = NoteBeanSqlUtil.getInstance().searchAll().get(2).getNoteID();

        // Opening with a "noteID" extra loads the saved note for editing instead of a blank
        // editor.
        AddNoteActivity edit = Robolectric.buildActivity(AddNoteActivity.class,
                new Intent().putExtra("noteID", id)).setup().get();
        Ui.idle();
        ((RichTextEditor) edit.findViewById(R.id.id_rich_edit)).insertText("和面包", null);
        Ui.menu(edit);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Text typed after loading joins the existing first block, giving a single block with a
        // newline between the two lines.
        assertEquals("买牛奶\n和面包", NoteBeanSqlUtil.getInstance().searchByID(id).getMEditDataBeanList().get(0).getInputStr());

        // Every other note is deleted so that the edited note is the only row in the next
        // MainActivity.
        for (NoteBean n : NoteBeanSqlUtil.getInstance().searchAll()) {
            if (!n.getNoteID().equals(id)) NoteBeanSqlUtil.getInstance().delByID(n.getNoteID());
        }
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = Ui.row(again, 0);
        // The row preview adds two carriage returns after the note text.
        assertEquals("买牛奶\n和面包\r\r", text(row));
        row.findViewById(R.id.id_more).performClick();
        // The first item of the more menu renames the note, and the typed text becomes its stored
        // name.
        Ui.pick(0);
        Ui.input("购物");
        assertEquals("购物", NoteBeanSqlUtil.getInstance().searchByID(id).getNoteName());
        row.findViewById(R.id.id_more).performClick();
        // Item 2 deletes the note, after a confirmation.
        Ui.pick(2);
        Ui.sure();
        assertNull(NoteBeanSqlUtil.getInstance().searchByID(id));
        // With no notes left, the list gets a null adapter rather than an empty one.
        assertNull(((ListView) again.findViewById(R.id.id_listview)).getAdapter()); // the last row goes too
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumPictureGoesInAsCropped() throws Exception {
        // Writes a real 40x30 PNG into the cache directory so the picked Uri points at a readable
        // image.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage read and write permissions are granted so the picture flow can reach the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddNoteActivity add = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        // The image button shows a dialog first; once it is accepted, AddNoteActivity starts
        // ChoseActivity.
        add.findViewById(R.id.id_bt_png).performClick();
        Ui.sure();
        Activity chose = Robolectric.buildActivity(ChoseActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        // ChoseActivity starts its own picker; feeding RESULT_OK back with the file's Uri stands
        // for choosing the album picture.
        shadowOf(chose).receiveResult(shadowOf(chose).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Ui.sure();                                    // the cropper's 确定
        Ui.menu(add);
        String img = NoteBeanSqlUtil.getInstance().searchAll().get(0).getMEditDataBeanList().get(0).getImgPath();
        // The saved note's first block holds an image path whose name starts with cut_, showing
        // that the cropped copy is stored and not photo.png itself.
        assertTrue(img, new File(img).getName().startsWith("cut_"));
    }

    @Test
    @Config(qualifiers = "h1000dp")                      // room for both rows on screen
    public void todoWithSubItems() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tab(main, R.id.id_menu_todo);
        Ui.menu(main);
        Ui.input("买菜");
        Ui.row(main, 1).findViewById(R.id.id_add).performClick();
        Ui.input("土豆");
        ListView list = main.findViewById(R.id.id_listview);
        View row = list.getChildAt(1);                  // the rows as the list shows them
        row.findViewById(R.id.id_main_layout).performClick();
        ListView sub = row.findViewById(R.id.id_second_listview);
        sub.getChildAt(0).findViewById(R.id.id_main_layout).performClick();
        TodoBean todo = TodoBeanSqlUtil.getInstance().searchAll().get(1);
        assertEquals("买菜", todo.getTodoName());
        assertTrue(todo.getHasDone());
        assertEquals("土豆", todo.getActionList().get(0).getName());
        assertTrue(todo.getActionList().get(0).isHasDone());

        sub.getChildAt(0).findViewById(R.id.id_more).performClick();   // 重新编辑 clears done, and the row shows it
        Ui.pick(0);
        Ui.input("番茄");
        // After the rename, the sub-item row shows the unchecked icon again.
        assertEquals(View.VISIBLE, sub.getChildAt(0).findViewById(R.id.img_uncheck).getVisibility());
        row.findViewById(R.id.id_more).performClick();
        Ui.pick(0);
        Ui.input("买肉");
        // The row is read from the list again after the parent is renamed, and it too shows as not
        // done, with its sub-item already renamed.
        row = list.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_uncheck).getVisibility());
        assertEquals("番茄", text(((ListView) row.findViewById(R.id.id_second_listview)).getChildAt(0)));
        assertFalse(TodoBeanSqlUtil.getInstance().searchAll().get(1).getHasDone());

        row.findViewById(R.id.id_more).performClick();
        Ui.pick(1);
        assertEquals(1, TodoBeanSqlUtil.getInstance().searchAll().size());
        Ui.row(main, 0).findViewById(R.id.id_more).performClick();
        Ui.pick(1);
        assertNull(((ListView) main.findViewById(R.id.id_listview)).getAdapter());
    }
}
