/*
 * Shows and hides one round overlay view whose alpha and size follow slider progress values saved
 * in DataUtil. mBall doubles as the shown flag: show() adds it only when it is null, and hide()
 * removes and clears it. The update methods save the new progress first and restyle the view only
 * while it exists, so a later show() picks up the saved values.
 */
package com.syvolin.account.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syvolin.account.AD.MyApp;

/**
 * 锁屏悬浮球：悬浮窗里的一个圆球，透明度、大小（拖动条进度 0-100）存在 DataUtil。
 */
public class FloatButtomUtils {

    private static final FloatButtomUtils ourInstance = new FloatButtomUtils();

    private View mBall;
    private WindowManager.LayoutParams mParams;

    public static FloatButtomUtils getInstance() {
        return ourInstance;
    }

    private FloatButtomUtils() {
    }

    //需要悬浮窗权限，调用前先检查
    public void show() {
        // Keeps show() idempotent, because WindowManager throws when the same view is added twice.
        if (mBall != null) {
            return;
        }
        // The application context lets the ball outlive any single activity.
        Context context = MyApp.getContext();
        GradientDrawable ball = new GradientDrawable();
        ball.setShape(GradientDrawable.OVAL);
        ball.setColor(Color.DKGRAY);
        mBall = new View(context);
        mBall.setBackground(ball);
        mBall.setAlpha(DataUtil.getLockFloatAlpha(context) / 100f);
        int size = size(context, DataUtil.getLockFloatWidth(context));
        // Not focusable, so key input keeps going to whatever window lies below the ball.
        mParams = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        windowManager(context).addView(mBall, mParams);
    }

    public void hide() {
        if (mBall != null) {
            windowManager(mBall.getContext()).removeView(mBall);
            mBall = null;
        }
    }

    public void updateAlpha(Context context, int progress) {
        DataUtil.setLockFloatAlpha(context, progress);
        if (mBall != null) {
            mBall.setAlpha(progress / 100f);
        }
    }

    public void updateWidth(Context context, int progress) {
        DataUtil.setLockFloatWidth(context, progress);
        if (mBall != null) {
            // Width and height get the same size so the ball stays round; updateViewLayout needs
            // the view attached, which the null check ensures.
            mParams.width = mParams.height = size(context, progress);
            windowManager(context).updateViewLayout(mBall, mParams);
        }
    }

    //20dp 到 70dp
    private static int size(Context context, int progress) {
        // Integer division halves progress: 0 gives 20dp, 51 gives 45dp and 100 gives 70dp, which
        // is then scaled by density, so 45dp at density 2.0 is 90 px.
        return (int) ((20 + progress / 2) * context.getResources().getDisplayMetrics().density);
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
