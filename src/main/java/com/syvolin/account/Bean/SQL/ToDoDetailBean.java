/*
 * Holds one to-do sub-item as four values set by the constructor. Afterwards only the name and the
 * done flag have setters, and the time can be read through getTime.
 */
package com.syvolin.account.Bean.SQL;

/**
 * 待办的一个子项，不单独建表：随 TodoBean 的子项列表以 JSON 存库。
 */
public class ToDoDetailBean {
    private String name;
    private String time;
    private String detail;//调用方都传空值
    private boolean hasDone;

    public ToDoDetailBean(String name, String time, String detail, boolean hasDone) {
        this.name = name;
        this.time = time;
        this.detail = detail;
        this.hasDone = hasDone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public boolean isHasDone() {
        return hasDone;
    }

    public void setHasDone(boolean hasDone) {
        this.hasDone = hasDone;
    }
}
