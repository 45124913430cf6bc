/*
 * Response model for a list of taken red-pack records, with total and count kept as strings and
 * each record stored as a ListBean.
 */
package com.obnedex.live.bean;

import java.util.List;

public class GetTakeRedPackList {
    public String errCode;
    public String total;
    public String count;
    public List<ListBean> list;
    public String errMsg;

    /**
     * One record; RedListAdapter shows its avatar, nickName, createTime and money.
     */
    public static class ListBean {
        public String logId;
        public String money;
        public String packType;
        public String tradeId;
        public String dayTime;
        public String tradeName;
        public String nickName;
        public String avatar;
        public String redPackId;
        public String userId;
        public String createTime;
        public String changeType;
    }
}
