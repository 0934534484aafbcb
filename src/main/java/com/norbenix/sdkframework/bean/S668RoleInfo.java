/*
 * Carries one role report from the game-side caller to the SDK; setters fill it and nothing here
 * checks or converts the values. Only role level, role name, submit type and server name have
 * getters, matching the four fields of the SDK's log line, such as "upRoleInfor
 * submitType=LOGIN_GAME roleName=阿飞 roleLevel=1 serverName=2服". The other nineteen fields are
 * write-only through this class.
 */
package com.norbenix.sdkframework.bean;

import com.norbenix.sdkframework.enumtion.SubmitType;

/**
 * 角色信息: one role report as the game hands it to the SDK.
 */
public class S668RoleInfo {
    /**
     * Counts, levels and times are all kept as String, so values like power or vipLevel arrive
     * exactly as the caller formatted them and no range check happens here.
     */
    private String balance;
    private String balanceID;
    private String balancename;
    private String createTime;
    private String partyid;
    private String partyName;
    private String partyroleid;
    private String partyroleName;
    private String power;
    private String professionid;
    private String professionName;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String roleOldName;
    /**
     * The only non-String field: SubmitType has the single constant LOGIN_GAME, so the game's
     * ordinal 0 is the one value that maps to a constant, and null here means no type was set.
     */
    private SubmitType submitType;
    private String uplevelTime;
    private String vipLevel;
    private String zoneId;
    private String zoneName;
    private String serverId;
    private String serverName;
    private String roleTime;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceID(String balanceID) {
        this.balanceID = balanceID;
    }

    public void setBalancename(String balancename) {
        this.balancename = balancename;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyroleid(String partyroleid) {
        this.partyroleid = partyroleid;
    }

    public void setPartyroleName(String partyroleName) {
        this.partyroleName = partyroleName;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setProfessionid(String professionid) {
        this.professionid = professionid;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleOldName(String roleOldName) {
        this.roleOldName = roleOldName;
    }

    public SubmitType getSubmitType() {
        return submitType;
    }

    public void setSubmitType(SubmitType submitType) {
        this.submitType = submitType;
    }

    public void setUplevelTime(String uplevelTime) {
        this.uplevelTime = uplevelTime;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleTime(String roleTime) {
        this.roleTime = roleTime;
    }
}
