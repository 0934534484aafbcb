package com.norbenix.sdkframework.interf;

import com.norbenix.sdkframework.bean.S668UserInfor;

/**
 * sdk回调接口: the SDK reports each result of init, login, logout, exit, pay and ads here.
 */
public interface ISdkCallbackListener {
    void initSdkSuccess();

    void initSdkFail();

    void loginSuccess(S668UserInfor userInfor);

    void loginFail();

    void loginOutSuccess();

    void loginOutFail();

    void exitSuccess();

    void exitCancel();

    void exitFail();

    void paySuccess();

    void payFail();

    void payCancel();

    /**
     * "1" after a reward, "2" after a failure, "3" after an install failure.
     */
    void showAdResult(String resultCode);
}
