package com.dralaria.photoeditor.model;

/**
 * One pager page: its frame drawable and its category id.
 */
public class FrameData_Model {
    private int image;
    private String catid;

    public FrameData_Model(int image, String catid) {
        this.image = image;
        this.catid = catid;
    }

    public int getImage() {
        return image;
    }

    public String getCatid() {
        return catid;
    }
}
