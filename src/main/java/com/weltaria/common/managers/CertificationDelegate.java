/*
 * Callback for the three outcomes of a certification: success with an adult flag, failure, or
 * skip.
 */
package com.weltaria.common.managers;

public interface CertificationDelegate {

    //成功
    void onSuccess(boolean isAdult);

    //失败
    void onFailed(int failType, String msg);

    //跳过
    void onSkip(int skipType);
}
