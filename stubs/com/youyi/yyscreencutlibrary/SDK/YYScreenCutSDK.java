// Stand-in for the yyscreencutlibrary screenshot SDK: draws the app's top window (the activity YYSDK saw last) into a Bitmap; cutRect lets the finger pick a part of it.
package com.youyi.yyscreencutlibrary.SDK;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.youyi.yycutsdklibrary.SDK.CropView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class YYScreenCutSDK {

    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }

    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    public void cutFull(Context context, OnCutListener listener) {
        Bitmap bitmap = drawTopWindow();
        listener.result(bitmap != null, bitmap);
    }

    /**
     * With no rect given, the user drags one over the captured window; a tap without dragging cancels.
     */
    public void cutRect(Context context, Rect rect, final OnCutListener listener) {
        final Bitmap bitmap = drawTopWindow();
        if (bitmap == null || rect != null) {
            listener.result(bitmap != null, bitmap == null ? null : CropView.crop(bitmap, rect));
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        CropView cropView = new CropView(context, bitmap);
        cropView.setOnRectListener(picked -> {
            dialog.dismiss();
            listener.result(picked != null, picked == null ? null : CropView.crop(bitmap, picked));
        });
        dialog.setContentView(cropView);
        YYSDK.setWindowType(dialog, context);
        dialog.show();
    }

    private static Bitmap drawTopWindow() {
        if (YYSDK.mTopActivity == null) {
            return null;
        }
        View view = YYSDK.mTopActivity.getWindow().getDecorView();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
