/*
 * Obtains the device OAID through MdidSdkHelper and keeps it both in memory and in shared
 * preferences. initIds(Context) first loads the last stored value, then starts the SDK; when the
 * SDK callback delivers a supplier, the new OAID replaces the field, is set as a common statistics
 * parameter, is stored if it changed and is passed to the listener. getOAID therefore returns the
 * stored value until the callback arrives, or null if none was ever stored.
 */
package com.weltaria.third.manager;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.weltaria.common.UserApp;
import com.weltaria.common.managers.DBTMiitManager;
import com.wedobest.common.statistic.StatisticsInitializer;

@Keep
public class DBTMiitManagerImp implements DBTMiitManager {
    public static final String TAG = "DBTMiitManager";
    private String oaid;
    /**
     * Shared between initIds and the SDK callback; initIds(Context) passes null, so that path
     * notifies no one.
     */
    private DBTMiitManagerImp.IdsListener idsListener;

    public void initIds(Context app, DBTMiitManagerImp.IdsListener listener) {
        idsListener = listener;
        int  result = callFromReflect(app);
        // Both return codes checked here are handled alike, telling the listener there is no
        // support and no OAID; any other code leaves reporting to the SDK callback.
        if (result == 1008612) {
            if (idsListener != null) {
                idsListener.onIdsResult(false, null);
            }
        }
        else if(result == 1008611) {
            if (idsListener != null) {
                idsListener.onIdsResult(false, null);
            }
        }

        Log.d(TAG, "DBTMiitManager initIds nres:" + result + " oaid:" + oaid);
    }

    @Override
    public void initIds(Context context) {
        Log.d(TAG, "DBTMiitManager install");

        oaid = getStoredOaid("oaid");
        initIds(context, null);
    }

    @Override
    public String getOAID() {
        return getOaid();
    }

    /**
     * 获取oaid
     *
     * @return oaid
     */
    public String getOaid() {
        return oaid;
    }

    /**
     * 针对不同id判断后进行存储或更新存储
     *
     * @param key   存储key
     * @param value id
     */
    public static void notifyIdFetchedAndStoredIfNecessary(String key, String value) {
        // A null value or empty key stores nothing. For key "oaid" the preference key is
        // "IDS_INFO_FETCHED_oaid", written only when absent or different, so repeated equal ids
        // cause no write.
        if (null != value && !TextUtils.isEmpty(key)) {
            String idKey = "IDS_INFO_FETCHED_" + key;
            String storedId = UserApp.curApp().getSharePrefParamValue(idKey, null);
            if (null == storedId || !storedId.equals(value)) {
                UserApp.LogD("满足" + key + "存储条件");
                UserApp.curApp().setSharePrefParamValue(idKey, value);
            }
        }
    }

    /**
     * Reads any key under the same prefix that notifyIdFetchedAndStoredIfNecessary writes; an
     * empty key returns null.
     */
    public static String getStoredOaid(String key) {
        if (!TextUtils.isEmpty(key)) {
            String idKey = "IDS_INFO_FETCHED_" + key;
            return UserApp.curApp().getSharePrefParamValue(idKey, null);
        }

        return null;
    }

    public interface IdsListener {
        void onIdsResult(boolean isSupport, String oaid);
    }

    private int callFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {

            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                // With no supplier the cached OAID is kept and the listener is not called at all.
                if (supplier == null) {
                    return;
                }
                oaid = supplier.getOAID();
                StatisticsInitializer.setCommonParam("oaid", oaid);
                notifyIdFetchedAndStoredIfNecessary("oaid", oaid);

                Log.d(TAG, "OnSupport isSupport:" + isSupport + " oaid:" + oaid);

                if (idsListener != null) {
                    idsListener.onIdsResult(isSupport, oaid);
                }
            }
        });
    }
}
