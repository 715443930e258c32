/*
 * Outcome callback for a remote config fetch: onSuccess or onFail, neither carrying any data.
 */
package com.weltaria.common.managers;

public interface HWConfigCallBack {
    void onSuccess();
    void onFail();
}
