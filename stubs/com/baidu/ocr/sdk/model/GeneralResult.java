/*
 * Stand-in for the Baidu OCR result of the general text reader: the text lines found.
 */
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private final List<? extends WordSimple> mWordList;

    public GeneralResult(List<? extends WordSimple> wordList) {
        mWordList = wordList;
    }

    public List<? extends WordSimple> getWordList() {
        return mWordList;
    }
}
