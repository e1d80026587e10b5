/*
 * Holds the invite data. Only the count and the remaining time can be changed from here.
 */
package com.melsaro.zefix.ui.me.model;

/**
 * The user's invite state: the invite code, how many friends came in and the VIP time left.
 */
public class UserModel {

    private String inviteCode = "";

    private int inviteCount;

    /**
     * Seconds of VIP time left; a long keeps large values safe from overflow.
     */
    private long remindingSeconds;

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public long getRemindingSeconds() {
        return remindingSeconds;
    }

    public void setRemindingSeconds(long remindingSeconds) {
        this.remindingSeconds = remindingSeconds;
    }
}
