/*
 * Drives the app's screens for the tests under Robolectric. Every tap is followed by idle(), which
 * runs what is already queued on the main looper, so work that a click posts is done before the
 * test asserts. The dialog helpers always act on the dialog Robolectric recorded last, so the
 * wanted dialog must be the latest one opened.
 */
package com.syvolin.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.syvolin.account.AD.MyApp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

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

    /**
     * setSelectedItemId selects the item and runs the view's selection listener, as a tap on that
     * tab would; menuId is the item's id in the navigation menu.
     */
    public static void tab(Activity main, int menuId) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(menuId);
        idle();
    }

    /** hasOp asks AppOpsManager's service for op 24 (SYSTEM_ALERT_WINDOW): here it says "ignored". */
    public static void denyOverlay() throws Exception {
        AppOpsManager ops = (AppOpsManager) MyApp.getContext().getSystemService(Context.APP_OPS_SERVICE);
        Class<?> service = Class.forName("com.android.internal.app.IAppOpsService");
        // The proxy replaces the manager's binder. Every call that returns int gets MODE_IGNORED
        // and every other call gets null, so any int-valued op check made through this manager
        // afterwards reads as refused, not only the overlay one.
        ReflectionHelpers.setField(ops, "mService", Proxy.newProxyInstance(service.getClassLoader(),
                new Class[]{service}, (p, m, a) -> m.getReturnType() == int.class ? AppOpsManager.MODE_IGNORED : null));
    }

    /** Hosts the fragment, then the system recreates the host: the fragment comes back through its empty constructor. */
    public static FragmentActivity recreated(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        host.recreate();
        idle();
        // After recreate the controller holds a new activity, so the fragment passed in is not the
        // one now shown; find it again through this activity's fragment manager.
        return host.get();
    }

    /** A row of the list as its adapter builds it, with the row's own listeners. */
    public static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.id_listview);
        // A null convertView makes the adapter build a new row on each call; the row is not inside
        // the ListView, so the list's own item click listener never fires from it.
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
        // The view is passed as null and the id as 0, so an item listener that reads them gets
        // those values.
        dialog().getListView().performItemClick(null, position, 0);
        idle();
    }

    /** Types into the latest input dialog and confirms it. */
    public static void input(String text) {
        edit(dialog().getWindow().getDecorView()).setText(text);
        sure();
    }

    private static EditText edit(View view) {
        // Searches depth first, children in order before the view itself; the first EditText found
        // wins, and when there is none the result is null, which makes input throw.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof EditText ? (EditText) view : null;
    }
}
