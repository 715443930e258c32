/*
 * Supplies the request code and permission list that PermissionRequester asks for, and receives
 * its single success or failure outcome.
 */
package com.weltaria.common.permission;

public interface PermissionCallback {
    /**
     * 获取权限code
     */
    int getPermissionsRequestCode();

    /**
     * 获取权限列表
     */
    String[] getPermissions();

    /**
     * 权限申请成功
     */
    void requestPermissionsSuccess();

    /**
     * 权限申请失败
     */
    void requestPermissionsFail();
}
