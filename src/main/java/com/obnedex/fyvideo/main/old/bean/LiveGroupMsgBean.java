/*
 * Holds one group message; the only constructor takes all five strings in the order groupID,
 * senderID, userName, headPic, message.
 */
package com.obnedex.fyvideo.main.old.bean;

public class LiveGroupMsgBean {
    public LiveGroupMsgBean(String groupID, String senderID, String userName, String headPic, String message) {
        this.groupID = groupID;
        this.senderID = senderID;
        this.userName = userName;
        this.headPic = headPic;
        this.message = message;
    }

    public String groupID;// 群聊Id
    public String senderID; // 发送者ID
    public String userName;  //发送者姓名
    public String headPic; // 发送者头像地址
    public String message; //消息内容
}
