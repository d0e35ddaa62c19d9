/*
 * Stand-in for the client of the vendor's account server. There is no account server here:
 * every call answers that it cannot be reached.
 */
package com.syvolin.account.wxapi;

import com.syvolin.account.AD.OnBasicListener;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro sInstance = new HttpUtilXYPro();
    private static final String NO_SERVER = "无法连接账号服务器";

    public interface OnOffLine {
        void result(boolean isOnline);
    }

    public static HttpUtilXYPro getInstance() {
        return sInstance;
    }

    public void regist(String loginType, OnBasicListener listener) {
        listener.result(false, NO_SERVER);
    }

    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        onOffLine.result(false);
        listener.result(false, NO_SERVER);
    }
}
