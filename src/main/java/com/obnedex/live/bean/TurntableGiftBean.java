package com.obnedex.live.bean;

/**
 * One prize won on the live room's wheel: its name, how many and its picture.
 */
public class TurntableGiftBean {

    private String name;
    private String nums;
    private String thumb;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
