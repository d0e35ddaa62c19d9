/*
 * Builds text-input dialogs and hands confirmed, non-blank text to an EditMethod callback. edit()
 * does all the work, while editTodo and editNode only preset the input type, title and hint. The
 * dialog can also be raised from a non-Activity context as a system overlay.
 */
package com.syvolin.account.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

public class EditDialogUtil {

    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    public interface EditMethod {
        void edit(String text);
    }

    public interface OnMenuClickListener {
        void click(int position);
    }

    /**
     * 输入框弹窗：确定时把输入交给 method，空输入只提示。
     * An input type that carries no class is taken as text. Without an Activity the dialog gets an
     * overlay window.
     */
    public void edit(Context context, int inputType, String title, String detail, String hint, String text, final EditMethod method) {
        final EditText editText = new EditText(context);
        // Android needs an input class; the multi-line flag alone has class 0, for example, so
        // TYPE_CLASS_TEXT is added to give a multi-line text field.
        if ((inputType & InputType.TYPE_MASK_CLASS) == 0) {
            inputType |= InputType.TYPE_CLASS_TEXT;
        }
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(detail) ? null : detail)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    String input = editText.getText().toString();
                    // The blank check uses the trimmed text, but method receives the untrimmed
                    // input; the dialog closes either way, so a blank entry is lost after the
                    // warning.
                    if (TextUtils.isEmpty(input.trim())) {
                        XYToast.warning("请输入内容！");
                    } else {
                        method.edit(input);
                    }
                })
                .create();
        // A non-Activity context has no window token, so the window is typed as an application
        // overlay (phone type before Android O); this needs the overlay permission and must be set
        // before show().
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
    }

    public void editTodo(Context context, String text, EditMethod method) {
        edit(context, InputType.TYPE_CLASS_TEXT, "待办", "", "请输入待办内容", text, method);
    }

    public void editNode(Context context, String text, EditMethod method) {
        edit(context, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, "文字速记", "", "请输入笔记内容", text, method);
    }
}
