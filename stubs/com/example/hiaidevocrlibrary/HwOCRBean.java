package com.example.hiaidevocrlibrary;

/**
 * Stand-in for one text line found by the Huawei HiAI OCR library.
 */
public class HwOCRBean {
    private final String mText;

    public HwOCRBean(String text) {
        mText = text;
    }
}
