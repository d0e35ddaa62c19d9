/*
 * Stand-in for the Huawei HiAI on-device OCR library. The bitmap is written to a temporary PNG
 * and read by the Baidu OCR stand-in (Debian's tesseract); the answer comes on the main thread.
 * content is never null: a failure answers (false, "", empty list).
 */
package com.example.hiaidevocrlibrary;

import android.graphics.Bitmap;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class HIAIOCRSDK {
    private static final HIAIOCRSDK sInstance = new HIAIOCRSDK();

    public interface OnOCRResultListener {
        void result(boolean isSuccess, String content, List<HwOCRBean> list);
    }

    public static HIAIOCRSDK getInstance() {
        return sInstance;
    }

    public void OCRBitmap(Bitmap bitmap, final OnOCRResultListener listener) {
        final File file;
        try {
            file = File.createTempFile("hiai_ocr", ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            listener.result(false, "", new ArrayList<HwOCRBean>());
            return;
        }
        GeneralBasicParams params = new GeneralBasicParams();
        params.setImageFile(file);
        OCR.getInstance(null).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                file.delete();
                List<HwOCRBean> list = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                for (WordSimple word : result.getWordList()) {
                    list.add(new HwOCRBean(word.getWords()));
                    sb.append(sb.length() > 0 ? "\n" : "").append(word.getWords());
                }
                listener.result(true, sb.toString(), list);
            }

            @Override
            public void onError(OCRError error) {
                file.delete();
                listener.result(false, "", new ArrayList<HwOCRBean>());
            }
        });
    }
}
