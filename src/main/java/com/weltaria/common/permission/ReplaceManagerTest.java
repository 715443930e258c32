/*
 * Provides the fallback permission set that ReplaceManagerTemplate selects when ReplaceManager
 * cannot be loaded, through a lazily created single instance. It adds REQUEST_INSTALL_PACKAGES to
 * the base three permissions on API 23 and later. The other entries it adds are already in the
 * base set, so they do not change it.
 */
package com.weltaria.common.permission;

import android.Manifest;
import android.os.Build;
import android.support.annotation.Keep;

import java.util.Set;

@Keep
public class ReplaceManagerTest extends ReplaceManagerTemplate {

    private static ReplaceManagerTest replacemanager = null;

    /**
     * The second check inside the lock ensures that concurrent first callers share one instance.
     */
    public static ReplaceManagerTest getInstance() {
        if (replacemanager == null) {
            synchronized (ReplaceManagerTest.class) {
                if (replacemanager == null) {
                    replacemanager = new ReplaceManagerTest();
                }
            }
        }
        return replacemanager;
    }

    @Override
    public Set<String> getPermissions() {
        // The base method returns a fresh HashSet, so adding to it changes no state shared between
        // calls.
        Set<String> permissions = super.getPermissions();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        }
        return permissions;
    }
}
