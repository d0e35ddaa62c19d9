/*
 * Callback that reports a success flag and a message string.
 */
package com.syvolin.account.AD;

public interface OnBasicListener {
    void result(boolean isSuccess,String message);
}
