/*
 * Plain data for publishing a short video, with no behaviour of its own: int result codes, a
 * listener told of upload progress and then of completion, a holder of what to publish, and a
 * holder of the outcome.
 */
package com.obnedex.video.vod;

/**
 * Types of a short-video publish: what to publish, how it ended, and who is told.
 */
public class TXUGCPublishTypeDef {

    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_FAILED = 1001;
    public static final int PUBLISH_RESULT_FILE_NOT_EXIST = 1002;
    public static final int PUBLISH_RESULT_NO_SIGNATURE = 1003;
    public static final int PUBLISH_RESULT_BUSY = 1004;

    public interface ITXVideoPublishListener {
        /**
         * Progress comes as two byte counts rather than as a fraction.
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
