package com.syvolin.richeditlibrary.RichEdit;

/**
 * 笔记的一段内容：文字（inputStr）或图片路径（imgPath）。NoteBean 以 JSON 存这些段落。
 */
public class EditDataBean {
    private String inputStr;
    private String imgPath;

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
}
