/*
 * Commands for RichTextEditor.setStyle; NONE clears the selection's styles instead of adding one.
 */
package com.syvolin.richeditlibrary.RichEdit;

/**
 * 富文本样式：粗体、斜体、删除线、下划线、清除样式、H1~H6 字号、文字颜色
 */
public enum Tenum {
    Style_B, Style_I, Style_S, Style_U, NONE,
    Size_H1, Size_H2, Size_H3, Size_H4, Size_H5, Size_H6,
    Color_BLACK, Color_RED, Color_GREEN, Color_YELLO, Color_BLUE, Color_CYAN
}
