/*
 * Holds streaming encoder and preview settings as ints and passes them between Android components
 * as a Parcelable. Fields go into the parcel and come back out in one fixed order that differs
 * from declaration order: audiorate is declared before bitrate but travels after audiobitrate.
 * Setters store values as given, and only getResolution clamps, capping resolution at 2 and
 * writing that cap back to the field.
 */
package com.obnedex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveConfigBean implements Parcelable {
    private int codingmode;
    private int resolution;
    private int fps;
    private int fps_min;
    private int fps_max;
    private int gop;
    private int audiorate;

    private int bitrate;
    private int bitrate_min;
    private int bitrate_max;
    private int audiobitrate;
    private int preview_fps;
    private int preview_resolution;
    private int isauto;

    public LiveConfigBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; adding or moving a field in only one of
     * them shifts every later value into the wrong field.
     */
    protected LiveConfigBean(Parcel in) {
        codingmode = in.readInt();
        resolution = in.readInt();
        fps = in.readInt();
        fps_min = in.readInt();
        fps_max = in.readInt();
        gop = in.readInt();
        bitrate = in.readInt();
        bitrate_min = in.readInt();
        bitrate_max = in.readInt();
        audiobitrate = in.readInt();
        audiorate = in.readInt();
        preview_fps = in.readInt();
        preview_resolution = in.readInt();
        isauto = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a parcel; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<LiveConfigBean> CREATOR = new Creator<LiveConfigBean>() {
        @Override
        public LiveConfigBean createFromParcel(Parcel in) {
            return new LiveConfigBean(in);
        }

        @Override
        public LiveConfigBean[] newArray(int size) {
            return new LiveConfigBean[size];
        }
    };

    public int getCodingmode() {
        return codingmode;
    }

    public void setCodingmode(int codingmode) {
        this.codingmode = codingmode;
    }

    public int getResolution() {
        // Clamps in place: a stored 5 becomes 2 and stays 2, so later parcels carry 2 as well.
        // Values of 2 or less, negatives included, pass through unchanged.
        if (resolution > 2) {
            resolution = 2;
        }
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getFps_min() {
        return fps_min;
    }

    public void setFps_min(int fps_min) {
        this.fps_min = fps_min;
    }

    public int getFps_max() {
        return fps_max;
    }

    public void setFps_max(int fps_max) {
        this.fps_max = fps_max;
    }

    public int getGop() {
        return gop;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public int getAudiorate() {
        return audiorate;
    }

    public void setAudiorate(int audiorate) {
        this.audiorate = audiorate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate_min() {
        return bitrate_min;
    }

    public void setBitrate_min(int bitrate_min) {
        this.bitrate_min = bitrate_min;
    }

    public int getBitrate_max() {
        return bitrate_max;
    }

    public void setBitrate_max(int bitrate_max) {
        this.bitrate_max = bitrate_max;
    }

    public int getAudiobitrate() {
        return audiobitrate;
    }

    public void setAudiobitrate(int audiobitrate) {
        this.audiobitrate = audiobitrate;
    }

    public int getPreview_fps() {
        return preview_fps;
    }

    public void setPreview_fps(int preview_fps) {
        this.preview_fps = preview_fps;
    }

    public int getPreview_resolution() {
        return preview_resolution;
    }

    public void setPreview_resolution(int preview_resolution) {
        this.preview_resolution = preview_resolution;
    }

    public int getIsauto() {
        return isauto;
    }

    public void setIsauto(int isauto) {
        this.isauto = isauto;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(codingmode);
        parcel.writeInt(resolution);
        parcel.writeInt(fps);
        parcel.writeInt(fps_min);
        parcel.writeInt(fps_max);
        parcel.writeInt(gop);
        parcel.writeInt(bitrate);
        parcel.writeInt(bitrate_min);
        parcel.writeInt(bitrate_max);
        parcel.writeInt(audiobitrate);
        parcel.writeInt(audiorate);
        parcel.writeInt(preview_fps);
        parcel.writeInt(preview_resolution);
        parcel.writeInt(isauto);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
