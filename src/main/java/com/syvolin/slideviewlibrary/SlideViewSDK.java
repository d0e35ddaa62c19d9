/*
 * Shows a thin coloured overlay strip on one screen edge and opens this app's launch activity when
 * the user swipes inward from it. One static view and its layout params are shared by every
 * method, so only one strip exists per process. Settings are read from preferences each time.
 * Update calls reach a shown strip through relayout or setAlpha; otherwise they only take effect
 * on the next show. destoryFloatView clears the view so the next show builds a new one.
 */
package com.syvolin.slideviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * 侧边栏：贴在屏幕边缘的一条悬浮窗，从边缘往里滑打开APP。
 * 透明度、宽、高、距顶部都是拖动条进度 0-100，和振动、左右侧、延时消失时间一起存在 SharedPreferences。
 */
public class SlideViewSDK {

    /**
     * Null while hidden; also the guard that keeps showFloatView from adding a second strip.
     */
    private static View mSlideView;
    /**
     * Created in showFloatView and reused by relayout; updates made while hidden only change
     * preferences.
     */
    private static WindowManager.LayoutParams mParams;

    //需要悬浮窗权限，调用前先检查
    public static void showFloatView(Context context) {
        if (mSlideView != null) {
            return;
        }
        // Uses the application context so the static view holds no activity.
        final Context app = context.getApplicationContext();
        mSlideView = new View(app);
        mSlideView.setBackgroundColor(Color.rgb(33, 150, 243));
        // The stored alpha is 0-100; e.g. the default 50 gives 0.5.
        mSlideView.setAlpha(getSlidViewAlpha(app) / 100f);
        // Width and height start at 0 and are filled by setLayout. TYPE_APPLICATION_OVERLAY is
        // required from O on and TYPE_PHONE before it, and FLAG_NOT_FOCUSABLE leaves key input to
        // the window underneath.
        mParams = new WindowManager.LayoutParams(0, 0,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        setLayout(app);
        mSlideView.setOnTouchListener(new View.OnTouchListener() {
            float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getRawX();
                    //按下时变实，延时消失时间后回到设定的透明度
                    v.setAlpha(1f);
                    if (getVibrary(app)) {
                        ((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Distance moved toward the screen centre: rightward for a left strip,
                    // leftward for a right strip. For example, a right strip pressed at x 1070 and
                    // released at 1000 gives 70.
                    float dx = getLeftSlide(app) ? event.getRawX() - downX : downX - event.getRawX();
                    // Only a move past the system touch slop counts, so a tap does not open the
                    // app.
                    if (dx > ViewConfiguration.get(app).getScaledTouchSlop()) {
                        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                        // NEW_TASK is needed to start an activity from a non-activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        app.startActivity(intent);
                    }
                    // Alpha and delay are read again at release, so changes made while pressed are
                    // used.
                    v.postDelayed(() -> v.setAlpha(getSlidViewAlpha(app) / 100f), getSlidViewHideTime(app));
                }
                // Returning true from ACTION_DOWN keeps the rest of the gesture coming to this
                // listener.
                return true;
            }
        });
        windowManager(app).addView(mSlideView, mParams);
    }

    public static void destoryFloatView(Context context) {
        if (mSlideView != null) {
            // Uses the application's window manager, the same one that added the view.
            windowManager(context).removeView(mSlideView);
            mSlideView = null;
        }
    }

    public static void updateAlpha(Context context, int progress) {
        prefs(context).edit().putInt("alpha", progress).apply();
        if (mSlideView != null) {
            // Alpha is applied to the view directly; size, top and side need a relayout instead.
            mSlideView.setAlpha(progress / 100f);
        }
    }

    public static void updateWidth(Context context, int progress) {
        prefs(context).edit().putInt("width", progress).apply();
        relayout(context);
    }

    public static void updateHeight(Context context, int progress) {
        prefs(context).edit().putInt("height", progress).apply();
        relayout(context);
    }

    public static void updateTop(Context context, int progress) {
        prefs(context).edit().putInt("top", progress).apply();
        relayout(context);
    }

    public static void setLeftSlide(Context context, boolean left) {
        prefs(context).edit().putBoolean("left", left).apply();
        relayout(context);
    }

    public static void setVibrary(Context context, boolean vibrary) {
        prefs(context).edit().putBoolean("vibrary", vibrary).apply();
    }

    //毫秒
    public static void setSlidViewHideTime(Context context, int time) {
        // Read on each release, so it applies without showing the strip again.
        prefs(context).edit().putInt("hideTime", time).apply();
    }

    public static int getSlidViewAlpha(Context context) {
        return prefs(context).getInt("alpha", 50);
    }

    public static int getSlidViewWidth(Context context) {
        return prefs(context).getInt("width", 30);
    }

    public static int getSlidViewHeight(Context context) {
        return prefs(context).getInt("height", 30);
    }

    public static int getSlidViewTop(Context context) {
        return prefs(context).getInt("top", 30);
    }

    public static boolean getLeftSlide(Context context) {
        return prefs(context).getBoolean("left", false);
    }

    public static boolean getVibrary(Context context) {
        return prefs(context).getBoolean("vibrary", false);
    }

    public static int getSlidViewHideTime(Context context) {
        return prefs(context).getInt("hideTime", 1000);
    }

    /**
     * Re-applies every stored size at once; the window manager sees changed params only through
     * updateViewLayout.
     */
    private static void relayout(Context context) {
        if (mSlideView != null) {
            setLayout(context);
            windowManager(context).updateViewLayout(mSlideView, mParams);
        }
    }

    //宽 4-29dp，高为屏高的 10%-60%，距顶部为屏高的 0-100%
    private static void setLayout(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Integer division comes first: progress 30 gives 4 + 7 = 11dp, which is 33px at density
        // 3, and progress 100 gives 29dp.
        mParams.width = (int) ((4 + getSlidViewWidth(context) / 4) * density);
        // e.g. on a 2000px screen the default 30 gives 10 + 15 = 25%, which is 500px; 100 gives
        // 60%.
        mParams.height = screenHeight * (10 + getSlidViewHeight(context) / 2) / 100;
        // Measured from the top because gravity includes TOP; the default 30 on a 2000px screen
        // gives 600px.
        mParams.y = screenHeight * getSlidViewTop(context) / 100;
        // The side chosen here also sets the swipe direction in onTouch.
        mParams.gravity = Gravity.TOP | (getLeftSlide(context) ? Gravity.LEFT : Gravity.RIGHT);
    }

    private static SharedPreferences prefs(Context context) {
        // Every setting lives in one private preferences file named after the class.
        return context.getSharedPreferences("SlideViewSDK", Context.MODE_PRIVATE);
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
