// Stand-in for the yyviewsdklibrary dialog callback: the typed text of YYSDK.showEdit.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
