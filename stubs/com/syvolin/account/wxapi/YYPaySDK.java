/*
 * Stand-in for the vendor's pay and WeChat sign-in library. Nothing is paid here: getVip answers
 * "unpaid" unless a test has called setVip. The login kind is kept in preferences; WeChat
 * sign-in is not available.
 */
package com.syvolin.account.wxapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class YYPaySDK {
    private static final YYPaySDK sInstance = new YYPaySDK();
    private static boolean sVip;
    private Context mContext;

    public interface OnResultClickListener {
        void result(boolean ok);
    }

    public static YYPaySDK getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static boolean getVip(Context context) {
        return sVip;
    }

    /**
     * Only tests call this: nothing in the app can pay.
     */
    public static void setVip(boolean vip) {
        sVip = vip;
    }

    public static void setLoginByWx(Context context, boolean byWx) {
        context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putBoolean("loginByWx", byWx).apply();
    }

    public void loginWx() {
        Toast.makeText(mContext, "微信登录不可用", Toast.LENGTH_SHORT).show();
    }

    public void loginOut() {
        mContext.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * A confirm dialog: the sure button answers true, the cancel button false.
     */
    public void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showCancel,
                               boolean showSure, String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable);
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        if (showSure) {
            builder.setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(true);
                }
            });
        }
        builder.show();
    }
}
