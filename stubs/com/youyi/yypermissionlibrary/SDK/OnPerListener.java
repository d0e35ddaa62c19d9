// Stand-in for the yypermissionlibrary callback: whether the asked permissions were granted.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSuccess, String msg);
}
