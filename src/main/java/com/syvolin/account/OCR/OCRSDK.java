/*
 * Captures part or all of the screen, saves it as a PNG and sends it to Baidu's general OCR, then
 * shows the text in OCRResultActivity. The chain runs rect or full, then resloveBitmap, startOCR
 * and resloveMethod, and the listener stores the text in DataUtil.OCRResult before starting the
 * activity. startOCR enforces a daily limit unless ADSDK.mIsGDT is set. The count lives in
 * SharedPreferences and, when external storage exists, in a JSON file that getAccountingNum
 * prefers.
 */
package com.syvolin.account.OCR;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Util.DataUtil;
import com.syvolin.account.Util.ImgUtil;
import com.syvolin.account.Util.LogUtil;
import com.syvolin.account.Util.TimeUtils;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class OCRSDK {

    /**
     * Success text, Baidu error messages and exception text all arrive through this one String, so
     * a caller cannot tell them apart by type.
     */
    public interface OnORCResultListener {
        void result(String result);
    }

    private static final String TAG = "OCRSDK";

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }


    /**
     * Requests the OCR access token asynchronously. Success and failure are only logged, with no
     * retry or stored state.
     */
    public void init() {
        OCR.getInstance(MyApp.getContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                LogUtil.d(TAG, "获取token成功");

            }

            @Override
            public void onError(OCRError error) {
                // 调用失败
                LogUtil.d(TAG, "获取token失败");

            }
        }, MyApp.getContext());
    }


    /**
     * ocr文字识别
     */
    public void startOCR(Context context, String path, OnORCResultListener onORCResultListener) {
        // With mIsGDT set, the counter is neither read nor incremented.
        if (ADSDK.mIsGDT) {
            resloveMethod(context, path, onORCResultListener);
            return;
        }
        // The count is incremented before the limit check, so refused calls count too. With num 0
        // to 9 the call runs, and the eleventh call of the day reads 10, stores 11 and shows the
        // dialog.
        int num = getAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay());
        setAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay(), num + 1);
        if (num >= 10) {
            YYSDK.getInstance().showSure(context,
                    "温馨提示", "为避免部分用户恶意调用接口，同时为了软件可持续发展，每天超出10次后，需完整观看广告才可继续识别哦，希望理解！",
                    "取消", "增加10次", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ADSDK.getInstance().showAD(MyApp.getContext(), false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean result) {

                                    if (result) {
                                        // The count resets to 0 and this run is not counted, so
                                        // the next ten calls (reading 0 to 9) pass before the
                                        // dialog returns.
                                        setAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay(), 0);
                                        resloveMethod(context, path, onORCResultListener);
                                    } else {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "需要观看完整广告哦！");
                                    }
                                }
                            });
                        }
                    }, new OnCancelListener() {
                        // Cancelling leaves the incremented count in place and does not run
                        // recognition.
                        @Override
                        public void onCancel() {

                        }
                    });
            return;
        }
        resloveMethod(context, path, onORCResultListener);
    }

    /**
     * 百度ocr文字识别的实施方法
     */
    private void resloveMethod(Context context, String path, OnORCResultListener onORCResultListener) {
        // A missing path is created as an empty file rather than reported, and the SDK is still
        // called with it.
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }

            GeneralBasicParams param = new GeneralBasicParams();

            StringBuffer sb = new StringBuffer();

            // Asks the service to detect the image's orientation before reading text.
            param.setDetectDirection(true);
            param.setImageFile(file);
            OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {

                    // Each word entry becomes one line with a trailing newline: entries ab and cd
                    // give "ab\ncd\n", and an empty list gives an empty string.
                    List<WordSimple> wordList = (List<WordSimple>) result.getWordList();

                    for (WordSimple wordSimple : wordList) {
                        sb.append(wordSimple.getWords());
                        sb.append("\n");

                    }
                    String str = sb.toString();
                    if (onORCResultListener != null) {
                        onORCResultListener.result(str);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    LogUtil.d(TAG, "onResult: 文字识别失败：" + error.getMessage());
                    if (onORCResultListener != null) {
                        // The error message is passed on as the result, and appending an empty
                        // string turns a null message into the text null.
                        onORCResultListener.result(error.getMessage() + "");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions raised while preparing the request, such as from createNewFile, are
            // reported with a fixed prefix.
            e.printStackTrace();
            if (onORCResultListener != null) {
                onORCResultListener.result("识别错误：" + e.getMessage());
            }
        }
    }

    /**
     * With external storage present, only the file is used and SharedPreferences is ignored. The
     * file's day is compared with today, not with the day argument. A missing, empty or unreadable
     * file or another day gives 0.
     */
    public static int getAccountingNum(Context context, String day) {
        int num = 0;
        if (YYPerUtils.hasSD()) {
            String path = Environment.getExternalStorageDirectory() + "/AndroidData";
            File file = new File(path, ADSDK.appFlag + "or.jar");
            if (file.exists()) {
                String json = getFileString(file);
                Gson gson = new Gson();
                NumBean numBean = null;
                try {
                    numBean = gson.fromJson(json, NumBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An empty or cut-off file (a failed write) counts as no use today.
                if (numBean != null && numBean.getDay().equals(TimeUtils.getAlarmTimeDay())) {
                    num = numBean.getNum();
                }
                LogUtil.d(TAG, "num0000:" + num);
            }
        } else {
            // Without external storage, the count is stored under a key that includes the day, so
            // a new day starts at 0.
            SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            num = preferences.getInt("setAccountingNum" + day, 0);
        }
        return num;
    }

    /**
     * Preferences always use the given day, but the file is stamped with today's date, so it holds
     * a single count that each write replaces.
     */
    public static void setAccountingNum(Context context, String day, int num) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit().putInt("setAccountingNum" + day, num).commit();

        if (YYPerUtils.hasSD()) {
            saveOCRNum(TimeUtils.getAlarmTimeDay(), num);
        }

    }

    /**
     * Any failure is only printed, so the file may keep an older count while the preferences hold
     * the new one.
     */
    public static void saveOCRNum(String day, int num) {

        try {

            NumBean importData = new NumBean(day, num);
            Gson gson = new Gson();
            String json = gson.toJson(importData);


            //判断文件夹是否存在
            String path = Environment.getExternalStorageDirectory() + "/AndroidData";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(path, ADSDK.appFlag + "or.jar");
            if (!file.exists()) {
                File filePar = new File(file.getParent());
                filePar.mkdirs();
                file.createNewFile();
            }
            // FileOutputStream without append truncates the file, and try-with-resources closes it
            // even if write throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(json.getBytes());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 读取文件内容
     */
    public static String getFileString(File file) {
        // Lines are joined with their line breaks dropped, which keeps single-line JSON intact. A
        // missing file gives null, and a read error returns whatever was read before it.
        if (file.exists()) {
            //获取文件内容
            String result = "";
            InputStream in = null;
            BufferedReader reader = null;
            try {
                in = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    result += line;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                try {
                    reader.close();
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
        return null;
    }


    /**
     * 选区域
     */
    public static void rect() {

        // The toast comes first because the user must drag a region before any bitmap arrives.
        YYSDK.toast(YYSDK.YToastEnum.warn, "请拖动选择目标图片");

        // Both capture methods pass their result to resloveBitmap, which handles success and
        // failure.
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean result, Bitmap bitmap) {
                resloveBitmap(result, bitmap);
            }
        });
    }


    /**
     * 全屏
     */
    public static void full() {
        // Captures the whole screen without asking the user to select a region.
        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean result, Bitmap bitmap) {
                resloveBitmap(result, bitmap);
            }
        });
    }


    /**
     * ocr识别图片
     */
    private static void resloveBitmap(boolean result, Bitmap bitmap) {
        // A failed capture only shows an error toast and does not call startOCR.
        if (result) {
            try {
                // The image goes in the app's internal files directory, named after the current
                // time.
                File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.getCurrentTime() + ".png");
                if (!file.exists()) {
                    File parentDir = new File(file.getParent());
                    parentDir.mkdirs();
                    file.createNewFile();
                }
                String path = ImgUtil.saveBitmpToFile(bitmap, file);
                // Uses the path returned by ImgUtil rather than the file object created above.
                OCRSDK.getInstance().startOCR(MyApp.getInstance(), path, new OnORCResultListener() {
                    @Override
                    public void result(String result) {
                        // This runs for both recognised text and error text, since both arrive
                        // through result. The text reaches OCRResultActivity only through this
                        // static field.
                        DataUtil.OCRResult = result;
                        YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");

                        Intent intent = new Intent(MyApp.getContext(), OCRResultActivity.class);
                        // NEW_TASK is needed because the activity is started from an application
                        // context. CLEAR_TOP clears any activities above an existing instance, so
                        // the screen reads the newest result.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(intent);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            YYSDK.toast(YYSDK.YToastEnum.err, "识别失败");
        }
    }
}
