/*
 * Builds the user-facing text that explains the app's permissions and decides whether the
 * permission alert should be switched back on. The set from ReplaceManagerTemplate.getInstance()
 * is compared with a "="-joined list saved in shared preferences. When new entries appear, the
 * saved list is replaced. If any new entry is a sensitive permission that is still denied,
 * PrivacyManager's alert is enabled and its frequency control emptied. The description maps denied
 * permissions, or the whole PermissionList before API 23, to HTML-tagged sentences, one per
 * permission group. The wording for several groups depends on the HiddenYouxiBeian flag.
 */
package com.weltaria.common.permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.AdsPayConstantReader;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.PrivacyManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionNotice {
    /**
     * Shared-preference key under which the last seen permission set is kept as one joined string.
     */
    private static String latestPermissionKey = "Latest_Permission_Key";
    /**
     * Used both to join the saved list and to split it again, so the two sides must agree.
     */
    private static String permissionSeparator = "=";

    /**
     * 获取未授权的权限列表
     */
    public static String[] getDeniedPermissions(Activity activity){
        // Returns the subset of PermissionList's permissions that PermissionUtil reports as not
        // granted for this activity.
        return PermissionUtil.getDeniedPermissions(activity, PermissionList.getPermissions());
    }

    /**
     * 检查是否启动权限开关
     */
    public static boolean checkAndEnableAlert(Activity activity){
        // Both PrivacyManager calls happen only when a new sensitive permission is still denied,
        // and the true result tells the caller the alert was re-armed.
        if(hasNewPermissions(activity)){
            DBTClient.getManager(PrivacyManager.class).enablePermissionAlert();
            DBTClient.getManager(PrivacyManager.class).emptyPermissionFrequencyControl();
            return true;
        }
        return false;
    }

    /**
     * 检查是否有新增权限
     */
    private static boolean hasNewPermissions(Activity activity){
        // A null result means no list has been saved yet, which is treated as the first run.
        String latestPermissions = UserAppHelper.getSharePrefParamValue(latestPermissionKey, null);
        if(latestPermissions != null){
            Set<String> newPermissionSet = new HashSet<>();
            // Example: saved "A=B" and a current set {A, B, C} leave {C} as the only new
            // permission.
            List<String> latestPermissionList = Arrays.asList(latestPermissions.split(permissionSeparator));
            Set<String> permissions = ReplaceManagerTemplate.getInstance().getPermissions();
            for(String permission : permissions){
                if(!latestPermissionList.contains(permission)){
                    newPermissionSet.add(permission);
                }
            }
            if(newPermissionSet.size() > 0){
                // Holds every new permission, granted or not. Only the getDeniedPermissions check
                // below filters for denial.
                String[] deniedPermissions = newPermissionSet.toArray(new String[newPermissionSet.size()]);
                latestPermissions += "";
                // The current set is saved before the sensitivity check, so a new permission
                // triggers the alert at most once, even when the check below returns false.
                saveLatestPermissions(permissions.toArray());
                if(hasSensitivePermission(deniedPermissions) && PermissionUtil.getDeniedPermissions(activity, deniedPermissions) != null){
                    return true;
                }
            }

            return false;
        }else{
            // The first run only records a baseline, so the initial set is never treated as new
            // and never enables the alert.
            Set<String> permissions = ReplaceManagerTemplate.getInstance().getPermissions();
            saveLatestPermissions(permissions.toArray());
            return false;
        }
    }

    /**
     * 保存最新权限列表
     */
    private static void saveLatestPermissions(Object[] permissions){
        // Every element is cast to String. An empty array saves an empty string, which is non-null
        // and therefore not treated as a first run later.
        if(permissions != null){
            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < permissions.length; i++){
                String permission = (String)permissions[i];
                if(i == 0){
                    builder.append(permission);
                }else{
                    builder.append(permissionSeparator).append(permission);
                }
            }
            UserAppHelper.setSharePrefParamValue(latestPermissionKey, builder.toString());
        }
    }

    /**
     * Adds the numbered "3." lead-in for the detailed notice. An empty description stays empty, so
     * callers can test its length.
     */
    public static String getDetailedPermissionNotice(Activity activity) {
        String permissionDescription = buildPermissionDescription(activity);
        if (permissionDescription.length() > 0) {
            permissionDescription = "3.\t基于您的授权，我们会收集以下权限：" + permissionDescription;
            permissionDescription += "如不同意授权，以上服务有可能无法正常使用。";
        }
        return permissionDescription;
    }

    public static String getPermissionNotice(Activity activity) {
        String permissionDescription = buildPermissionDescription(activity);
        if (permissionDescription.length() > 0) {
            permissionDescription = "基于您的授权，我们会收集以下权限：" + permissionDescription;
            permissionDescription += "如不同意授权，以上服务有可能无法正常使用。";
        }
        return permissionDescription;
    }

    public static String buildPermissionDescription(Activity activity) {
        String[] permissionDenied = null;
        // Before API 23, permissions are granted at install time, so the whole list is described
        // instead of only the denied ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionDenied = getDeniedPermissions(activity);
        } else {
            permissionDenied = PermissionList.getPermissions();
        }
        String permissionDesc = "";
        if (permissionDenied != null) {
            boolean isDeviceInfo = false;
            boolean isWriteOutSD = false;
            boolean isAddressBook = false;
            boolean isCalubar = false;
            boolean isSMS = false;
            boolean isCamera = false;
            boolean isLocation = false;

            // Several permissions share one flag, so each group yields at most one sentence. For
            // example, both read and write external storage produce a single storage sentence.
            for (String permission : permissionDenied) {
                if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    isDeviceInfo = true;
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    isWriteOutSD = true;
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    isWriteOutSD = true;
                } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                    isAddressBook = true;
                } else if (Manifest.permission.WRITE_CONTACTS.equals(permission)) {
                    isAddressBook = true;
                } else if (Manifest.permission.READ_CALENDAR.equals(permission)) {
                    isCalubar = true;
                } else if (Manifest.permission.WRITE_CALENDAR.equals(permission)) {
                    isCalubar = true;
                } else if (Manifest.permission.SEND_SMS.equals(permission)) {
                    isSMS = true;
                } else if (Manifest.permission.RECEIVE_SMS.equals(permission)) {
                    isSMS = true;
                } else if (Manifest.permission.READ_SMS.equals(permission)) {
                    isSMS = true;
                } else if (Manifest.permission.CAMERA.equals(permission)) {
                    isCamera = true;
                } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    isLocation = true;
                } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                    isLocation = true;
                }
            }
            // The flag is negated: when HiddenYouxiBeian is absent or false, this is true and the
            // game wording (玩家/游戏) is used; when it is true, the general app wording is used.
            boolean isHiddenYouxiBeian = !AdsPayConstantReader.getAdsBoolean("HiddenYouxiBeian", false);
            // Sentences are appended in a fixed group order that does not depend on the order of
            // the input array.
            if (isDeviceInfo) {
                permissionDesc += "<strong>设备信息：</strong>确定设备信息，保证您账号登录的安全性。";
            }
            if (isWriteOutSD) {
                if (isHiddenYouxiBeian) {
                    permissionDesc += "<strong>读写外置存储器：</strong>以便保存玩家当前的游戏数据并存储。";
                } else {
                    permissionDesc += "<strong>读写外置存储器：</strong>以便保存用户当前的应用数据并存储。";
                }
            }
            if (isAddressBook) {
                if (isHiddenYouxiBeian) {
                    permissionDesc += "<strong>通讯录信息：</strong>确保您游戏内支付以及账号的安全。";
                } else {
                    permissionDesc += "<strong>通讯录信息：</strong>确保您应用内支付以及账号的安全。";
                }
            }
            if (isCalubar) {
                if (isHiddenYouxiBeian) {
                    permissionDesc += "<strong>日历信息：</strong>保证您当前游戏数据以及游戏活动送达。";
                } else {
                    permissionDesc += "<strong>日历信息：</strong>保证您当前应用数据以及应用活动送达。";
                }
            }
            if (isSMS) {
                permissionDesc += "<strong>短讯：</strong>发送短信，保证您能够正常使用运营商服务且在注册账户时收集验证码等服务。";
            }
            if (isCamera) {
                if (isHiddenYouxiBeian) {
                    permissionDesc += "<strong>获取相机权限：</strong>方便玩家进行反馈和具有更好的体验感。";
                } else {
                    permissionDesc += "<strong>获取相机权限：</strong>方便用户进行反馈和具有更好的体验感。";
                }
            }
            if (isLocation) {
                permissionDesc += "我们还需要获取您的<strong>位置信息</strong>，以便向您提供更有用的相关的内容。";
            }
        }
        return permissionDesc;
    }

    /**
     * Uses the same grouping as buildPermissionDescription and returns true as soon as any
     * recognized permission is present. A null array gives false.
     */
    private static Boolean hasSensitivePermission(String[] permissionDenied) {
        if (permissionDenied != null) {
            boolean isDeviceInfo = false;
            boolean isWriteOutSD = false;
            boolean isAddressBook = false;
            boolean isCalubar = false;
            boolean isSMS = false;
            boolean isCamera = false;
            boolean isLocation = false;

            for (String permission : permissionDenied) {
                if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    isDeviceInfo = true;
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    isWriteOutSD = true;
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    isWriteOutSD = true;
                } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                    isAddressBook = true;
                } else if (Manifest.permission.WRITE_CONTACTS.equals(permission)) {
                    isAddressBook = true;
                } else if (Manifest.permission.READ_CALENDAR.equals(permission)) {
                    isCalubar = true;
                } else if (Manifest.permission.WRITE_CALENDAR.equals(permission)) {
                    isCalubar = true;
                } else if (Manifest.permission.SEND_SMS.equals(permission)) {
                    isSMS = true;
                } else if (Manifest.permission.RECEIVE_SMS.equals(permission)) {
                    isSMS = true;
                } else if (Manifest.permission.READ_SMS.equals(permission)) {
                    isSMS = true;
                } else if (Manifest.permission.CAMERA.equals(permission)) {
                    isCamera = true;
                } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    isLocation = true;
                } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                    isLocation = true;
                }
            }

            return isDeviceInfo || isAddressBook || isCalubar || isSMS || isCamera || isLocation || isWriteOutSD;
        } else {
            return false;
        }
    }

}
