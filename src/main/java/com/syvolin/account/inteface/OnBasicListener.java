/*
 * Callback that reports whether an operation succeeded, plus a message.
 */
package com.syvolin.account.inteface;

public interface OnBasicListener{
    public void result(boolean successful, String msg);
}
