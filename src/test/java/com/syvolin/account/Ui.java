package com.syvolin.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

/** Taps shared by the screen tests: title bar, tabs, dialogs, list rows. */
public class Ui {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title bar's children: 0 back, 1 title, 2 menu. */
    public static void menu(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        idle();
    }

    public static void tab(Activity main, int menuId) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(menuId);
        idle();
    }

    /** A row of the list as its adapter builds it, with the row's own listeners. */
    public static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.id_listview);
        return list.getAdapter().getView(position, null, list);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void sure() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a line of the latest list or menu dialog. */
    public static void pick(int position) {
        dialog().getListView().performItemClick(null, position, 0);
        idle();
    }

    /** Types into the latest input dialog and confirms it. */
    public static void input(String text) {
        edit(dialog().getWindow().getDecorView()).setText(text);
        sure();
    }

    private static EditText edit(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof EditText ? (EditText) view : null;
    }
}
