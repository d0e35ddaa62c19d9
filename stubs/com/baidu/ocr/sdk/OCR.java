/*
 * Stand-in for the Baidu OCR cloud client. The words are read on this device by Debian's
 * tesseract (`tesseract IMAGE stdout -l chi_sim+eng`), on a worker thread; the answer comes back
 * on the main thread, one WordSimple per text line.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OCR {
    private static final OCR sInstance = new OCR();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static OCR getInstance(Context context) {
        return sInstance;
    }

    /**
     * There is no licence here, so the licence check never passes: the answer is always an error.
     * Reading words needs no token.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        // The real SDK reads the app's licence file and fetches a token from Baidu's server,
        // answering onResult when that works.
        listener.onError(new OCRError("没有授权"));
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<WordSimple> words = new ArrayList<>();
                    for (String line : tesseract(params.getImageFile().getAbsolutePath()).split("\n")) {
                        if (!line.trim().isEmpty()) {
                            words.add(new WordSimple(line.trim()));
                        }
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(new GeneralResult(words));
                        }
                    });
                } catch (final Exception e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new OCRError(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private static String tesseract(String imagePath) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("tesseract", imagePath, "stdout", "-l", "chi_sim+eng").start();
        String out = read(process.getInputStream());
        String err = read(process.getErrorStream());
        if (process.waitFor() != 0) {
            throw new IOException("文字识别失败：" + err.trim());
        }
        return out;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
