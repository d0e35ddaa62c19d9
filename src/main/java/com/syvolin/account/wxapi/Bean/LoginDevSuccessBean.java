/*
 * Event carrying whether the local-device login succeeded, fixed at construction.
 */
package com.syvolin.account.wxapi.Bean;

/**
 * EventBus 事件：本机登录
 */
public class LoginDevSuccessBean {
    private boolean success;

    public LoginDevSuccessBean(boolean success) {
        this.success = success;
    }
}
