// Stand-in for the yyviewsdklibrary dialog callback: the cancel button of YYSDK.showSure (the button only).
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
