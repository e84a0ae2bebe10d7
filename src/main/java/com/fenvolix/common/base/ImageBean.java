package com.fenvolix.common.base;

/**
 * One cell of a photo grid: a local picture path, or, with an empty path, the add cell that shows
 * the imgRes drawable.
 */
public class ImageBean {
    private String imgPath;
    private int imgRes;

    public ImageBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
