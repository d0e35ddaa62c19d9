/*
 * Reads and writes two boolean flags in the private preferences file DataUtil_1, and each flag
 * reads false until it is set. Writes use commit, so they reach storage before the setter returns.
 * accountBeanList is a shared static list that this class never fills.
 */
package com.syvolin.account.Util;

import android.content.Context;

import com.syvolin.account.Bean.SQL.AccountBean;

import java.util.List;

public class SPUtils {


    public static List<AccountBean> accountBeanList;


    public static void setBooleanData(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setBooleanData", value).commit();
    }

    public static boolean getBooleanData(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setBooleanData", false);
    }


    public static void setHasLogin(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setHasLogin", value).commit();
    }

    public static boolean getHasLogin(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasLogin", false);
    }


}
