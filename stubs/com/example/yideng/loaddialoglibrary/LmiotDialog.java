// Stand-in for the yideng loading-dialog library: the global loading spinner, shown through LoadingDialog.
package com.example.yideng.loaddialoglibrary;

import android.app.Activity;

import com.youyi.yyviewsdklibrary.LoadingDialog;

public class LmiotDialog {
    public static void show(Activity activity) {
        LoadingDialog.show(activity, LoadingDialog.DialogType.CENTER, true, "加载中……");
    }

    public static void hidden() {
        LoadingDialog.hidden();
    }
}
