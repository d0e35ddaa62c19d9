// Stand-in for the yyviewsdklibrary dialog type that YYSDK.showDefine hands out; a plain Android Dialog.
package com.youyi.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;
import android.content.Context;

public class XDialog extends Dialog {
    public XDialog(Context context) {
        super(context);
    }
}
