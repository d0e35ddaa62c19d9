// Stand-in for the yyviewsdklibrary YYSDK: toasts and the confirm, input, list, popup and custom dialogs, built on Android's own widgets.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

public class YYSDK {

    public enum YToastEnum {success, err, warn, info, normal}

    private static final YYSDK ourInstance = new YYSDK();
    private static Application mApp;
    /** The app's activity last resumed: its window is what YYScreenCutSDK draws. */
    public static Activity mTopActivity;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    public void init(Application application) {
        mApp = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                mTopActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mTopActivity == activity) {
                    mTopActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
    }

    /**
     * Shown on the main thread: from another thread the toast is posted there.
     */
    public static void toast(YToastEnum type, final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mApp, msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * onCancel fires only from the cancel button, never on back or an outside tap; an empty cancel text
     * hides that button.
     */
    public void showSure(Context context, String title, String content, String cancelText, String confirmText,
                         boolean dismissOnBack, boolean dismissOnTouchOutside,
                         final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(content) ? null : content)
                .setPositiveButton(confirmText, (dialog, which) -> onConfirmListener.onConfirm());
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (dialog, which) -> onCancelListener.onCancel());
        }
        show(context, builder.create(), dismissOnBack, dismissOnTouchOutside);
    }

    public void showEdit(Context context, String title, String hint, String text, final OnInputConfirmListener listener) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setText(text);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> listener.onConfirm(editText.getText().toString()))
                .create();
        show(context, dialog, true, true);
    }

    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (d, which) -> listener.onSelect(which, items[which]))
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        show(context, dialog, true, true);
    }

    /**
     * A menu under anchor; each icon (the array may be null) is drawn in front of its text.
     */
    public void showPopup(Context context, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            CharSequence title = items[i];
            if (icons != null) {
                SpannableString icon = new SpannableString(" " + items[i]);
                icon.setSpan(new ImageSpan(context, icons[i]), 0, 1, 0);
                title = icon;
            }
            popupMenu.getMenu().add(0, i, i, title);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.onSelect(item.getItemId(), items[item.getItemId()]);
            return true;
        });
        popupMenu.show();
    }

    public void showDefine(Context context, boolean dismissOnBack, boolean dismissOnTouchOutside, int layoutId, OnViewBack onViewBack) {
        XDialog dialog = new XDialog(context);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(view);
        show(context, dialog, dismissOnBack, dismissOnTouchOutside);
        onViewBack.result(dialog, view);
    }

    private static void show(Context context, Dialog dialog, boolean dismissOnBack, boolean dismissOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.setCancelable(dismissOnBack);
        setWindowType(dialog, context);
        dialog.show();
    }

    /**
     * Without an Activity (float ball, quick actions) a dialog needs an overlay window of its own.
     */
    public static void setWindowType(Dialog dialog, Context context) {
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
    }
}
