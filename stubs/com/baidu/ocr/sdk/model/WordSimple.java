/*
 * Stand-in for one text line of a Baidu OCR result.
 */
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private final String mWords;

    public WordSimple(String words) {
        mWords = words;
    }

    public String getWords() {
        return mWords;
    }
}
