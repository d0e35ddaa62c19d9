/*
 * Builds and shows the app's stock dialogs: bottom-aligned list menus, a permission prompt, a
 * two-button confirm dialog and bare layout dialogs. The list dialogs draw MenuBean rows through
 * MenuAdapter and report a click either as a row index or as a yes/no result. The layout dialogs
 * come back already shown, so callers fill in their views and dismiss them.
 */
package com.syvolin.account.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvolin.account.inteface.OnBasicListener;

import java.util.ArrayList;
import java.util.List;

public class LayoutDialogUtil {

    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }

    public static class MenuBean {
        /**
         * The fields are package-private so MenuAdapter can read them; detail must be non-null,
         * and an empty detail shows the title alone.
         */
        int icon;
        String title;
        String detail;

        public MenuBean(int icon, String title, String detail) {
            this.icon = icon;
            this.title = title;
            this.detail = detail;
        }
    }

    public static class PermissionBean extends MenuBean {
        public PermissionBean(int icon, String title, String detail) {
            super(icon, title, detail);
        }
    }

    /**
     * 底部菜单：点第几行就回调第几行。
     */
    public void buttomMenuListDialog(Context context, List<MenuBean> list, EditDialogUtil.OnMenuClickListener listener, boolean flag) {
        // Picking a row passes its zero-based index to listener and closes the dialog; Cancel or
        // the back key closes it with no callback.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setAdapter(new MenuAdapter(context, list), (d, which) -> listener.click(which))
                .setNegativeButton("取消", null)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * 权限说明：去开启（或点某一行）回调 true，取消回调 false。
     */
    public void buttomPermissonDialog(Context context, List<PermissionBean> list, OnBasicListener listener) {
        // A row tap and the positive button both report true and Cancel reports false, while a
        // back-key dismissal reports nothing; the string argument is always empty.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("需要开启以下权限")
                .setAdapter(new MenuAdapter(context, list), (d, which) -> listener.result(true, ""))
                .setNegativeButton("取消", (d, which) -> listener.result(false, ""))
                .setPositiveButton("去开启", (d, which) -> listener.result(true, ""))
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean cancelOnTouchOutside,
                                      String cancelText, String sureText, OnResultClickListener listener, boolean flag) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(cancelText, (d, which) -> listener.result(false))
                .setPositiveButton(sureText, (d, which) -> listener.result(true))
                .create();
        // The order matters: setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
        // setCancelable runs last, and false then blocks both the back key and outside touches.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * 居中弹窗，已显示。
     */
    public static Dialog createSysDailog(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context);
        // Must run before setContentView, or the feature request throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        dialog.show();
        return dialog;
    }

    /**
     * 底部弹窗，铺满宽度，已显示。
     */
    public static Dialog createBottomDailog(Context context, int layoutRes) {
        Dialog dialog = createSysDailog(context, layoutRes);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 一行：图标 + 标题（+ 说明）。
     */
    private static class MenuAdapter extends ArrayAdapter<MenuBean> {

        MenuAdapter(Context context, List<? extends MenuBean> list) {
            // Copying into a new ArrayList<MenuBean> accepts lists of any subtype, such as
            // PermissionBean, and keeps adapter changes off the caller's list.
            super(context, android.R.layout.simple_list_item_1, new ArrayList<MenuBean>(list));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because the root of simple_list_item_1 is a TextView, which also
            // comes back through convertView when recycled.
            TextView textView = (TextView) super.getView(position, convertView, parent);
            MenuBean bean = getItem(position);
            textView.setText(bean.detail.isEmpty() ? bean.title : bean.title + "\n" + bean.detail);
            // icon is a drawable resource id placed left of the text; 0 means no icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(bean.icon, 0, 0, 0);
            textView.setCompoundDrawablePadding(textView.getPaddingLeft());
            return textView;
        }
    }
}
