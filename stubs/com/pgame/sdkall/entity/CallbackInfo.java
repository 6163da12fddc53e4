// Stand-in for the QianYou SDK, which can't be had here: the signed-in user handed to onLogin.
package com.pgame.sdkall.entity;

public class CallbackInfo {
    public String userId;
    public String platformUserId;
    public String platformId;
    public long timestamp;
    public String sign;

    @Override
    public String toString() {
        return "CallbackInfo{userId=" + userId + ", platformUserId=" + platformUserId + ", platformId=" + platformId
                + ", timestamp=" + timestamp + ", sign=" + sign + "}";
    }
}
