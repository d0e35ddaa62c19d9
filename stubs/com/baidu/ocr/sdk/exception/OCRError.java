/*
 * Stand-in for the Baidu OCR client's error; getMessage() tells what went wrong.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
