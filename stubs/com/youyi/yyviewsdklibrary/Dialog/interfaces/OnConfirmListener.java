// Stand-in for the yyviewsdklibrary dialog callback: the confirm button of YYSDK.showSure.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
