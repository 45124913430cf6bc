/*
 * Carries the server config that CommonAppConfig parses from info[0] of Home.getConfig and caches
 * in memory and in preferences. It holds the maintenance switch and tips, the latest version with
 * its update text and download url, and the share title and description for videos.
 */
package com.obnedex.common.bean;

/**
 * App config from the Appapi host (fastjson; snake_case keys also match).
 */
public class ConfigBean {

    private int maintainSwitch;
    private String maintainTips;
    private String version;
    private String updateDes;
    private String downloadApkUrl;
    private String videoShareTitle;
    private String videoShareDes;

    /**
     * fastjson fills the fields through these setters and writes them out through the getters,
     * which CommonAppConfig relies on when it parses the stored JSON.
     */
    public int getMaintainSwitch() {
        return maintainSwitch;
    }

    public void setMaintainSwitch(int maintainSwitch) {
        this.maintainSwitch = maintainSwitch;
    }

    public String getMaintainTips() {
        return maintainTips;
    }

    public void setMaintainTips(String maintainTips) {
        this.maintainTips = maintainTips;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateDes() {
        return updateDes;
    }

    public void setUpdateDes(String updateDes) {
        this.updateDes = updateDes;
    }

    public String getDownloadApkUrl() {
        return downloadApkUrl;
    }

    public void setDownloadApkUrl(String downloadApkUrl) {
        this.downloadApkUrl = downloadApkUrl;
    }

    public String getVideoShareTitle() {
        return videoShareTitle;
    }

    public void setVideoShareTitle(String videoShareTitle) {
        this.videoShareTitle = videoShareTitle;
    }

    public String getVideoShareDes() {
        return videoShareDes;
    }

    public void setVideoShareDes(String videoShareDes) {
        this.videoShareDes = videoShareDes;
    }
}
