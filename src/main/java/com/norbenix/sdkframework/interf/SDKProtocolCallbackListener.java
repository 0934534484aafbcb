package com.norbenix.sdkframework.interf;

/**
 * 隐私协议回调
 */
public interface SDKProtocolCallbackListener {
    /**
     * 玩家同意协议
     */
    void onAgree();
}
