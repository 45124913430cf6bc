package com.obnedex.live;

import com.obnedex.live.bean.LiveConfigBean;

/**
 * Stream settings used when the server gives none.
 */
public class LiveConfig {

    /**
     * 540p (resolution 1), 20 fps, 1200 kbps (800..1800) video, 48 kHz / 64 kbps audio.
     */
    public static LiveConfigBean getDefaultTxConfig() {
        LiveConfigBean bean = new LiveConfigBean();
        bean.setCodingmode(2);
        bean.setResolution(1);
        bean.setIsauto(1);
        bean.setFps(20);
        bean.setFps_min(15);
        bean.setFps_max(30);
        bean.setGop(3);
        bean.setBitrate(1200);
        bean.setBitrate_min(800);
        bean.setBitrate_max(1800);
        bean.setAudiorate(48000);
        bean.setAudiobitrate(64);
        bean.setPreview_fps(15);
        bean.setPreview_resolution(1);
        return bean;
    }
}
