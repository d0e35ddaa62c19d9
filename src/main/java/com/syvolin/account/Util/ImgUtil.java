/*
 * Saves a bitmap as a PNG, replacing any existing file, and returns the file's absolute path.
 */
package com.syvolin.account.Util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImgUtil {

    /**
     * 把图片存成 PNG，返回文件路径。
     */
    public static String saveBitmpToFile(Bitmap bitmap, File file) throws IOException {
        // try-with-resources closes the stream even when compress throws; PNG is lossless, so the
        // quality of 100 is ignored.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
