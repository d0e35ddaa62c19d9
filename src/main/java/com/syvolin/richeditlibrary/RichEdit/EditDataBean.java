/*
 * Holds one paragraph of a note: either text with its styles or an image path. RichTextEditor
 * fills one per child view and sets only the fields of that kind, leaving the others null.
 */
package com.syvolin.richeditlibrary.RichEdit;

import java.util.List;

/**
 * 笔记的一段内容：文字（inputStr 是纯文字，spanList 是它的样式）或图片路径（imgPath）。NoteBean 以 JSON 存这些段落。
 */
public class EditDataBean {
    private String inputStr;
    private String imgPath;
    /**
     * Null for paragraphs saved without styles; RichTextEditor.styled then restores the text as
     * plain text.
     */
    private List<SpanBean> spanList;

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public List<SpanBean> getSpanList() {
        return spanList;
    }

    public void setSpanList(List<SpanBean> spanList) {
        this.spanList = spanList;
    }

    /**
     * 文字上的一个样式：type 是样式类名（StyleSpan、RelativeSizeSpan 等），value 是它的取值
     * （字形、字号倍数、颜色或网址；删除线和下划线没有），作用在 [start,end)
     */
    public static class SpanBean {
        public String type;
        public String value;
        /**
         * start and end are character offsets into inputStr, taken from getSpanStart and
         * getSpanEnd.
         */
        public int start;
        public int end;
    }
}
