/*
 * Defines the lock-screen methods shown to the user as eight constants, each carrying a display
 * title, a description, a drawable resource id and two boolean flags, vip and as. Callers read
 * these through the getters, and the setters let code change a constant's values at runtime.
 */
package com.syvolin.account.Lock;

import com.syvolin.account.R;

public enum LockEnum {

    /**
     * Every constant starts with vip false, and only DOUBLE_LAUNCH and DOUBLE_HOME start with as
     * true.
     */
    DOUBLE_LAUNCH("双击桌面锁屏", "双击桌面任意地方即可实现锁屏", R.drawable.lock_double_launch, false, true),
    DOUBLE_HOME("双击Home键锁屏", "双击Home键即可实现锁屏", R.drawable.lock_double_home, false, true),
    FLOAT("悬浮球锁屏", "点击悬浮球即可锁屏", R.drawable.lock_float, false, false),
    TIME("定时锁屏", "设置定时时间，时间到达后自动锁屏", R.drawable.lock_time, false, false),
    MSG("发通知锁屏", "收到关键文字的通知后即可自动锁屏。如果失效，请长按本行，关闭再打开通知权限", R.drawable.lock_msg, false, false),
    NOTIC("通知锁屏图标", "在通知栏生成锁屏图标，点击即可锁屏", R.drawable.lock_notic, false, false),
    SHORTCUT("桌面图标锁屏", "发送图标到桌面，点击即可锁屏", R.drawable.lock_shortcut, false, false),
    QUICKER("快捷方式锁屏", "下拉状态栏，点击【快捷锁屏】图标即可", R.drawable.lock_quicker, false, false);


    private String name;
    private String detail;
    private int img;
    private boolean vip;
    private boolean as;

    LockEnum(String name, String detail, int img, boolean vip, boolean as) {
        this.name = name;
        this.detail = detail;
        this.img = img;
        this.vip = vip;
        this.as = as;
    }


    public String getName() {
        return name;
    }

    /**
     * An enum constant is a single shared instance, so any setter here changes the value every
     * caller sees for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isAs() {
        return as;
    }

    public void setAs(boolean as) {
        this.as = as;
    }
}
