/*
 * Carries one order from the game-side caller to the SDK as plain fields with no validation: every
 * field starts null, or 0.0 for the price, until its setter runs. Getters exist only for product
 * id, name, price, order id, role name, server name and extra params, which are exactly the values
 * the SDK's pay log line prints, for example "productId=gem_60 ... price=6.0 ... extParams=x". The
 * notify URL and method, role id and level, server id and the zone fields can be set but not read
 * back through this class.
 */
package com.norbenix.sdkframework.bean;

/**
 * 支付信息: one order as the game hands it to the SDK.
 */
public class S668PayInfo {
    private String productId;
    private String productName;
    /**
     * Stored as a float, so a price string "6" ends up printed as 6.0.
     */
    private float productPrice;
    private String s668OrderId;
    private String payNotifyUrl;
    private String payNotifyMethod;
    private String roleName;
    private String roleId;
    private String roleLeve;
    private String serverId;
    private String serverName;
    private String zoneId;
    private String zoneName;
    private String extParams;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public String getS668OrderId() {
        return s668OrderId;
    }

    public void setS668OrderId(String s668OrderId) {
        this.s668OrderId = s668OrderId;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setPayNotifyMethod(String payNotifyMethod) {
        this.payNotifyMethod = payNotifyMethod;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLeve(String roleLeve) {
        this.roleLeve = roleLeve;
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

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getExtParams() {
        return extParams;
    }

    public void setExtParams(String extParams) {
        this.extParams = extParams;
    }
}
