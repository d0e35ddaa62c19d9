/*
 * Thin wrappers that map each message level to the matching YYSDK toast style, so callers show a
 * toast with one static call and no context.
 */
package com.syvolin.account.Util;

import com.youyi.yyviewsdklibrary.YYSDK;

public class XYToast {

    public static void success(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.success, msg);
    }

    public static void err(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.err, msg);
    }

    public static void warning(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.warn, msg);
    }

    public static void info(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.info, msg);
    }

    public static void normal(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.normal, msg);
    }

}
