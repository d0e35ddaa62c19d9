package com.syvolin.account.wxapi.Bean;

/**
 * EventBus 事件：微信登录成功
 */
public class LoginWxSuccessBean {
}
