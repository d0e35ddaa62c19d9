/*
 * Turns an ActionEnum command into a quick capture: activities for camera, drawing, paste and
 * account entry, edit dialogs for text notes and to-dos, and screen captures for screenshots and
 * OCR. Screen captures are passed to resloveBitmap, which stores the image path, or to ocrBitmap,
 * which runs OCR and stores the text. Both save the bitmap to a PNG in the app files directory,
 * named by the current time, and both end in addNode, which writes a one-entry NoteBean through
 * NoteBeanSqlUtil. Everything runs against MyApp.getContext() and static state, and each
 * activity-launching branch overwrites the shared intent field.
 */
package com.syvolin.account.Action;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.syvolin.account.AD.MyApp;
import com.syvolin.account.Activity.AddAccountActivity;
import com.syvolin.account.Activity.AddNoteActivity;
import com.syvolin.account.Bean.SQL.NoteBean;
import com.syvolin.account.Bean.SQL.NoteBeanSqlUtil;
import com.syvolin.account.Bean.SQL.TodoBean;
import com.syvolin.account.Bean.SQL.TodoBeanSqlUtil;
import com.syvolin.account.Enum.ActionEnum;
import com.syvolin.account.OCR.OCRSDK;
import com.syvolin.account.Util.EditDialogUtil;
import com.syvolin.account.Util.ImgUtil;
import com.syvolin.account.Util.PermissionUtils;
import com.syvolin.account.Util.TimeUtils;
import com.syvolin.account.Util.XYToast;
import com.syvolin.richeditlibrary.RichEdit.EditDataBean;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DoActionUtils {

    private static final String TAG="DoActionUtils";

    /**
     * Shared by every activity-launching branch and overwritten on each call; it holds no state
     * between commands that is read again.
     */
    private static Intent intent;


    public static void doAction(ActionEnum command){
        // Every command is blocked until PermissionUtils.hasOp is true. Otherwise the user gets a
        // warning, the permission screen is opened through gotoOpenOp, and the command is dropped,
        // not queued.
        if(!PermissionUtils.hasOp(MyApp.getContext())){
            XYToast.warning("请先打开悬浮球权限！");
            PermissionUtils.gotoOpenOp(MyApp.getContext());
            return ;
        }


        switch (command) {
            case Camera:
                intent=new Intent(MyApp.getContext(), AddNoteActivity.class);
                intent.putExtra("addType",ActionEnum.Camera.toString());
                // NEW_TASK lets the launch work from MyApp.getContext(), since starting an
                // activity from a context that is not an Activity requires it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
                break;
            case Draw:
                intent=new Intent(MyApp.getContext(), AddNoteActivity.class);
                intent.putExtra("addType",ActionEnum.Draw.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
                break;
            case Past:
                intent=new Intent(MyApp.getContext(), AddNoteActivity.class);
                intent.putExtra("addType",ActionEnum.Past.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
                break;
            case Text:
                // The dialog opens with empty text; the note is saved only when the dialog calls
                // edit, and its title is a fixed prefix followed by the current time.
                EditDialogUtil.getInstance().editNode(MyApp.getContext(), "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                            addNode(true,"文字速记"+ TimeUtils.getCurrentTime(),text);
                    }
                });
                break;
            case ToDo:
                EditDialogUtil.getInstance().editTodo(MyApp.getContext(), "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        // A new ID comes from createID and the entered text fills both of the
                        // first two string arguments; the remaining strings are empty, the int is
                        // 0 and the timestamp is the current time.
                        TodoBeanSqlUtil.getInstance().add(new TodoBean(null, TimeUtils.createID(),
                                text, text, "", "", "", "", "", 0,
                                TimeUtils.getCurrentTime(), false, false,
                                false,false,true,null));
                        XYToast.success("添加成功！");
                    }
                });
                break;
            case Account:
                intent=new Intent(MyApp.getContext(), AddAccountActivity.class);
                intent.putExtra("addType",ActionEnum.Draw.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
                break;
            case SHORTCUT_FULL:
                YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSusscess, Bitmap bitmap) {
                        resloveBitmap(isSusscess,"全屏截图",bitmap);
                    }
                });
                break;
            case SHORTCUT_RECT:
                // Passing null as the second argument leaves the cut region to the screen-cut
                // library.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSusscess, Bitmap bitmap) {
                        resloveBitmap(isSusscess,"区域截图",bitmap);
                    }
                });
                break;
            case OCR_FULL:
                YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSusscess, Bitmap bitmap) {
                        ocrBitmap(isSusscess,"全屏文字",bitmap);
                    }
                });
                break;
            case OCR_RECT:
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSusscess, Bitmap bitmap) {
                        ocrBitmap(isSusscess,"区域文字",bitmap);
                    }
                });
                break;
        }

    }

    private static void ocrBitmap(boolean isSusscess,String name,Bitmap bitmap){
        if(isSusscess){
            try {
                // The file name is the current time plus ".png", so two captures that get the same
                // time string share one file.
                File bottomFile = new File(MyApp.getContext().getFilesDir(), TimeUtils.getCurrentTime() + ".png");
                if(!bottomFile.exists()){
                    // The parent directory and an empty file are created first so that
                    // saveBitmpToFile has an existing target.
                    new File(bottomFile.getParent()).mkdirs();
                    bottomFile.createNewFile();
                }
                String path = ImgUtil.saveBitmpToFile(bitmap, bottomFile);
                OCRSDK.getInstance().startOCR(MyApp.getInstance(), path, new OCRSDK.OnORCResultListener() {
                    @Override
                    public void result(String data) {
                        // The note is written only when the OCR listener calls back, with the
                        // recognised text as content; a failed OCR that never calls back saves
                        // nothing.
                        addNode(true,name+TimeUtils.getCurrentTime(),data);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // A failed capture skips both saving and OCR.
            XYToast.err("识别失败！");
        }
    }

    private static void resloveBitmap(boolean isSusscess,String name,Bitmap bitmap){
        if(isSusscess){
            try {
                File bottomFile = new File(MyApp.getContext().getFilesDir(), TimeUtils.getCurrentTime() + ".png");
                if(!bottomFile.exists()){
                    new File(bottomFile.getParent()).mkdirs();
                    bottomFile.createNewFile();
                }
                String path = ImgUtil.saveBitmpToFile(bitmap, bottomFile);
                // Stored as an image entry, so the note content is the saved file path rather than
                // text.
                addNode(false,name+ TimeUtils.getCurrentTime(),path);
            }catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            XYToast.warning("截图失败！");
        }
    }

    /**
     * Builds a single-entry note. isTxt decides whether "content" is stored as input text or as an
     * image path. The success toast always follows the add.
     */
    private static void addNode(boolean isTxt,String title,String content){
        List<EditDataBean> list=new ArrayList<>();
        EditDataBean bean=new EditDataBean();
        if(isTxt){
            bean.setInputStr(content);
        }else{
            bean.setImgPath(content);
        }
        list.add(bean);
        // Only the ID, title, creation time and content list are filled in; the other string
        // arguments are empty, the int is 0 and the three booleans are false.
        NoteBean mBean=new NoteBean(null, TimeUtils.createID(), title, "",
                "", "","","",
                "", 0, TimeUtils.getCurrentTime(),
                false, false,false,list);
        NoteBeanSqlUtil.getInstance().add(mBean);
        XYToast.success("添加成功！");
    }

    private static void noitcSystem(String path){
        try {
            // 扫描新创建的图片文件并通知系统相册应用程序进行更新
            MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path},
                    new String[]{"image/jpeg"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
