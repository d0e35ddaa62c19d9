/*
 * Stand-in for one text line found by the Huawei HiAI OCR library.
 */
package com.example.hiaidevocrlibrary;

public class HwOCRBean {
    private final String mText;

    public HwOCRBean(String text) {
        mText = text;
    }
}
