/*
 * Stand-in for the publisher SDK's permission callback, written from its callers.
 */
package com.uni.s668w.opensdk.xpermission;

public abstract class MyOnPermissionCallback {
    /**
     * 全部权限已授予
     */
    protected abstract void onSuccessCallback();

    /**
     * 有权限被拒绝
     */
    protected abstract void onNoCallback();

    protected abstract void startPermissionActivity();
}
