/*
 * Stand-in for the Baidu OCR request of the general text reader: the image to read.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private File mImageFile;

    /**
     * tesseract reads upright text; the flag is taken and not used.
     */
    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }
}
