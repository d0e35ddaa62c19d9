/*
 * Pairs a day string with a count; both fields are fixed at construction and can only be read.
 */
package com.syvolin.account.OCR;

/**
 * 每天OCR识别次数，以JSON保存在文件中
 */
public class NumBean {
    private String day;
    private int num;

    public NumBean(String day, int num) {
        this.day = day;
        this.num = num;
    }

    public String getDay() {
        return day;
    }

    public int getNum() {
        return num;
    }
}
