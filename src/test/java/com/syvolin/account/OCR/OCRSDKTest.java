package com.syvolin.account.OCR;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.syvolin.account.AD.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OCRSDKTest {

    @Test
    public void startOCRReadsTheWordInTheImage() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(800, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(120);
        canvas.drawText("NOTES", 60, 170, paint);
        File file = new File(MyApp.getContext().getFilesDir(), "word.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        final String[] text = new String[1];
        OCRSDK.getInstance().startOCR(MyApp.getContext(), file.getPath(), new OCRSDK.OnORCResultListener() {
            @Override
            public void result(String result) {
                text[0] = result;
            }
        });
        for (int i = 0; i < 300 && text[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(text[0], text[0] != null && text[0].contains("NOTES"));
    }
}
