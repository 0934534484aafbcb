/*
 * Declares the operations that an SDK adapter provides to the game: initialisation with a callback
 * listener, login and logout, role reporting, payment and its extra parameters, exit, privacy
 * consent, and showing or clicking ads. Every method takes the calling Activity.
 */
package com.norbenix.sdkframework.interf;

import android.app.Activity;

import com.norbenix.sdkframework.bean.S668RoleInfo;

import java.util.Map;

/**
 * sdk操作接口
 */
public interface ISdkAction {

    /**
     * 初始化sdk
     */
    void initSDK(Activity activity, ISdkCallbackListener listener);


    /**
     * 登录游戏
     */
    void login(Activity activity);


    /**
     * 提交游戏信息
     */
    void submitRoleInfo(Activity activity, S668RoleInfo roleinfo);

    /**
     * 支付游戏  info包含游戏支付参数
     */
    void pay(Activity activity, Map<String, String> info);

    /**
     * 获取支付的额外参数
     */
    Map<String, String> getPayOtherPrams(Activity activity);

    /**
     * 退出SDK
     */
    void onExit(Activity activity);


    /**
     * 注销登录
     */
    void loginOut(Activity activity);

    /**
     * 同意隐私协议
     */
    void onAgree(Activity activity);


    /**
     * Ad parameters arrive as a string map, as payment info does, and each implementation decides
     * which keys it reads.
     */
    void onShowAd(Activity activity, Map<String, String> info);

    void onClickAd(Activity activity, Map<String, String> info);

}
