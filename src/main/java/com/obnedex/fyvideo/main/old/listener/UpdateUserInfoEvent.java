/*
 * Carries an update flag and a name. The constructor sets only the flag, so hrnName stays null
 * until assigned.
 */
package com.obnedex.fyvideo.main.old.listener;

public class UpdateUserInfoEvent {

    public boolean isUpdate;
    public String hrnName;

    public UpdateUserInfoEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
