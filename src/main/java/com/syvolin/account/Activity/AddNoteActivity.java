/*
 * Hosts the screen for writing a new rich-text note or editing a stored one. onCreate binds the
 * views and then reads the intent: an "addType" extra starts the camera, drawing or paste action
 * at once, and a "noteID" extra loads that note into the editor. Toolbar taps go through onClick,
 * which sets the shared Type field before calling camera or album, so the crop callback knows
 * whether to run text recognition or insert the cropped image. Hand drawings are written as PNG
 * files to external storage and then inserted like any other image. saveData stores the editor
 * content through NoteBeanSqlUtil and closes the screen, sometimes after an ad for non-VIP users.
 */
package com.syvolin.account.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.hiaidevocrlibrary.HIAIOCRSDK;
import com.example.hiaidevocrlibrary.HwOCRBean;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.account.AD.ADSDK;
import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Bean.SQL.NoteBean;
import com.syvolin.account.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.R;
import com.syvolin.account.Util.EditDialogUtil;
import com.syvolin.account.Util.HandlerUtil;
import com.syvolin.account.Util.ImgUtil;
import com.syvolin.account.Util.PermissionUtils;
import com.syvolin.account.Util.TimeUtils;
import com.syvolin.account.Util.XYToast;
import com.syvolin.account.inteface.OnBasicListener;
import com.syvolin.account.wxapi.YYPaySDK;
import com.syvolin.richeditlibrary.RichEdit.EditDataBean;
import com.syvolin.richeditlibrary.RichEdit.RichTextEditor;
import com.syvolin.richeditlibrary.RichEdit.Tenum;
import com.syvolin.drawviewlibrary.SDK.DrawViewSDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state for one editing session; mNoteBean and Type are the only state shared between
 * the click handlers and the asynchronous picker, crop, OCR and permission callbacks.
 */
public class AddNoteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null for a new note and is set only when a noteID extra is loaded. saveData uses this
     * null check to choose between building a new NoteBean and updating this one.
     */
    private NoteBean mNoteBean;
    /**
     * Either "OCR" or "IMG", set by onClick just before camera or album runs, and read later in
     * the crop callback. When camera is started from the Camera addType, Type is still null, so
     * "OCR".equals(Type) is false and the photo is inserted as an image. album reads it with
     * Type.equals, and both calls to album in this class come after an assignment.
     */
    private String Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Hides the navigation bar; the immersive flag keeps it hidden while the user works in the
        // editor, until they swipe it back.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(layoutParams);
        // initView must run first because initTitleBarAndNote uses mIdTitleBar and mIdRichEdit right away.
        initView();
        initTitleBarAndNote();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Every view handled here is registered with this listener in initView; an id not listed
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.id_bt_ocr:
                Type = "OCR";
                // In this prompt the confirm callback leads to a second camera-permission prompt
                // and then camera, while the cancel callback opens the album directly. Both
                // branches run with Type already set to "OCR".
                YYSDK.getInstance().showSure(this, "【OCR】使用提示：", "使用文字识别功能，可快速提取图片文字，并插入到笔记中！", "打开相册", "直接拍照", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        YYSDK.getInstance().showSure(AddNoteActivity.this, "温馨提示：", "使用拍照功能需要申请相机权限，是否继续？", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                camera();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        album();
                    }
                });
                break;
            case R.id.id_bt_png:
                Type = "IMG";
                YYSDK.getInstance().showSure(this, "从相册插入图片", "从相册插入图片需要申请存取权限，是否继续？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        album();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.id_bt_camera:
                Type = "IMG";
                YYSDK.getInstance().showSure(this, "拍照插入图片", "使用拍照功能需要申请相机权限，是否继续？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        camera();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.id_bt_voice:
                break;
            case R.id.id_bt_hand:
                handMethod();
                break;
            case R.id.id_bt_past:
                pastMethod();
                break;
            case R.id.id_bt_text:
                // Shows or hides the text-style panel. The text button is tinted with the accent
                // colour while the panel is open and with the detail colour while it is closed, so
                // the tint always matches the panel state.
                if (mIdTextStyleLayout.getVisibility() == View.GONE) {
                    mIdBtText.setColorFilter(getResources().getColor(R.color.colorAccent));
                    mIdTextStyleLayout.setVisibility(View.VISIBLE);
                } else {
                    mIdBtText.setColorFilter(getResources().getColor(R.color.detail_color));
                    mIdTextStyleLayout.setVisibility(View.GONE);
                }
                break;
            //样式
            case R.id.id_style_b:
                // Each style, size and colour case passes one Tenum value to the editor's
                // setStyle; the clear button passes Tenum.NONE.
                mIdRichEdit.setStyle(Tenum.Style_B);
                break;
            case R.id.id_style_i:
                mIdRichEdit.setStyle(Tenum.Style_I);
                break;
            case R.id.id_style_s:
                mIdRichEdit.setStyle(Tenum.Style_S);
                break;
            case R.id.id_style_u:
                mIdRichEdit.setStyle(Tenum.Style_U);
                break;
            case R.id.id_style_link:
                // The dialog starts empty, and the text entered is passed unchanged to
                // setStyleLink with no checking here.
                EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_TEXT, "超链接", "", "请输入完整网址", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String inputText) {
                        mIdRichEdit.setStyleLink(inputText);
                    }
                });
                break;
            case R.id.id_style_clear:
                mIdRichEdit.setStyle(Tenum.NONE);
                break;
            //字体大小
            case R.id.id_style_h1:
                mIdRichEdit.setStyle(Tenum.Size_H1);
                break;
            case R.id.id_style_h2:
                mIdRichEdit.setStyle(Tenum.Size_H2);
                break;
            case R.id.id_style_h3:
                mIdRichEdit.setStyle(Tenum.Size_H3);
                break;
            case R.id.id_style_h4:
                mIdRichEdit.setStyle(Tenum.Size_H4);
                break;
            case R.id.id_style_h5:
                mIdRichEdit.setStyle(Tenum.Size_H5);
                break;
            case R.id.id_style_h6:
                mIdRichEdit.setStyle(Tenum.Size_H6);
                break;
            //字体颜色
            case R.id.id_color_black:
                mIdRichEdit.setStyle(Tenum.Color_BLACK);
                break;
            case R.id.id_color_red:
                mIdRichEdit.setStyle(Tenum.Color_RED);
                break;
            case R.id.id_color_green:
                mIdRichEdit.setStyle(Tenum.Color_GREEN);
                break;
            case R.id.id_color_yellow:
                mIdRichEdit.setStyle(Tenum.Color_YELLO);
                break;
            case R.id.id_color_blue:
                mIdRichEdit.setStyle(Tenum.Color_BLUE);
                break;
            case R.id.id_color_cyan:
                mIdRichEdit.setStyle(Tenum.Color_CYAN);
                break;
        }
    }

    private void initTitleBarAndNote() {
        // Back asks whether to save or just exit, the menu button saves without asking, and
        // tapping the title opens a rename dialog.
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // Choosing save calls saveData, which finishes the activity only when the editor
                // has content. With an empty editor the user gets a warning and stays on this
                // screen.
                YYSDK.getInstance().showSure(AddNoteActivity.this, "温馨提示：", "是否需要保存笔记？", "直接退出", "保存", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        saveData();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });

            }

            @Override
            public void onMenuClick(View v) {
                saveData();
            }

            @Override
            public void onTitleClick(View v) {
                // The current title is read from the title bar's tv_title child so the rename
                // dialog opens with it pre-filled.
                TextView tvTitle = (TextView) mIdTitleBar.findViewById(R.id.tv_title);
                EditDialogUtil.getInstance().edit(AddNoteActivity.this, InputType.TYPE_CLASS_TEXT, "重命名", "", "请输入笔记标题", tvTitle.getText().toString(), new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String inputText) {
                        mIdTitleBar.setTitle(inputText);
                    }
                });
            }
        });

        // A non-empty addType means a new note started from a shortcut action; an empty one means
        // editing, or a blank new note when noteID is also empty.
        String addType = getIntent().getStringExtra("addType");
        if (TextUtils.isEmpty(addType)) {
            //编辑模式
            String noteID = getIntent().getStringExtra("noteID");
            if (!TextUtils.isEmpty(noteID)) {
                // The note for this ID is expected to exist, because its name is read on the next
                // line without a null check.
                mNoteBean = NoteBeanSqlUtil.getInstance().searchByID(noteID);
                mIdTitleBar.setTitle(mNoteBean.getNoteName());
                // post queues the restore on the editor's message queue, so resumData runs after
                // onCreate has returned rather than during view setup.
                mIdRichEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        List<EditDataBean> editDataBeanList = mNoteBean.getMEditDataBeanList();
                        mIdRichEdit.resumData(editDataBeanList);
                    }
                });
            }
        } else {
            // addType is matched against the ActionEnum names. Any other value does nothing and
            // leaves a blank editor, so the user still starts a new note.
            if (addType.equals(ActionEnum.Camera.toString())) {
                camera();
            } else if (addType.equals(ActionEnum.Draw.toString())) {
                handMethod();
            } else if (addType.equals(ActionEnum.Past.toString())) {
                pastMethod();
            }
        }
    }

    private void saveData() {
        // An empty list means there is nothing to store, and the method ends with only a warning
        // toast.
        List<EditDataBean> editDataBeans = mIdRichEdit.getDataList();
        if (editDataBeans.size() > 0) {
            TextView tvTitle = (TextView) mIdTitleBar.findViewById(R.id.tv_title);
            // A null mNoteBean means the note was not loaded from storage, so a new NoteBean is
            // built; otherwise the loaded one is updated.
            if (mNoteBean == null) {
                //新增模式
                if (!YYPaySDK.getVip(MyApp.getContext())) {
                    // The new note gets a fresh ID from TimeUtils.createID, the title from the
                    // title bar, the current time and the editor's content list. The remaining
                    // arguments are fixed empty strings, a zero and false flags.
                    NoteBean noteBean = new NoteBean(null, TimeUtils.createID(), tvTitle.getText().toString(), "", "", "", "", "", "",
                            0, TimeUtils.getCurrentTime(), false, false, false, editDataBeans);
                    NoteBeanSqlUtil.getInstance().add(noteBean);
                    XYToast.success("添加成功！");
                    // When ADSDK.mIsGDT is true, non-VIP users skip the random ad and the screen
                    // closes right after saving.
                    if (ADSDK.mIsGDT) {
                        finish();
                    } else {
                        // Math.random() is in [0,1), so the expression is in [1,5) and the cast
                        // gives 1 to 4 with roughly equal odds. For example 0.2 gives 1.8, then 1,
                        // so the ad is shown, while 0.6 gives 3.4, then 3, so the screen just
                        // closes; the ad shows about one save in four.
                        int number = (int) (Math.random() * 4 + 1);
                        if (1 == number) {
                            //加一个广告显示
                            YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                            // The warning toast is shown first and the ad appears 1000 ms later.
                            // finish runs in the ad's callback whatever its result, so the screen
                            // closes even if the ad fails.
                            HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                                @Override
                                public void result(boolean isSuccess) {
                                    ADSDK.getInstance().showAD(AddNoteActivity.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean isSuccess) {
                                            finish();
                                        }
                                    });

                                }
                            });
                        } else {
                            finish();
                        }
                    }
                } else {
                    // VIP users get the same stored note as the non-VIP path but never see an ad.
                    NoteBean noteBean = new NoteBean(null, TimeUtils.createID(), tvTitle.getText().toString(), "", "", "", "", "", "",
                            0, TimeUtils.getCurrentTime(), false, false, false, editDataBeans);
                    NoteBeanSqlUtil.getInstance().add(noteBean);
                    XYToast.success("添加成功！");
                    finish();
                }
            } else {
                //编辑模式
                mNoteBean.setNoteName(tvTitle.getText().toString());
                mNoteBean.setMEditDataBeanList(editDataBeans);
                // Edit mode keeps the loaded bean's ID and other fields, replaces only the title
                // and the content list, and passes it to the same add call that new notes use.
                NoteBeanSqlUtil.getInstance().add(mNoteBean);
                XYToast.success("保存成功！");
                finish();
            }
        } else {
            XYToast.warning("请先输入内容！");
        }
    }

    /**
     * Takes a photo, crops it to a rectangle and, depending on Type, either inserts the recognized
     * text or inserts the cropped image file.
     */
    private void camera() {
        YYChoseSDK.getInstance(this).camera(new YYChoseSDK.OnSelectListener() {
            @Override
            public void onResult(ArrayList<Photo> images, boolean isOriginalImage) {
                // Only the first returned photo is used, and its path is handed to the cropper.
                YYCutSDK.getInstance(AddNoteActivity.this).cut(images.get(0).path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                    @Override
                    public void result(boolean isSuccess, String path, Bitmap bitmap) {
                        if (isSuccess) {
                            // The OCR branch reads the cropped bitmap, and the image branch
                            // inserts the cropped file at path.
                            if ("OCR".equals(Type)) {
                                // Recognition works on the cropped bitmap, not the file, and the
                                // returned text is inserted into the editor as plain text.
                                HIAIOCRSDK.getInstance().OCRBitmap(bitmap, new HIAIOCRSDK.OnOCRResultListener() {
                                    @Override
                                    public void result(boolean isSuccess, String content, List<HwOCRBean> list) {
                                        mIdRichEdit.insertText(content, null);
                                    }
                                });
                            } else {
                                addImg(path);
                            }
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Storage permission is requested first; if it is refused, the callback does nothing and no
     * picker opens. After a pick, the same crop, then OCR-or-image logic as camera runs on the
     * first selected photo.
     */
    private void album() {
        YYPerUtils.sdThree(this, "选择本地图片需要申请存储权限!", new OnPerListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                if (isSuccess) {
                    YYChoseSDK.getInstance(AddNoteActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> images, boolean isOriginalImage) {
                            YYCutSDK.getInstance(AddNoteActivity.this).cut(images.get(0).path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean isSuccess, String path, Bitmap bitmap) {
                                    if (isSuccess) {
                                        if (Type.equals("OCR")) {
                                            HIAIOCRSDK.getInstance().OCRBitmap(bitmap, new HIAIOCRSDK.OnOCRResultListener() {
                                                @Override
                                                public void result(boolean isSuccess, String content, List<HwOCRBean> list) {
                                                    mIdRichEdit.insertText(content, null);
                                                }
                                            });
                                        } else {
                                            addImg(path);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Simulates one soft-keyboard Delete key press on the given field, which removes the character
     * before the cursor as a key press would; a null field is ignored.
     */
    private void deleteChar(EditText editText) {
        if (editText == null) return;
        editText.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    //粘贴监听事件
    private void pastMethod() {
        // getPast returns null when there is no clip and "" when reading fails, and both cases
        // trigger the warning here.
        String pastStr = getPast(this);
        if (TextUtils.isEmpty(pastStr)) {
            XYToast.warning("剪切板内容为空！");
        } else {
            // Clipboard text is inserted through insertTextByFocus, the editor's focus-based
            // insertion, and is followed by a success toast.
            mIdRichEdit.insertTextByFocus(pastStr);
            YYSDK.toast(YYSDK.YToastEnum.success, "已粘贴剪切板内容！");
        }
    }

    //手绘
    private void handMethod() {
        // Opens the drawing screen and receives the finished bitmap; a failed or cancelled drawing
        // ends after the log line.
        DrawViewSDK.getInstance().startDraw(this, new DrawViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean isSuccess, final Bitmap bitmap) {
                Log.d("AddNoteActivity", "isSuccess:" + isSuccess);
                if (isSuccess) {
                    // When ADSDK.mIsGDT is true the user must first agree to a storage-permission
                    // notice, and cancelling drops the drawing; otherwise saveImg is called
                    // straight away.
                    if (ADSDK.mIsGDT) {
                        YYSDK.getInstance().showSure(AddNoteActivity.this, "温馨提示：", "插入手绘图片，需要申请存储权限哦！", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                saveImg(bitmap);
                            }

                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        saveImg(bitmap);
                    }
                }
            }
        });
    }


    private void saveImg(final Bitmap bitmap) {
        // Writing the PNG needs storage permission, so all file work happens inside this callback,
        // and a refusal skips it silently.
        PermissionUtils.sd(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                if (isSuccess) {
                    File folder;
                    try {
                        // The folder is the external storage root plus "/" plus ADSDK.appFlag,
                        // created with any missing parents.
                        folder = new File(Environment.getExternalStorageDirectory() + "/" + ADSDK.appFlag);
                        if (!folder.exists()) {
                            folder.mkdirs();//创建目录
                        }
                        // Each drawing gets its own file named by TimeUtils.createID() plus
                        // ".png", inside the same folder as above.
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + ADSDK.appFlag, TimeUtils.createID() + ".png");
                        if (!file.exists()) {
                            File fileP = new File(file.getParent());
                            fileP.mkdirs();//创建父级文件
                            file.createNewFile();//创建文件
                        }
                        // The path returned by saveBitmpToFile is inserted, so the editor points
                        // at the file on disk rather than holding the bitmap.
                        String path = ImgUtil.saveBitmpToFile(bitmap, file);
                        addImg(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                        XYToast.err("保存失败！");
                    }
                }
            }
        });
    }

    /**
     * Single entry point for putting an image file into the editor, used by both crop callbacks
     * and by saveImg.
     */
    private void addImg(String path) {
        mIdRichEdit.insertImgByPath(path);
    }

    //查询剪切板内容
    public static String getPast(Context context) {
        // Returns the text of the first clipboard item. It returns null when there is no clipboard
        // service or no primary clip, and "" if any exception is thrown while reading.
        String content = null;
        try {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = null;
            if (clipboard != null) {
                clip = clipboard.getPrimaryClip();
            } else {
                return content;
            }
            if (clip != null) {
                // Only item 0 is read, so a clip with several items yields only the first one's
                // text.
                ClipData.Item item = clip.getItemAt(0);
                if (item != null) {
                    content = item.getText().toString();
                } else {
                    return content;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return content;
    }

    /**
     * Assigned in initView before any other method uses them. The toolbar and style buttons are
     * kept only so initView can register click listeners on them.
     */
    LmiotTitleBar mIdTitleBar;
    RichTextEditor mIdRichEdit;

    ImageView mIdBtText;
    ImageView mIdBtOcr;
    ImageView mIdBtPng;
    ImageView mIdBtCamera;
    ImageView mIdBtVoice;
    ImageView mIdBtHand;
    private ImageView mIdBtPast;
    ImageView mIdStyleB;
    ImageView mIdStyleI;
    ImageView mIdStyleS;
    ImageView mIdStyleU;
    ImageView mIdStyleLink;
    ImageView mIdStyleClear;
    TextView mIdStyleH1;
    TextView mIdStyleH2;
    TextView mIdStyleH3;
    TextView mIdStyleH4;
    TextView mIdStyleH5;
    TextView mIdStyleH6;
    RadioButton mIdColorBlack;
    RadioButton mIdColorRed;
    RadioButton mIdColorGreen;
    RadioButton mIdColorYellow;
    RadioButton mIdColorBlue;
    RadioButton mIdColorCyan;
    LinearLayout mIdTextStyleLayout;

    /**
     * Looks up every view from activity_add_note and registers this activity as the click listener
     * of each toolbar, style and colour view. It has to run before initTitleBarAndNote or any
     * click handling.
     */
    private void initView() {
        mIdTitleBar = (LmiotTitleBar) findViewById(R.id.id_title_bar);
        mIdRichEdit = (RichTextEditor) findViewById(R.id.id_rich_edit);
        mIdBtText = (ImageView) findViewById(R.id.id_bt_text);
        mIdBtOcr = (ImageView) findViewById(R.id.id_bt_ocr);
        mIdBtPng = (ImageView) findViewById(R.id.id_bt_png);
        mIdBtCamera = (ImageView) findViewById(R.id.id_bt_camera);
        mIdBtVoice = (ImageView) findViewById(R.id.id_bt_voice);
        mIdBtHand = (ImageView) findViewById(R.id.id_bt_hand);
        mIdBtPast = (ImageView) findViewById(R.id.id_bt_past);
        mIdStyleB = (ImageView) findViewById(R.id.id_style_b);
        mIdStyleI = (ImageView) findViewById(R.id.id_style_i);
        mIdStyleS = (ImageView) findViewById(R.id.id_style_s);
        mIdStyleU = (ImageView) findViewById(R.id.id_style_u);
        mIdStyleLink = (ImageView) findViewById(R.id.id_style_link);
        mIdStyleClear = (ImageView) findViewById(R.id.id_style_clear);
        mIdStyleH1 = (TextView) findViewById(R.id.id_style_h1);
        mIdStyleH2 = (TextView) findViewById(R.id.id_style_h2);
        mIdStyleH3 = (TextView) findViewById(R.id.id_style_h3);
        mIdStyleH4 = (TextView) findViewById(R.id.id_style_h4);
        mIdStyleH5 = (TextView) findViewById(R.id.id_style_h5);
        mIdStyleH6 = (TextView) findViewById(R.id.id_style_h6);
        mIdColorBlack = (RadioButton) findViewById(R.id.id_color_black);
        mIdColorRed = (RadioButton) findViewById(R.id.id_color_red);
        mIdColorGreen = (RadioButton) findViewById(R.id.id_color_green);
        mIdColorYellow = (RadioButton) findViewById(R.id.id_color_yellow);
        mIdColorBlue = (RadioButton) findViewById(R.id.id_color_blue);
        mIdColorCyan = (RadioButton) findViewById(R.id.id_color_cyan);
        mIdTextStyleLayout = (LinearLayout) findViewById(R.id.id_text_style_layout);

        mIdBtText.setOnClickListener(this);
        mIdBtOcr.setOnClickListener(this);
        mIdBtPng.setOnClickListener(this);
        mIdBtCamera.setOnClickListener(this);
        mIdBtVoice.setOnClickListener(this);
        mIdBtHand.setOnClickListener(this);
        mIdBtPast.setOnClickListener(this);
        mIdStyleB.setOnClickListener(this);
        mIdStyleI.setOnClickListener(this);
        mIdStyleS.setOnClickListener(this);
        mIdStyleU.setOnClickListener(this);
        mIdStyleLink.setOnClickListener(this);
        mIdStyleClear.setOnClickListener(this);
        mIdStyleH1.setOnClickListener(this);
        mIdStyleH2.setOnClickListener(this);
        mIdStyleH3.setOnClickListener(this);
        mIdStyleH4.setOnClickListener(this);
        mIdStyleH5.setOnClickListener(this);
        mIdStyleH6.setOnClickListener(this);
        mIdColorBlack.setOnClickListener(this);
        mIdColorRed.setOnClickListener(this);
        mIdColorGreen.setOnClickListener(this);
        mIdColorYellow.setOnClickListener(this);
        mIdColorBlue.setOnClickListener(this);
        mIdColorCyan.setOnClickListener(this);
    }


}
