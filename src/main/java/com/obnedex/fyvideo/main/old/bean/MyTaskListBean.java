package com.obnedex.fyvideo.main.old.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyTaskListBean {

    /**
     * The Err code.
     */
    @SerializedName("errCode")
    public String errCode;
    /**
     * The Err msg.
     */
    @SerializedName("errMsg")
    public String errMsg;
    /**
     * The Count.
     */
    @SerializedName("count")
    public String count;
    /**
     * The Total.
     */
    @SerializedName("total")
    public String total;
    /**
     * The List.
     */
    @SerializedName("list")
    public List<MyTaskList> list;

    /**
     * The type My task list.  我的任务实体
     */
    public class MyTaskList {

        /**
         * The Task id.
         */
        @SerializedName("taskId")
        public String taskId;
        /**
         * The Task name.
         */
        @SerializedName("taskName")
        public String taskName;
        /**
         * The Task type.
         */
        @SerializedName("taskType")
        public String taskType;
        /**
         * The Task cond.
         */
        @SerializedName("taskCond")
        public String taskCond;
        /**
         * The Cycle day.
         */
        @SerializedName("cycleDay")
        public String cycleDay;
        /**
         * The Price.
         */
        @SerializedName("price")
        public double price;
        /**
         * The Task time.
         */
        @SerializedName("taskTime")
        public String taskTime;
        /**
         * The Status.
         */
        @SerializedName("status")
        public String status;
        /**
         * The Eff date.
         */
        @SerializedName("effDate")
        public String effDate;
        /**
         * The Exp date.
         */
        @SerializedName("expDate")
        public String expDate;
        /**
         * The Special note.
         */
        @SerializedName("specialNote")
        public String specialNote;
        /**
         * The Task icon.
         */
        @SerializedName("taskIcon")
        public String taskIcon;
        /**
         * The Limit num.
         */
        @SerializedName("limitNum")
        public String limitNum;
        /**
         * The Team num.
         */
        @SerializedName("teamNum")
        public String teamNum;
        /**
         * The Recomm team num.
         */
        @SerializedName("recommTeamNum")
        public String recommTeamNum;
        /**
         * The Lncome ratio.
         */
        @SerializedName("lncomeRatio")
        public String lncomeRatio;
        /**
         * The Produce day.
         */
        @SerializedName("produceDay")
        public String produceDay;
        /**
         * The Vitality.
         */
        @SerializedName("vitality")
        public String vitality;
        /**
         * The Create time.
         */
        @SerializedName("createTime")
        public String createTime;
        /**
         * The Completion.
         */
        @SerializedName("completion")
        public String completion;
        /**
         * The All value.
         */
        @SerializedName("allValue")
        public double allValue;
        /**
         * The To complete.
         */
        @SerializedName("toComplete")
        public String toComplete;
        /**
         * The My claim.
         */
        @SerializedName("myClaim")
        public String myClaim;
    }
}
