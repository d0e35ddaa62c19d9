/*
 * Static entry point for the drawing screen: startDraw stores the result listener in a static
 * field for DrawActivity and then launches that activity. Pen width, color and mode are saved with
 * apply(), so writes return at once and reach disk in the background.
 */
package com.syvolin.drawviewlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.syvolin.drawviewlibrary.Activity.DrawActivity;

/**
 * 手绘板入口：打开 DrawActivity，结果交给 mOnBitmapListener；
 * 画笔粗细、颜色、模式存在 SharedPreferences 里。
 */
public class DrawViewSDK {
    private static final DrawViewSDK ourInstance = new DrawViewSDK();
    /**
     * Only one listener is kept, so calling startDraw again replaces the earlier caller's
     * listener.
     */
    public static OnBitmapListener mOnBitmapListener;

    public static DrawViewSDK getInstance() {
        return ourInstance;
    }

    private DrawViewSDK() {
    }

    public void startDraw(Context context, OnBitmapListener onBitmapListener) {
        mOnBitmapListener = onBitmapListener;
        Intent intent = new Intent(context, DrawActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context without a new task fails, so
            // service or application callers get FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("drawview", Context.MODE_PRIVATE);
    }

    //画笔粗细
    public static void setBig(Context context, int big) {
        sp(context).edit().putInt("big", big).apply();
    }

    public static int getBig(Context context) {
        // The defaults of 10, black and mode 1 match DrawBoardView's own starting values.
        return sp(context).getInt("big", 10);
    }

    //画笔颜色
    public static void setColor(Context context, int color) {
        sp(context).edit().putInt("color", color).apply();
    }

    public static int getColor(Context context) {
        return sp(context).getInt("color", Color.BLACK);
    }

    //模式：1画笔 2任意 3直线 4矩形 5椭圆 6圆 7文字 9橡皮
    public static void setDrawMode(Context context, int mode) {
        sp(context).edit().putInt("mode", mode).apply();
    }

    public static int getDrawMode(Context context) {
        return sp(context).getInt("mode", 1);
    }

    public interface OnBitmapListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }

    /**
     * DrawBoardView.setDrawText uses this to report that pending text was placed.
     */
    public interface OnDrawTextUpListener {
        void result(boolean show);
    }
}
