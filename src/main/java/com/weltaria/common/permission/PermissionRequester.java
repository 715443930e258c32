/*
 * Requests the denied part of a callback's permission list and turns the system's result into the
 * callback's success or failure. For each returned permission it keeps a persisted count of how
 * many times the system dialog was shown. The count is inferred from
 * shouldShowRequestPermissionRationale together with a stored "canReset_" flag. Each grant logs an
 * app_permission_agree event carrying that count. onRequestPermissionsResult handles only the
 * callback's own request code and returns false for any other code.
 */
package com.weltaria.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;

import java.util.HashMap;

public class PermissionRequester {
    public final static String LOG_TAG = "DBT-PermissionHelper";
    public static String showNumPrefix = "showNum_";
    public static String canResetPrefix = "canReset_";

    private Activity activity;
    private PermissionCallback callback;

    public PermissionRequester(@NonNull Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        logPermission("初始化完成");
    }

    public void requestPermissions(){
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(activity, callback.getPermissions());
        // When nothing is denied, or the result is null, success is reported at once without
        // showing a dialog.
        if(deniedPermissions != null && deniedPermissions.length > 0){
            PermissionUtil.requestPermissions(activity, deniedPermissions, callback.getPermissionsRequestCode());
        }else{
            callback.requestPermissionsSuccess();
        }
    }

    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        logPermission("申请权限回调回来");
        if(requestCode == callback.getPermissionsRequestCode()){
            // A single denial makes the whole request fail, but every result is still recorded in
            // handlePermissionResult. A cancelled request, with no results, fails too.
            boolean isAllow = grantResults.length > 0;
            for(int i = 0; i < grantResults.length; i++){
                int grantResult = grantResults[i];
                if(grantResult == PackageManager.PERMISSION_DENIED){
                    isAllow = false;
                }
                handlePermissionResult(permissions[i], grantResult);
            }
            if(isAllow){
                callback.requestPermissionsSuccess();
            }else{
                callback.requestPermissionsFail();
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * The first result for a permission always counts as one dialog shown. Later results count
     * only if the previous result still allowed a rationale, because after "don't ask again" the
     * system denies without showing a dialog. Example: a first denial with rationale true gives
     * count 1 and flag true; a second denial with "don't ask again" gives count 2 and flag false;
     * a third request leaves the count at 2.
     */
    private void handlePermissionResult(String permission, int grantResult){
        int num = getShowNum(permission);
        boolean canRequest = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        if(num == 0){
            logPermission("第一次申请 一定是弹出了权限弹框");
            setShowNum(permission, ++num);
            if(canRequest){
                logPermission("能否再次申请： "+canRequest);
                // The flag is written only when true; if it is absent, the later read defaults to
                // false.
                UserAppHelper.setSharePrefParamBooleanValue(canResetPrefix + permission, true);
            }
        }else{
            boolean lastCanRequest = UserAppHelper.getSharePrefParamBooleanValue(canResetPrefix + permission, false);
            logPermission("上次记录的能再次申请： "+lastCanRequest);
            if(lastCanRequest){
                setShowNum(permission, ++num);
            }
            logPermission("记录此次申请后能否再次申请："+canRequest);
            UserAppHelper.setSharePrefParamBooleanValue(canResetPrefix + permission, canRequest);
        }

        // The event carries the count after this result's increment, so a grant on the first
        // dialog reports 1.
        if(grantResult == PackageManager.PERMISSION_GRANTED){
            logPermission("触发了app_permission_agree 权限："+permission + " dialog次数："+num);
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", permission);
            map.put("count", num);
            BaseActivityHelper.onNewEvent("app_permission_agree", map);
        }
    }

    public static int getShowNum(String permission){
        // 0 means no dialog has ever been recorded for this permission.
        return UserAppHelper.getSharePrefParamIntValue(showNumPrefix+permission, 0);
    }

    public static void setShowNum(String permission, int num){
        logPermission("记录权限弹框次数  权限："+permission+" 次数："+num);
        UserAppHelper.setSharePrefParamIntValue(showNumPrefix+permission, num);
    }

    public static void logPermission(String log){
        UserAppHelper.LogD(LOG_TAG, log);
    }
}
