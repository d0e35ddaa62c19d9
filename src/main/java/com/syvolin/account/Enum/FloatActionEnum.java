/*
 * Lists the five float-button gestures: a tap and four swipe directions. Each gesture has a label,
 * an icon resource and a description. FastFragment builds one list row per constant, in
 * declaration order.
 */
package com.syvolin.account.Enum;

import com.syvolin.account.R;

public enum FloatActionEnum {
    /**
     * Every description here is empty. FastFragment passes the constant's name to BinDingActivity
     * as an extra, so renaming a constant changes that value.
     */
    click("点击", R.drawable.click,""),
    left("左滑", R.drawable.left,""),
    right("右滑", R.drawable.right,""),
    up("上滑", R.drawable.up,""),
    down("下滑", R.drawable.down,""),

    ;

    private String actionName;                  //动作名称
    private int img;                            //动作图片
    private String actionDetail;                //动作说明


    FloatActionEnum(String actionName,int img,String actionDetail) {
        this.actionName =actionName;
        this.img = img;
        this.actionDetail = actionDetail;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getActionDetail() {
        return actionDetail;
    }

    public void setActionDetail(String actionDetail) {
        this.actionDetail = actionDetail;
    }
}
