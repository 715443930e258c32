package com.weltaria.common.login;

public interface LoginCallback {
    /**
     * LoginManagerTest passes -1 when there is no real login implementation.
     */
    void onFailure(int code, String msg);

    /**
     * 成功
     *
     * @param userInfo 用户信息
     */
    void onSuccess(UserInfo userInfo);
}
