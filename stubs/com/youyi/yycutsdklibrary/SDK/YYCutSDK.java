// Stand-in for the yycutsdklibrary cropper: shows the picture in a dialog, crops the dragged rectangle into a new file.
package com.youyi.yycutsdklibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class YYCutSDK {

    public enum CutShape {Rect}

    public interface OnYYCutListener {
        void result(boolean isSuccess, String path, Bitmap bitmap);
    }

    private final Activity mActivity;

    private YYCutSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYCutSDK getInstance(Activity activity) {
        return new YYCutSDK(activity);
    }

    /**
     * Nothing dragged keeps the whole picture; cancel answers false.
     */
    public void cut(String path, boolean free, CutShape shape, final OnYYCutListener listener) {
        final Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            listener.result(false, null, null);
            return;
        }
        final CropView cropView = new CropView(mActivity, bitmap);
        new AlertDialog.Builder(mActivity)
                .setTitle("拖动选择区域")
                .setView(cropView)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> listener.result(false, null, null))
                .setPositiveButton("确定", (dialog, which) -> {
                    Rect rect = cropView.getRect();
                    Bitmap cut = rect == null ? bitmap : CropView.crop(bitmap, rect);
                    File file = new File(mActivity.getCacheDir(), "cut_" + System.currentTimeMillis() + ".png");
                    try (OutputStream out = new FileOutputStream(file)) {
                        cut.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (Exception e) {
                        listener.result(false, null, null);
                        return;
                    }
                    listener.result(true, file.getAbsolutePath(), cut);
                })
                .show();
    }
}
