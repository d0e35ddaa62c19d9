/*
 * Checks OCRSDK in two ways: reading text from an image file, and reading a daily usage counter
 * from a file on external storage. The first test draws a word with native graphics, writes it as
 * a PNG, and calls startOCR with a listener. Because the result arrives asynchronously, it then
 * polls while idling the main looper. The second test creates an empty counter file and expects
 * getAccountingNum to report zero uses for today.
 */
package com.syvolin.account.OCR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;

import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OCRSDKTest {

    @Test
    public void startOCRReadsTheWordInTheImage() throws Exception {
        // Black text at size 120 on a white 800 by 240 canvas gives recognition a large,
        // high-contrast word.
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

        // A one-element array lets the anonymous listener hand the result back to the test method.
        final String[] text = new String[1];
        OCRSDK.getInstance().startOCR(MyApp.getContext(), file.getPath(), new OCRSDK.OnORCResultListener() {
            @Override
            public void result(String result) {
                text[0] = result;
            }
        });
        // Polls at most 300 times with 100 ms sleeps, about 30 seconds. Each pass idles the main
        // looper so a result posted there is delivered, and the loop stops as soon as the listener
        // fires.
        for (int i = 0; i < 300 && text[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The recognised text is the failure message, so a wrong reading shows what came back;
        // contains allows extra characters around the word.
        assertTrue(text[0], text[0] != null && text[0].contains("NOTES"));
    }

    @Test
    public void emptyCounterFileCountsAsNoUseToday() throws Exception {
        // Storage permissions are granted and storage is marked mounted so the counter file under
        // AndroidData can be reached.
        shadowOf(MyApp.getInstance()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "or.jar");
        file.getParentFile().mkdirs();
        // createNewFile leaves the file empty, which is the case under test.
        file.createNewFile();
        assertEquals(0, OCRSDK.getAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay()));
    }
}
