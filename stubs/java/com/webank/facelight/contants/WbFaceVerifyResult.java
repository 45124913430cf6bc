// Stand-in for WeBank's face verification SDK: the outcome of a verification.
package com.webank.facelight.contants;

public class WbFaceVerifyResult {
    private final boolean success;
    private final String liveRate;
    private final String similarity;

    public WbFaceVerifyResult(boolean success, String liveRate, String similarity) {
        this.success = success;
        this.liveRate = liveRate;
        this.similarity = similarity;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }
}
