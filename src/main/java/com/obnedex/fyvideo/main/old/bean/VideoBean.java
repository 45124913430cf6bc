package com.obnedex.fyvideo.main.old.bean;

/**
 * Holder of the small user bean shown in the fans and private-letter lists.
 */
public class VideoBean {

    public static class UserBean {
        private int head;
        private String nickName;
        private boolean isFocused;

        public int getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }

        public boolean isFocused() {
            return isFocused;
        }

        public void setFocused(boolean focused) {
            isFocused = focused;
        }
    }
}
