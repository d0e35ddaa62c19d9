// Stand-in for the yyviewsdklibrary dialog callback: hands YYSDK.showDefine's dialog and its inflated view to the caller.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;

public interface OnViewBack {
    void result(XDialog dialog, View view);
}
