/*
 * Carries a logged-in user's id and session token to ISdkCallbackListener.loginSuccess; both start
 * null and change only through their setters.
 */
package com.norbenix.sdkframework.bean;

/**
 * 登录用户信息
 */
public class S668UserInfor {
    private String user_id;
    private String session_token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSession_token() {
        return session_token;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }
}
