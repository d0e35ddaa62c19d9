package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the Baidu OCR client's error; getMessage() tells what went wrong.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
