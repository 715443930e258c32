/*
 * Reads the app's versionName and versionCode from PackageManager and derives a formatted version.
 * When the name has exactly three dot-separated numeric parts, the middle and last parts are
 * padded to two digits and joined without the second dot. The version name and the formatted
 * version are cached in fields of a lazily created singleton and are computed again only while
 * empty. saveLastUseVersion stores the formatted value under LAST_USE_VERSION.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.weltaria.common.UserAppHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionUtils {
    public static final String LOG_TAG = "DBT-VersionUtils";
    private static VersionUtils instance = null;

    private VersionUtils() {
    }

    public static VersionUtils getInstance() {
        if (instance == null) {
            instance = new VersionUtils();
        }
        return instance;
    }

    public String getFormattedVersion(Context ctx) {
        // The version name is fetched before the cache check on every call; after the first call
        // it comes from cachedVersionName.
        String version = getVersionName(ctx);
        //如果缓存值为空，则重新获取
        if (TextUtils.isEmpty(cachedFormattedVersion)) {
            // For "1.2.3": group 1 is "1.", "2" becomes "02" and "3" becomes "03", giving
            // "1.0203". "1.12.34" gives "1.1234". Parts of three digits are kept, so "1.123.4"
            // gives "1.12304".
            Pattern pattern = Pattern.compile("^([0-9]+\\.)([0-9]+)\\.([0-9]+)$");
            Matcher matcher = pattern.matcher(version);
            if (matcher.find()) {
                //如果符合三段式，则看中间的两段位数是否都为两位数，不是的话自动补零
                StringBuffer newVersionStr = new StringBuffer();
                newVersionStr.append(matcher.group(1));
                String middleStr = matcher.group(2);
                if (middleStr.length() == 1) {
                    middleStr = "0" + middleStr;
                }
                newVersionStr.append(middleStr);
                String lastStr = matcher.group(3);
                if (lastStr.length() == 1) {
                    lastStr = "0" + lastStr;
                }
                newVersionStr.append(lastStr);
                cachedFormattedVersion = newVersionStr.toString();
            } else {
                Pattern pattern2 = Pattern.compile("^[0-9]+\\.[0-9]+(\\.[0-9]+){2,}$");
                Matcher matcher2 = pattern2.matcher(version);
                if (matcher2.find()) {
                    ToastUtils.getInstance().showToast("版本号最多只能有两个点，请检查一下清单文件版本号是否正确！！！");
                    LogUtil.logErrorNoTag("版本号最多只能有两个点，请检查一下清单文件版本号是否正确！！！");
                }
                //对于其他格式的版本号，直接返回，不做处理
                cachedFormattedVersion = version;
            }
        }
        return cachedFormattedVersion;
    }

    private String cachedVersionName = "";
    private String cachedFormattedVersion = "";

    public String getVersionName(Context ctx) {
        // A missing or empty versionName gives "", which is looked up again on every call.
        if (TextUtils.isEmpty(cachedVersionName)) {
            String version = "";
            // 获取packagemanager的实例
            if (ctx == null)
                ctx = UserAppHelper.curApp();
            // A null ctx is replaced by the current application before the lookup.
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packInfo = null;
            try {
                packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
                version = packInfo.versionName == null ? "" : packInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            cachedVersionName = version;
        }
        return cachedVersionName;
    }

    /**
     * Not cached, and ctx must not be null here. Returns -1 when the package lookup fails.
     */
    public int getVersionCode(Context ctx) {
        // 获取packagemanager的实例
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packInfo = null;
        int code = -1;
        try {
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            code = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 保存版本号
     */
    public void saveLastUseVersion(Context ctx) {
        String version = getFormattedVersion(ctx);
        // Saves the formatted value, for example "1.0203", not the raw versionName.
        SharedPreferencesUtil.getInstance().setString(ctx, "LAST_USE_VERSION", version);
    }
}
