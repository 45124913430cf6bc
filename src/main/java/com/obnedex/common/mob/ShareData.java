/*
 * Mutable holder for a share's title, description, image url and link, filled through setters and
 * passed to MobShareUtil.execute.
 */
package com.obnedex.common.mob;

public class ShareData {

    private String title;
    private String des;
    private String imgUrl;
    private String webUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
