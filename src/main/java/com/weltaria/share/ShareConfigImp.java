/*
 * Keeps four share settings (share URL, game description, friend-room URL and description) in one
 * private SharedPreferences file. initConfig builds a GET request from app identifiers and the
 * device language, runs it on the app thread pool, parses the JSON reply into a string map and,
 * when its code is "0", writes all four keys in one apply. The getters read the file afresh on
 * every call and return the caller's default until a fetch has stored a value.
 */
package com.weltaria.share;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltaria.common.UserApp;
import com.weltaria.common.net.NetworkUtil;
import com.weltaria.share.config.ShareConfig;

import java.util.HashMap;
import java.util.Locale;

public class ShareConfigImp implements ShareConfig {
    public static final String TAG = "DBT-DBTShareConfigImp";
    /**
     * volatile so a thread passing the unsynchronized first check sees a fully constructed
     * instance.
     */
    private static volatile ShareConfigImp instance = null;

    private ShareConfigImp() {
    }

    public static ShareConfigImp getInstance() {
        // 双重检测是为了避免不必要的同步
        if (null == instance) {
            synchronized (ShareConfigImp.class) {
                if (null == instance) {
                    instance = new ShareConfigImp();
                }
            }
        }
        return instance;
    }

    @Override
    public String getShareUrl(String defaultValue) {
        // The file name and keys must match the ones initConfig writes, or the getters only ever
        // return defaults.
        return UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", Context.MODE_PRIVATE).getString("shareUrl",defaultValue);
    }

    @Override
    public String getGameDesc(String defaultValue) {
        return UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", Context.MODE_PRIVATE).getString("gameDesc",defaultValue);
    }

    @Override
    public String getFriendRoomUrl(String defaultValue) {
        return UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", Context.MODE_PRIVATE).getString("friendRoomUrl",defaultValue);
    }

    @Override
    public String getFriendRoomDesc(String defaultValue) {
        return UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", Context.MODE_PRIVATE).getString("friendRoomDesc",defaultValue);
    }

    @Override
    public void initConfig() {
        Log.d(TAG, "dai-responseMessage initConfig");
        // The query carries the app key, channel, original channel, the language code from getLang
        // and a fixed share version.
        String path = "https://share-v2.game-studio.example:8452" +
                "/ShareServ/getShare.do?dbtId=" +
                UserApp.curApp().getUmengAppKey() +
                "&chnl=" + UserApp.curApp().getAppChannel() +
                "&oriChnl="+ UserApp.curApp().getUmengChannel() +
                "&lang="+ getLang() +
                "&shareVer=1.0" ;
        Log.d(TAG, "path:" + path);
        // The request runs off the calling thread, so initConfig returns at once and getters
        // called right after it may still see defaults or earlier values.
        UserApp.curApp().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The name stays on the pooled thread after this task ends.
                Thread.currentThread().setName("DBTShareConfigImp-Thread");
                Log.d(TAG, "dai-ThreadName:" + Thread.currentThread().getName());
                try {
                    String responseMessage = NetworkUtil.httpGet(path);

                    Log.d(TAG, "dai-responseContent" + responseMessage);
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass captures the generic HashMap<String,
                    // String> type, which a plain class literal would lose.
                    java.lang.reflect.Type type = new TypeToken<HashMap<String, String>>() {
                    }.getType();
                    // A null or empty response makes Gson return null, which the check below
                    // treats like a failed request.
                    HashMap<String,String> config = gson.fromJson(responseMessage, type);
                    // A missing or non-"0" code leaves the stored values untouched.
                    if (config != null && "0".equals(config.get("code"))) {
                        String shareUrl = config.get("shareUrl");
                        String gameDesc = config.get("gameDesc");
                        String friendRoomUrl = config.get("friendRoomUrl");
                        String friendRoomDesc = config.get("friendRoomDesc");
                        SharedPreferences spc = UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = spc.edit();
                        // A key missing from the reply is put as null, which SharedPreferences
                        // treats as removing it, so its getter falls back to the default.
                        edit.putString("shareUrl",shareUrl);
                        edit.putString("gameDesc",gameDesc);
                        edit.putString("friendRoomUrl",friendRoomUrl);
                        edit.putString("friendRoomDesc",friendRoomDesc);
                        // apply saves all four changes together and writes to disk in the
                        // background.
                        edit.apply();
                    }
                } catch (Exception e) {
                    // Network or JSON failures are only printed; previously stored values remain.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps the device locale to a small set of codes: on API 24 and later the first entry of the
     * default LocaleList, before that Locale.getDefault. For example zh_HK gives "zh-TW", zh_CN
     * gives "zh", en_GB gives "en" and pt_BR gives "other".
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static String getLang() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String curLanguage = locale.getLanguage();
        if (curLanguage.contains("zh")) {
            // The region is read from the locale's full string, so a locale such as zh_TW with a
            // script suffix still matches.
            if (locale.toString().contains("zh_TW") || locale.toString().contains("zh_HK"))
                return "zh-TW";
            return "zh";
        } else if (Locale.ENGLISH.getLanguage().equals(curLanguage)
                || Locale.UK.getLanguage().equals(curLanguage)
                || Locale.US.getLanguage().equals(curLanguage)) {
            return "en";
        } else if (Locale.FRANCE.getLanguage().equals(curLanguage) ||
                Locale.FRENCH.getLanguage().equals(curLanguage)) {
            return "fr";
        } else if (Locale.ITALIAN.getLanguage().equals(curLanguage) ||
                Locale.ITALY.getLanguage().equals(curLanguage)) {
            return "it";
        } else if (Locale.GERMAN.getLanguage().equals(curLanguage) ||
                Locale.GERMANY.getLanguage().equals(curLanguage)) {
            return "de";
        } else if (Locale.KOREAN.getLanguage().equals(curLanguage) ||
                Locale.KOREA.getLanguage().equals(curLanguage)) {
            return "ko";
        } else if (Locale.JAPAN.getLanguage().equals(curLanguage) ||
                Locale.JAPANESE.getLanguage().equals(curLanguage)) {
            return "ja";
        } else if ("ru".equalsIgnoreCase(curLanguage)) {
            return "ru";
        } else if ("es".equalsIgnoreCase(curLanguage)) {
            return "es";
        } else {
            return "other";
        }
    }
}
