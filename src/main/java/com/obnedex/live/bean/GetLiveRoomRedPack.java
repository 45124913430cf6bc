/*
 * Response model for one live room red pack, with an error code and message around a DataBean
 * whose fields are all strings.
 */
package com.obnedex.live.bean;

public class GetLiveRoomRedPack {
    public String errCode;
    public DataBean data;
    public String errMsg;

    public static class DataBean {

        public String sendTime;
        public String avatar;
        public String fromUserId;
        public String nickName;
        public String redPackId;
        public String num;
        public String effTime;
        public String receiveNum;
        public String packRemark;
        public String status;
        public String isTake;
        public String liveId;

        /**
         * Only the exact string "1" counts as taken; null, "0" or any other value gives false.
         */
        public boolean isTake() {
            return "1".equals(isTake);
        }
    }
}
