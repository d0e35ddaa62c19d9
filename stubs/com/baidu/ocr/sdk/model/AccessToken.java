/*
 * Stand-in for the Baidu OCR licence token; the local engine needs none, so it holds nothing.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
