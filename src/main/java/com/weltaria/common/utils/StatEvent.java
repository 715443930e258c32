/*
 * Sends one kind of event report, chosen by a request type, to a remote endpoint, with progress
 * kept in a shared-preference key per type. upload first checks and marks the key, then a
 * single-thread scheduler calls doUpload every 5 s until it succeeds. Types other than 1 and 5
 * wait until a type 1 or current-version report is recorded. doUpload builds a query string of
 * app, device and locale fields and encrypts it with Encryptor before posting it. A non-negative
 * resultCode sets the key to "1" and fires analytics events.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.weltaria.common.AdsPayConstantReader;
import com.weltaria.common.AppType;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.net.HttpClient;
import com.weltaria.common.net.ServerUrls;
import com.wedobest.common.statistic.StatisticsInitializer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class StatEvent {
    private static final String apiVersion = "3.1";
    private static final long retryIntervalMs = 5000;

    /// 请求页面
    String requestPath = "/weshare_wx/adReq.do?";
    //后缀key
    private String prefKey = "";
    /**
     * Static, so every constructor rewrites it for all instances. For example, version "2.3.1"
     * gives "DBT_Update_UploadDownAndOpen_2.3.1", so type 5 reports once per app version.
     */
    private static String versionedPrefKey = "";
    private int type ;
    private String extraData;

    private static String uploadTag = "DBT-UploadInstallInfo";
    private Context context;
    /**
     * Lets a type 1 report be deferred at most once for a missing UA or OAID; later attempts send
     * whatever values exist.
     */
    boolean uploadDone = false;

    public StatEvent(Context context, int type, String extraData) {
        this.context = context;
        this.type = type;
        this.extraData = extraData;
        versionedPrefKey = "DBT_Update_UploadDownAndOpen_" + UserAppHelper.getVersionName(context);
        // Types other than 1, 3 and 5 keep an empty prefKey, so shouldUpload lets them report on
        // every call.
        if (type == 1) {
            this.prefKey = "DBT_UploadDownAndOpen";
        } else if (type == 3) {
            this.prefKey = "DBT_Appsflyer_UploadDownAndOpen";
            //Report the composed AppsFlyer ids
            String afId = UnionIdUtils.getAppsflyerId(UserAppHelper.curApp());
            String afMediaSource=UnionIdUtils.getAfMediaSource( UserAppHelper.curApp());
            String afCampaign=UnionIdUtils.getAfCampaign( UserAppHelper.curApp());
            if (!TextUtils.isEmpty(afId)) {
                // Reported only when an AppsFlyer id exists; the value joins the id, campaign and
                // media source with no separator.
                StatisticsInitializer.reportValue("af_ids_compose",afId+afCampaign+afMediaSource,3);
            }
        } else if (type == 5) {
            this.prefKey = versionedPrefKey;
        }
    }

    private boolean shouldUpload() {
        // Types without a key are reported every time.
        if (TextUtils.isEmpty(prefKey)) {
            return true;
        }
        String spParamValue = UserAppHelper.getSharePrefParamValue(prefKey, "0");
        long installTime= UserAppHelper.getFirstInstallTime();
        long currentInstallTime=  UserAppHelper.getCurrentInstallTime();
        // With a nonzero AppLocation, a type 1 report whose key is still "0" and whose first and
        // current install times differ counts as an update, not a new install. It is skipped
        // without marking the key.
        if (AdsPayConstantReader.getAdsInt("AppLocation",0) != 0  && type == 1 && installTime != currentInstallTime  && "0".equals(spParamValue)){
            log("国外市场，确定不是首次安装,不执行."+"首次安装时间:"+installTime+",当前安装时间："+currentInstallTime);
            return false ;
        }

        if ("1".equals(spParamValue)) {
            log("已经上报，不重复执行");
            return false;
        } else if ("0".equals(spParamValue)) {
            // Key states: "0" never tried, "2" started, "1" confirmed. A key left at "2" by an
            // earlier run is retried.
            UserAppHelper.setSharePrefParamValue(prefKey, "2");
        }
        return true;
    }

    private boolean isUploadCompleted() {
        // All other types wait until either the type 1 key or the current-version key is "1";
        // until then the scheduled task returns without sending.
        if (type == 1 || type == 5) {//激活统计、版本统计 不需要等待任何任务完成。
            return true;
        } else {
            String upAndOpen = UserAppHelper.getSharePrefParamValue("DBT_UploadDownAndOpen",
                    "0");
            String versionUpAndOpen = UserAppHelper.getSharePrefParamValue(versionedPrefKey, "0");
            return "1".equals(upAndOpen) || "1".equals(versionUpAndOpen);
        }
    }

    public void upload(final HashMap<String, Object> map) {
        if (!shouldUpload()) {
            return;
        }
        String packageName = UserAppHelper.curApp().getPackageName();
        // Appends to the instance field, so every further upload call on the same instance adds
        // another copy of these parameters.
        requestPath += "srcid=" + "ABCD" + "&reqtype=" + type + "&pkgname=" + packageName;
        log("即将开始上报");
        // Each upload call creates its own pool. The pool is shut down only after a successful
        // doUpload, so failures keep the task retrying every 5 s.
        final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory("UploadInstallInfoThreadPool"));
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (!isUploadCompleted()) {
                    log("等待启动上报完成");
                    return;
                }
                boolean result = doUpload(prefKey, type, extraData, map);
                if (true == result) {
                    if (executor != null && !executor.isShutdown()) {
                        executor.shutdown();
                    }
                }
            }
        }, 0, retryIntervalMs, TimeUnit.MILLISECONDS);
    }

    private boolean doUpload(String prefKey, int reqtype, String extraData, HashMap<String, Object> map) {
        log("开始上报");
        String packageName = UserAppHelper.curApp().getPackageName();
        String clientverName = UserAppHelper.getVersionName(context);
        String instver= BaseActivityHelper.getInstallVersion(context);
        String adrid = UserAppHelper.getAndroidId();
        String gaid = BackgroundTaskRunner.getInstance().getGaid();
        String devid = UserAppHelper.getPhoneInfo2();
        String oaid = BaseActivityHelper.getOAID();
        // A null OAID is sent as an empty string; the flag keeps the original null state for the
        // check below.
        boolean oaidEmpty = oaid == null;
        if (oaidEmpty) {
            oaid = "";
        }
        String ua = BaseActivityHelper.getDeviceUA();
        boolean uaEmpty = ua.equals("");

        // On the first attempt, a missing UA always defers. A missing OAID defers only when
        // AppLocation is 0. Either way uploadDone is set, so the next attempt sends.
        if (reqtype == 1 && !uploadDone) {
            if (oaidEmpty || uaEmpty) {
                uploadDone = true;
                if (uaEmpty) {
                    log("未获得UA，等待下次再上报");
                    return false;
                }
                if (AdsPayConstantReader.getAdsInt("AppLocation",0) == 0 && oaidEmpty) {
                    log("未获得OAID，等待下次再上报");
                    return false;
                }
            }
        }

        // These values are appended without URL encoding; an empty Android id is sent as "0".
        String params = "&reqtype=" + reqtype + "&apiver=" + apiVersion +
                "&ostype=1&pkgname=" + packageName +
                "&channel=" + UserAppHelper.getAppChannel() +
                "&oriChnl=" + UserAppHelper.getUmengChannel() +
                "&fstins=" + UserAppHelper.getFirstInstallTime() +
                "&devid=" + UserAppHelper.getDeviceId(false) +
                "&adrid=" + (adrid.isEmpty() ? "0" : adrid) +
                "&os=" + Build.VERSION.SDK_INT +
                "&gaid=" + gaid +
                "&lang=" + UserAppHelper.getOsLanguage(context) +
                "&zone=" + UserAppHelper.getOsTimeZone(context) +
                "&area=" + UserAppHelper.getOsCountryCode(context) +
                "&adId=" + BaseActivityHelper.getAdzConfigAppId() +
                "&clientver=" + clientverName +
                "&device=" + devid +
                "&instver="+instver;

        // SDK builds send the union id with proxy=1; other builds send the app key in the same
        // dbtid field.
        if (AppType.SDK.equals(UserAppHelper.getAppType())){
            params += "&dbtid=" + UnionIdUtils.getUnionId(UserAppHelper.curApp());
            params += "&proxy=1";
        }else{
            params += "&dbtid=" + UserAppHelper.getUmengAppKey();              //从UMS里获取
        }

        params +=
                "&oaid=" + oaid +
                "&ua=" + ua;

        // Hardware and telephony identifiers are added only when AppLocation is 0. Empty values
        // become "0", but phoneno is appended as is, so a null shows up as the text "null".
        if (AdsPayConstantReader.getAdsInt("AppLocation",0) == 0) {
            String imei = UserAppHelper.getIMEI();
            String imsi = UserAppHelper.getIMSI();
            String devsn = UserAppHelper.getCpuId();
            String mac = UserAppHelper.getLocalMacAddress(null);
            String phoneno = UserAppHelper.getICCID();
            boolean isbreak = UserAppHelper.isRootSystem();

            imei = TextUtils.isEmpty(imei) ? "0" : imei;
            imsi = TextUtils.isEmpty(imsi) ? "0" : imsi;
            devsn = TextUtils.isEmpty(devsn) ? "0" : devsn;
            mac = TextUtils.isEmpty(mac) ? "0" : mac;

            params +=
                    "&imei=" + imei +
                    "&imsi=" + imsi +
                    "&devsn=" + devsn +
                    "&mac=" + mac;

            if (!TextUtils.isEmpty(devid)) {
            }
            params += "&phoneno=" + phoneno + "&isbreak=" + (isbreak ? "1" : "0");
        }

        // extraData is sent as msgext for type 3 and as realnameinfo for type 4; other types
        // ignore it.
        if (reqtype == 3) {
            params += "&msgext=" + extraData;
        } else if (reqtype == 4) {
            params += "&realnameinfo=" + extraData;
        }

        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Values are URL-encoded as UTF-8, but keys are not. A null value stays null and
                // is appended as "null".
                String value = ValueUtil.objectToString(entry.getValue());
                try {
                    if (value != null) {
                        value = URLEncoder.encode(value, "UTF-8");
                    }
                    params += "&" + entry.getKey() + "=" + value;
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
            }
        }

        String result = "";
        // The whole parameter string travels as the single form field ENCODE_DATA.
        String encode = Encryptor.encrypt(params);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ENCODE_DATA", encode);

        log("入参:"+params);

        try {
            // The default base URL is passed to ServerUrls, and the plain-text query in
            // requestPath is appended to whatever base it returns.
            String returns = HttpClient.post(ServerUrls.getBackupUrl("https://adreq.service.example:8459")
                    + requestPath, requestMap);
            result = returns;
            log("回参:"+result);
            JSONObject json = new JSONObject(result);
            // Success needs a resultCode of 0 or more. A missing or negative code, a body that is
            // not JSON, or a network exception returns false. The key then stays "2" and the
            // scheduler retries in 5 s.
            if (json.has("resultCode") && json.getInt("resultCode")>=0) {
                UserAppHelper.setSharePrefParamValue(prefKey, "1");
                HashMap<String, Object> mapNew = new HashMap<>();
                mapNew.put("name", "type_" + reqtype);
                BaseActivityHelper.onNewEvent("Weshare",mapNew) ;
                BaseActivityHelper.onEvent("Weshare","type_" + reqtype);
                log("上报成功");
                return true;
            }
        } catch (Exception e) {
            log("上报失败:"+e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every message carries the request type and goes through LogUtil's debug-gated output.
     */
    private void log(String msg) {
        LogUtil.logDebug(uploadTag, "reqtype:"+type + ", " + msg);
    }
}
