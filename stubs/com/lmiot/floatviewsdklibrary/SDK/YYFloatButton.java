// Stand-in for the lmiot float-view library: one ball in an overlay window; its taps and swipes go to OnDirectListener, its colour and size are kept.
package com.lmiot.floatviewsdklibrary.SDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import com.lmiot.floatviewsdklibrary.View.FloatView;

public class YYFloatButton {

    public interface OnDirectListener {
        void result(FloatView.Mode mode);
    }

    // 颜色代码：1蓝 2红 3黄 4绿 7紫
    private static final int[] COLORS = {Color.GRAY, Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN,
            Color.GRAY, Color.GRAY, Color.rgb(128, 0, 128)};

    private static OnDirectListener mListener;
    private static FloatView mFloatView;
    private static WindowManager.LayoutParams mParams;

    public static void setOnDirectListener(OnDirectListener listener) {
        mListener = listener;
    }

    public static boolean isShowing() {
        return mFloatView != null;
    }

    /**
     * Needs the overlay permission (Settings.canDrawOverlays); without it nothing is shown.
     */
    public static void show(Context context) {
        Context app = context.getApplicationContext();
        if (mFloatView != null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(app))) {
            return;
        }
        mFloatView = new FloatView(app, mode -> {
            if (mListener != null) mListener.result(mode);
        });
        mFloatView.setColor(COLORS[prefs(app).getInt("color", 1)]);
        int size = size(app, prefs(app).getInt("size", 40));
        mParams = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager(app).addView(mFloatView, mParams);
    }

    public static void hide() {
        if (mFloatView != null) {
            windowManager(mFloatView.getContext()).removeView(mFloatView);
            mFloatView = null;
        }
    }

    /**
     * progress is the SeekBar's 0..100.
     */
    public static void updateSize(Context context, int progress) {
        prefs(context).edit().putInt("size", progress).apply();
        if (mFloatView != null) {
            mParams.width = mParams.height = size(context, progress);
            windowManager(context).updateViewLayout(mFloatView, mParams);
        }
    }

    /**
     * Shows the ball if it is hidden.
     */
    public static void changeColor(Context context, int code) {
        prefs(context).edit().putInt("color", code).apply();
        if (mFloatView == null) {
            show(context);
        } else {
            mFloatView.setColor(COLORS[code]);
        }
    }

    private static int size(Context context, int progress) {
        return (int) ((30 + progress / 2) * context.getResources().getDisplayMetrics().density);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("YYFloatButton", Context.MODE_PRIVATE);
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
