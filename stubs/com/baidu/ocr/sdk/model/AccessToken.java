package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR licence token; the local engine needs none, so it holds nothing.
 */
public class AccessToken {
}
