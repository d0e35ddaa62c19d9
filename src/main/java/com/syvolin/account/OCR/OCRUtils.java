/*
 * Captures the screen, runs text recognition on the image, then opens OCRResultActivity to show
 * the text. rect lets the user drag out a region and full takes the whole screen. Both hand the
 * image path from ShortCutSDK to OCRSDK and pass the recognised text through the static
 * DataUtil.OCRResult field rather than the intent, so that field must be set before the activity
 * starts.
 */
package com.syvolin.account.OCR;

import android.content.Intent;

import com.lmiot.toastlibrary.XYToast;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.Util.TimeUtils;
import com.syvolin.ocrlibrary.OCRSDK;
import com.syvolin.screenshortlibrary.ShortCutSDK;

public class OCRUtils {


    /**
     * 矩形截屏
     */
    public static void rect(){
        // The hint comes before the capture starts, because the user has to drag out the region.
        XYToast.warning("请拖动选择目标图片！");
        ShortCutSDK.getInstance()
                .cutByRect(MyApp.getContext(), TimeUtils.createID(), new ShortCutSDK.OnCutRectListener() {
                    @Override
                    public void result(boolean status,String path) {
                        if (status){
                            OCRSDK.getInstance()
                                    .startOCR(MyApp.getInstance(), path, new OCRSDK.OnORCResultListener() {
                                        @Override
                                        public void result(String msg) {
                                            DataUtil.OCRResult = msg;
                                            XYToast.success("识别成功！");
                                            Intent intent = new Intent(MyApp.getContext(),OCRResultActivity.class);
                                            // NEW_TASK is required because the activity is started
                                            // from the application context, not from an Activity;
                                            // CLEAR_TOP clears any activities above an existing
                                            // OCRResultActivity in the task.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            MyApp.getContext().startActivity(intent);
                                        }
                                    });
                        }else {
                            // Only a failed capture reaches this toast; the OCR callback receives
                            // just the text.
                            XYToast.err("识别失败！");
                        }

                    }
                });
    }

    /**
     * 全屏截屏
     */
    public static void full(){
        // Same flow as rect, with no drag hint and a full-screen capture.
        ShortCutSDK.getInstance()
                .cutFull(MyApp.getContext(), TimeUtils.createID(), new ShortCutSDK.OnCutFullListener() {
                    @Override
                    public void result(boolean status,String path) {
                        if (status){
                            OCRSDK.getInstance()
                                    .startOCR(MyApp.getInstance(), path, new OCRSDK.OnORCResultListener() {
                                        @Override
                                        public void result(String msg) {
                                            DataUtil.OCRResult = msg;
                                            XYToast.success("识别成功！");
                                            Intent intent = new Intent(MyApp.getContext(),OCRResultActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            MyApp.getContext().startActivity(intent);
                                        }
                                    });
                        }else {
                            XYToast.err("识别失败！");
                        }
                    }
                });
    }
}
