/*
 * Stand-in for the publisher SDK's config bean, written from its callers: the values initSdk reads.
 */
package com.uni.s668w.opensdk.bean;

public class ConfigParams {
    private final String pid;
    private final String gid;
    private final String refer;
    private final String sdkver;

    public ConfigParams(String pid, String gid, String refer, String sdkver) {
        this.pid = pid;
        this.gid = gid;
        this.refer = refer;
        this.sdkver = sdkver;
    }

    public String getPid() {
        return pid;
    }

    public String getGid() {
        return gid;
    }

    public String getRefer() {
        return refer;
    }

    public String getSdkver() {
        return sdkver;
    }
}
