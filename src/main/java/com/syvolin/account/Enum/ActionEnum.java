/*
 * A catalogue of the quick actions that a float-button gesture can be bound to. Each constant
 * holds a display name, a description, an icon resource, two boolean flags and an Android version
 * number. Callers such as the gesture list read these values through the getters.
 */
package com.syvolin.account.Enum;

import com.syvolin.account.R;

public enum ActionEnum {

    /**
     * Every constant sets both flags to false and the version to 26. values() returns the
     * constants in this order.
     */
    Account("添加账单","快速添加一条账单", R.drawable.account,false,false,26),
    Text("添加速记","快速弹出速记输入框", R.drawable.text_copy,false,false,26),
    ToDo("添加待办","快速弹出待办输入框", R.drawable.text_copy,false,false,26),
    Camera("拍照速记","快速拍照并插入到速记", R.drawable.text_copy,false,false,26),
    Draw("手绘速记","快速手绘并插入到速记", R.drawable.text_copy,false,false,26),
    Past("粘贴版速记","快速提取粘贴版内容并插入到数据", R.drawable.text_copy,false,false,26),

    /**
     * The screenshot pair and the OCR pair differ only in their wording: one member of each covers
     * the full screen and the other a chosen region.
     */
    SHORTCUT_FULL("全屏截图","全屏截图并插入到速记", R.drawable.icon_shortcut_app,false,false,26),
    SHORTCUT_RECT("区域截图","任意区域截图并插入到速记", R.drawable.icon_shortcut_app,false,false,26),

    OCR_FULL("识别全屏文字","提取全屏文字并插入到速记", R.drawable.text_copy,false,false,26),
    OCR_RECT("识别区域文字","提取任意区域文字并插入到速记", R.drawable.text_copy,false,false,26),

    ;


    //动作名称，动作详情，图片资源，是否需要开启辅助，是否需要VIP，安卓系统版本
    private String actionName;
    private String actionDetail;
    private int actionImg;
    private boolean isAs;
    private boolean isVip;
    private int AndroidOS;

    /**
     * The last argument is stored without this., because the field is the capitalised AndroidOS
     * and so does not clash with the lower-case parameter.
     */
    ActionEnum(String actionName, String actionDetail,int actionImg,boolean isAs,boolean isVip,int androidOS) {
        this.actionName = actionName;
        this.actionDetail = actionDetail;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        AndroidOS = androidOS;
    }

    public String getActionName() {
        return actionName;
    }

    /**
     * Each enum constant exists only once, so any setter changes that constant for every caller
     * until the process restarts. The values declared above return only after a restart.
     */
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionDetail() {
        return actionDetail;
    }

    public void setActionDetail(String actionDetail) {
        this.actionDetail = actionDetail;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getAndroidOS() {
        return AndroidOS;
    }

    public void setAndroidOS(int androidOS) {
        AndroidOS = androidOS;
    }

}
