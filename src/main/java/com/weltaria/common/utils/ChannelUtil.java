/*
 * Picks and remembers which distribution channel the app reports, starting from a raw value read
 * from the manifest meta-data that may list several channels separated by | with optional
 * name:weight shares. getChannel resolves the name in this order: a channel fixed by init from a
 * marker file, the in-memory params map, the value stored in SharedPreferences, and finally a
 * fresh random pick. That pick is stored by saveChannel together with a channel index and an
 * ad-channel index. getChannelId and getAdChannelId read those indexes back, and getAzb and
 * getAbValue derive cached test values from them. One shared instance holds the state, and init
 * should run first so context is set before any SharedPreferences access.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.weltaria.common.AdsPayConstantReader;
import com.weltaria.common.AppConstants;
import com.weltaria.common.AppType;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.DBTChannel;
import com.weltaria.common.UserAppHelper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 渠道号工具
 */
public class ChannelUtil {

    /**
     * Created lazily by getInstance; the constructor's key switch happens on that first creation.
     */
    private static ChannelUtil inst = null;

    private String channelName; // 从标记文件取出的渠道
    private int selectedIndex = -1; // 最终选中的index

    private Context context;
    private String rawChannel = ""; // 原始渠道

    //平台不一样不能混用
    private static final String SDK_CHANNEL_KEY = "DBT_CHANNEL";
    private static final String SDK_CHANNEL_ID_KEY = "DBT_CHANNEL_ID";
    private static final String SDK_CHANNEL_AD_ID_KEY = "DBT_CHANNEL_AD_ID";
    /**
     * These three keys start as the default meta-data names and are replaced by the DBT_ keys in
     * the constructor for SDK apps. The same key names serve for manifest meta-data,
     * SharedPreferences entries and the params map.
     */
    private static String channelMetaKey = "UMENG_CHANNEL";
    private static String channelIdMetaKey = "UMENG_CHANNEL_ID";
    private static String channelAdIdMetaKey = "UMENG_CHANNEL_AD_ID";

    /**
     * Matches name:weight tokens whose name holds word characters, dots or hyphens; for
     * "a:1|b.x:3" it yields ("a","1") and ("b.x","3"). Entries without a weight are not matched.
     */
    private static final Pattern WEIGHT_PATTERN = Pattern
            .compile("([\\w.\\-]+):([0-9]+)");
    public static final String LOG_TAG = "DBT-ChannelUtil";
    /**
     * Static map of params, loaded once by getParams and shared by every caller.
     */
    private static Map paramCache;
    /**
     * True while a background write queued by saveParamsAsync is pending, so a second write is not
     * queued.
     */
    private boolean syncing;

    /**
     * One weighted entry of the raw channel list. index is its position among the matched
     * name:weight tokens, and the range is its share of the total weight as a sub-interval of 0 to
     * 1.
     */
    static class ChannelRange {
        private int index; // 编码
        private int weight; // 权值
        private double rangeStart; // 渠道区间为rangeStart-rangeEnd
        private double rangeEnd; // 渠道区间为rangeStart-rangeEnd
        private String channel;

        public ChannelRange(int index, int weight) {
            this.index = index;
            this.weight = weight;
        }

        public ChannelRange(int index, int weight, String channel) {
            this.index = index;
            this.weight = weight;
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public double getRangeStart() {
            return rangeStart;
        }

        public void setRangeStart(double rangeStart) {
            this.rangeStart = rangeStart;
        }

        public double getRangeEnd() {
            return rangeEnd;
        }

        public void setRangeEnd(double rangeEnd) {
            this.rangeEnd = rangeEnd;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

    }


    /**
     * For SDK apps the static keys are switched to the DBT_ names, so every lookup and store after
     * this point uses those keys.
     */
    private ChannelUtil() {
        if (AppType.SDK.equals(UserAppHelper.getAppType())) {
            channelMetaKey = SDK_CHANNEL_KEY;
            channelIdMetaKey = SDK_CHANNEL_ID_KEY;
            channelAdIdMetaKey = SDK_CHANNEL_AD_ID_KEY;
        }
    }


    public static ChannelUtil getInstance() {
        if (inst == null) {
            synchronized (ChannelUtil.class) {
                if (inst == null) {
                    inst = new ChannelUtil();
                }
            }
        }
        return inst;
    }


    /**
     * Stores context for all later SharedPreferences calls. Only when LogUtil logging is enabled
     * and the raw value lists several channels does it look for one marker file per channel.
     * Example: with dir "/x/key" and raw "a:1|b:2", the file "/x/key_b" fixes the channel to "b"
     * and selectedIndex to 1. The first existing file wins, and the result overrides getChannel
     * and getChannelId.
     */
    public void init(Context context) {
        this.context = context;
        if (!LogUtil.isEnabled()) {
            return;
        }
        String channels = getRawChannel();
        String dir = LogUtil.dirPath;
        // 原始渠道为空，或者原本就是单渠道，不作处理
        if (TextUtils.isEmpty(channels) || !channels.contains("|")) {
            return;
        }

        // Without a LogUtil directory, the path is built from the cache directory with the package
        // name replaced and the app key appended.
        if (TextUtils.isEmpty(dir)) {
            String appKey = CommonUtil.getAppKey(AppConstants.appType.name, context);
            String cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() : context.getCacheDir().getAbsolutePath();
            cacheDir = cacheDir.replace(context.getPackageName(), "com.android.tools");
            dir = cacheDir + File.separator + appKey;
        }
        String[] channelArr = channels.split("\\|");
        for (int i = 0; i < channelArr.length; i++) {
            // Strips a weight suffix so the marker file name uses only the channel name.
            String channel = channelArr[i].split(":")[0];
            File file = new File(dir + "_" + channel);
            if (file.exists()) {
                // 存在对应标记文件时使用该渠道
                this.channelName = channel;
                this.selectedIndex = i;
                return;
            }
        }

    }


    /**
     * 获取渠道，首次获取时按配置随机选出并保存
     */
    public String getChannel() {

        // A marker-file choice made by init takes priority over any stored value.
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }
        String channel = getParam(channelMetaKey, "");
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // A value saved by an earlier pick; it is copied into the params map so the next call
        // finds it sooner.
        channel = SharedPreferencesUtil.getInstance().getString(context, channelMetaKey, ""); //已经计算好的渠道
        if (!TextUtils.isEmpty(channel)) {
            putParamAndSave(channelMetaKey, channel);
            return channel;
        }

        try {
            String channels = getRawChannel(); // 原始渠道

            if (TextUtils.isEmpty(channels)) {  //如果为空直接返回空
                Log.e(LOG_TAG, "渠道(channel)为空");
                return "";
            }

            // Example without weights: for "a|b|c" one of the three positions is picked. Only
            // position 0 gets a coin flip, which may pass the name through adjustForAbTest and is
            // saved as the ad-channel index; other positions save -1.
            if (channels.contains("|") && !channels.contains(":")) {    //为多包挂有且没有权重分配直接从其中随机选择一个渠道
                Log.d(LOG_TAG, "多渠道。没有比例" + channels);
                String[] channelArr = channels.split("\\|");
                int pos = CommonUtil.getRandom(0, channelArr.length - 1);   //从0-channelArr.length-1中随机选择一个数
                String selectedChannel = channelArr[pos]; //随机选出来的渠道
                if (pos == 0){  //随机到第一个渠道
                    int showCipher = CommonUtil.getRandom(0, 1);  //随机得到广告渠道id
                    if (showCipher == 0) {  //如果是0，使用原本的渠道名
                        channel = saveChannel(selectedChannel, pos, showCipher);    //记录渠道及广告渠道id
                    } else {
                        channel = saveChannel(adjustForAbTest(selectedChannel), pos, showCipher);//如果是1，按AB测试调整渠道名
                    }
                } else {
                    channel = saveChannel(selectedChannel, pos, -1);       //记录渠道，广告渠道id为-1
                }
            } else if (channels.contains("|") && channels.contains(":")) {  //多包分配有比例
                Log.d(LOG_TAG, "多渠道。有比例：" + channels);
                // Weighted pick. Example "a:1|b:3": the total of 4 gives a range of 0 to 0.25 for
                // a and 0.25 to 1 for b. r = 0.6 selects b with index 1 and ad index -1, while r =
                // 0.1 selects a with index 0 and a coin flip, as in the unweighted case.
                Matcher m = WEIGHT_PATTERN.matcher(channels);
                List<ChannelRange> ranges = new ArrayList<>();
                int totalWeight = 0;
                int i = 0;
                while (m.find()) {
                    String selectedChannel = m.group(1);
                    String weightStr = m.group(2);
                    int weight = Integer.parseInt(weightStr);
                    totalWeight += weight;
                    ChannelRange cr = new ChannelRange(i++, weight, selectedChannel);
                    ranges.add(cr);
                }
                // All-zero weights would divide by zero; the exception is caught below and an
                // empty channel is returned.
                if (totalWeight == 0) {
                    throw new IllegalArgumentException("当前渠道配置有误，请检查渠道比例配置是否都为0");
                }
                double r = Math.random();

                Log.d(LOG_TAG, "渠道随机数：" + r);
                int begin = 0;
                for (int rangeIndex = 0; rangeIndex < ranges.size(); rangeIndex++) {
                    ChannelRange cr = ranges.get(rangeIndex);
                    // Bounds are inclusive on both ends, so an r lying exactly on a shared
                    // boundary goes to the earlier range, because the loop breaks on the first
                    // match.
                    cr.setRangeStart((begin * 1.) / totalWeight);
                    begin += cr.getWeight();
                    cr.setRangeEnd((begin * 1.) / totalWeight);
                    // While begin is still 0, only leading zero-weight entries have been seen, and
                    // their empty ranges are skipped.
                    if (begin > 0) {
                        if (r >= cr.getRangeStart() && r <= cr.getRangeEnd()) {
                            Log.d(LOG_TAG, "渠道随机数匹配到的区间：" + cr.getRangeStart() + "到" + cr.getRangeEnd());
                            int index = cr.getIndex();
                            Log.d(LOG_TAG, "渠道随机数匹配到的id：" + index);
                            String selectedChannel = cr.getChannel();
                            Log.d(LOG_TAG, "渠道随机数匹配到的渠道：" + selectedChannel);
                            if (index == 0) {
                                int showCipher = CommonUtil.getRandom(0, 1);
                                if (showCipher == 0) {
                                    channel = saveChannel(selectedChannel, index, showCipher);
                                } else {
                                    channel = saveChannel(adjustForAbTest(selectedChannel), index, showCipher);
                                }
                            } else {
                                channel = saveChannel(selectedChannel, index, -1);
                            }
                            break;
                        }
                    }
                }
            } else {
                // Any value without | is treated as one channel and saved with index -1 and a
                // coin-flip ad index.
                Log.d(LOG_TAG, "只有单一渠道：" + channels);
                int showCipher = CommonUtil.getRandom(0, 1);
                if (showCipher == 0) {  //随机决定单包是否按AB测试调整渠道名
                    channel = saveChannel(channels, -1, showCipher);
                } else {
                    channel = saveChannel(adjustForAbTest(channels), -1, showCipher);
                }
            }
        } catch (Exception e) {
            // Failures are logged and shown as a toast; the returned channel is then the empty
            // value read from SharedPreferences.
            Log.d(LOG_TAG, "渠道读取异常：" + e.getMessage());
            ToastUtils.getInstance().showToastOnUiThread(context, "渠道读取异常:" + e.getMessage(), true);
        }
        return channel;
    }

    /**
     * Returns the params value as text, or the default when it is missing or empty.
     */
    private String getParam(String name, String defaultValue) {
        Object obj = getParams().get(name);
        if (obj != null && !TextUtils.isEmpty(obj.toString())) {
            return obj.toString();
        }
        return defaultValue;
    }

    /**
     * Loads params.json from the download path only when persistence is enabled. Otherwise, or
     * when parsing yields null, the cache becomes an empty map that stays for the process.
     */
    private Map getParams() {
        if (paramCache == null) {
            if (isPersistEnabled()) {
                String s = readFile(getDownloadPath(context), "params.json");
                paramCache = new Gson().fromJson(s, Map.class);
            }
            if (paramCache == null) {
                paramCache = new HashMap();
            }
        }
        return paramCache;

    }

    /**
     * Has an effect only when persistence is enabled.
     */
    private void putParam(String name, String v) {
        if (isPersistEnabled()){
            Map p = getParams();
            p.put(name, v);
        }
    }

    /**
     * Returns the file's lines joined with no separators, or "" when the file is missing or empty.
     * Read errors are printed, and whatever was read so far is returned.
     */
    private String readFile(String filePath, String fileName) {
        File file = new File(filePath, fileName);
        if (!file.exists()) {
            return "";
        }
        if (file.length() == 0) {
            return "";
        }
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder sb = null;
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, "utf-8");
            br = new BufferedReader(isr);
            sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(sb);
    }

    /**
     * 获取下载文件保存路径
     */
    public String getDownloadPath(Context ctx) {
        // Builds the public Downloads directory plus "/" and the package name. Returns "" when
        // external storage is neither mounted nor non-removable, or when the lookup throws.
        String dir = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) || !Environment
                .isExternalStorageRemovable()) {
            try {
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + ctx.getPackageName();
            } catch (Exception e) {
                LogUtil.e("读取DIRECTORY_DOWNLOADS异常：" + e.getMessage());
            }
        }
        return dir;
    }

    /**
     * @return 当前地区
     * @Description 获取当前地区
     */
    public String getLocale() {
        // The first computed area is stored under APPLocal and returned on every later call, so
        // later device changes are ignored.
        String area = SharedPreferencesUtil.getInstance().getString(context, "APPLocal", "");
        if (!TextUtils.isEmpty(area)) {
            Log.d(LOG_TAG, "SP地区:" + area);
            return area;
        }
        // "ot" is kept when no mapping pair matches the country code.
        area = "ot";
        String currentArea = DeviceInfoUtil.getCountryCode(context); //当前地区代码
        String language = DeviceInfoUtil.getLocaleString(context);  //手机设置语言
        String timeZoneID = DeviceInfoUtil.getTimeZoneName(context);  //当前时区
        String allAreas = "cn:cn,jp:ja,us:us,hk:tw,tw:tw,mo:tw";   //所有的地区和代号
        String customValue = AdsPayConstantReader.getAdsString("PublishLocal", allAreas);  //get 后台自定义的国家名和语言对照
        // The remote list replaces the built-in one only when it is non-empty and has at least one
        // name:code pair.
        if (customValue != null && customValue.length() != 0 && customValue.contains(":")) {
            allAreas = customValue;
        }
        Log.d(LOG_TAG, "语言:" + language + ",时区:" + timeZoneID + ",当前地区:" + currentArea + ", 所有地区:" + allAreas);
        String[] areas = allAreas.split(",");
        if (areas != null && areas.length > 0) {
            // The loop has no break, so the last matching pair wins. Matching uses endsWith on the
            // country code: country "hk" gives "tw", and an unmatched country keeps "ot".
            for (String ar : areas) {
                String[] keys = ar.split(":");
                if (keys.length == 2) {
                    if (currentArea.endsWith(keys[0])) {
                        area = keys[1];
                    }
                }
            }
        }
        Log.d(LOG_TAG, "首次获取地区:" + area);
        SharedPreferencesUtil.getInstance().setString(context, "APPLocal", area);
        return area;
    }

    /**
     * @Description 保存渠道
     */
    public String saveChannel(String channel, int channelId, int adChannelId) {
        // Names containing google, or all names when the remote flag channelEndWithLocal is set,
        // get "-" plus getLocale appended, so "google" may become "google-tw". The suffixed name
        // is what gets stored and returned. channelId is the list position (-1 for a single
        // channel) and adChannelId is the coin flip (-1 when none was made).
        boolean channelEndWithLocal = AdsPayConstantReader.getAdsBoolean("channelEndWithLocal", false);
        if (channel.contains("google") || channelEndWithLocal) {  //如果是谷歌渠道(带google)在渠道后面加上对应国家的名字
            channel += "-" + getLocale();
        }
        // The three values go to SharedPreferences first, so getChannel, getChannelId and
        // getAdChannelId find them there even when the params map is not persisted.
        SharedPreferencesUtil.getInstance().setString(context, channelMetaKey, channel);
        SharedPreferencesUtil.getInstance().setInt(context, channelIdMetaKey, channelId);
        SharedPreferencesUtil.getInstance().setInt(context, channelAdIdMetaKey, adChannelId);
        Log.d(LOG_TAG, "渠道,channel=" + channel + ", channel id = " + channelId + ", 广告渠道 id = " + adChannelId);
        putParam(channelMetaKey,channel);
        putParam(channelIdMetaKey, channelId+"");
        putParam(channelAdIdMetaKey, adChannelId+"");
        saveParamsAsync();
        return channel;
    }

    /**
     * The whole params map is serialized inside the background task, so changes made before it
     * runs are included; calls made while a write is pending are dropped.
     */
    private void saveParamsAsync() {
        if (isPersistEnabled()){
            if (syncing) {
                return;
            }
            syncing = true;
            ThreadUtils.getInstance(AppConstants.appType.name).getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String s = new Gson().toJson(getParams());
                    boolean b = saveJsonFile(getDownloadPath(context), "params.json", s);
                    // Cleared after the write whatever its result, which allows the next save.
                    syncing = false;
                    if (!b) {
                        LogUtil.e("写SD没有成功");
                    }
                }
            });
        }

    }

    /**
     * Adds one value and queues a write, only when persistence is enabled.
     */
    private void putParamAndSave(String name, String v) {
        if (isPersistEnabled()){
            putParam(name, v);
            saveParamsAsync();
        }
    }

    /**
     * 保存json数据到文件中去
     */
    public boolean saveJsonFile(String filePath, String fileName, String json) {
        // Encodes as UTF-8 and overwrites the file; an IOException is logged and reported as
        // false.
        try {
            byte[] bytes = json.getBytes("utf-8");
            writeBytes(bytes, filePath, fileName);
            return true;
        } catch (IOException e) {
            LogUtil.e("写数据writeJsonToFile异常：" + e.getMessage());
            return false;
        }
    }

    /**
     * 把字节数组写入文件
     */
    public void writeBytes(byte[] bytes, String filePath, String fileName) throws IOException {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        // mkdir creates only the last path level, so the parent must already exist for the write
        // to succeed.
        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File file = new File(filePath, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        try {
            // FileOutputStream truncates, so the file holds only the new bytes.
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
        } finally {
            if (bos != null) {
                bos.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Acts only when BaseActivityHelper.isAdsABTest() is true: a trailing 1 becomes 9, and any
     * other name gets 9 appended, so "ch1" gives "ch9" and "ch" gives "ch9". Otherwise the name is
     * returned unchanged.
     */
    private String adjustForAbTest(String channel) {
        if (BaseActivityHelper.isAdsABTest()) {
            if (channel.endsWith("1")) {
                channel = channel.substring(0, channel.length() - 1) + "9";
            } else {
                channel = channel + "9";
            }
        }
        return channel;
    }

    /**
     * @return 渠道ID
     */
    public int getChannelId() {
        // An index fixed by an init marker file wins over stored values.
        if (selectedIndex != -1){
            return selectedIndex;
        }
        int channelId = -1;
        try {
            // Tries params first, then the int in SharedPreferences, which is copied into params;
            // -1 means no index was saved.
            String channelIdStr = getParam(channelIdMetaKey, "");
            if (!channelIdStr.isEmpty()) {
                channelId = ValueUtil.parseInt(channelIdStr, -1);
            } else {
                channelId = SharedPreferencesUtil.getInstance().getInt(context, channelIdMetaKey, -1); //配合 adchannel
                putParamAndSave(channelIdMetaKey, channelId+"");
            }
        } catch (Exception e) {
            // SharedPreferences throws ClassCastException when the key holds a value of another
            // type, so this path reads it as a string and parses it, giving -1 on failure.
            LogUtil.e("获取渠道ID出错:" + e.getMessage());
            // 处理旧的配置
            try {
                String chiStr = SharedPreferencesUtil.getInstance().getString(context, channelIdMetaKey, "-1");
                channelId = ValueUtil.parseInt(chiStr, -1); //配合 adchannel
                putParamAndSave(channelIdMetaKey, channelId+"");
            } catch (Exception e2) {
                LogUtil.e("获取渠道ID出错2:" + e2.getMessage());
            }
        }
        return channelId;
    }

    /**
     * 设置渠道号
     *
     * @param id
     */
    public void setChannelId(int id) {
        // Writes only to SharedPreferences and only after init has set context; a marker index
        // from init or a value in params still takes precedence in getChannelId.
        if (context != null) {
            SharedPreferencesUtil.getInstance().setInt(context, channelIdMetaKey, id); //配合 adchannel
            LogUtil.i("外部设置渠道ID为:" + id);
        }
    }

    public int getAdChannelId() {
        // Returns -1 without reading anything when isInstallVersion is false; otherwise it follows
        // the same params, int, then string lookup order as getChannelId.
        if (!BaseActivityHelper.isInstallVersion(context)) {
            return -1;
        }
        int id = -1;
        try {
            String cidStr = getParam(channelAdIdMetaKey, "");
            if (!cidStr.isEmpty()) {
                id = ValueUtil.parseInt(cidStr, -1);
            } else {
                id = SharedPreferencesUtil.getInstance().getInt(context, channelAdIdMetaKey, -1); //配合 adchannel
                putParamAndSave(channelAdIdMetaKey, id+"");
            }
        } catch (Exception e) {
            LogUtil.e("获取渠道ID出错:" + e.getMessage());
            // 处理旧的配置
            try {
                String cidStr = SharedPreferencesUtil.getInstance().getString(context, channelAdIdMetaKey, "-1");
                id = ValueUtil.parseInt(cidStr, -1); //配合 adchannel
                putParamAndSave(channelAdIdMetaKey, id+"");
            } catch (Exception e2) {
                LogUtil.e("获取渠道ID出错2:" + e2.getMessage());
            }
        }
        return id;
    }

    /**
     * 原始渠道
     *
     * @return
     */
    public String getRawChannel() {
        // The raw value is cached only once it is non-empty, so a failed or empty read is retried
        // on each call. A missing meta-data bundle throws inside the try and leaves "".
        if (TextUtils.isEmpty(rawChannel)) {
            try {
                ApplicationInfo ai = UserAppHelper.curApp().getPackageManager()
                        .getApplicationInfo(UserAppHelper.curApp().getPackageName(),
                                PackageManager.GET_META_DATA
                        );
                Bundle metaData = ai.metaData;
                rawChannel = ValueUtil.asString(metaData.get(channelMetaKey));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rawChannel;
    }

    /**
     * True whenever the raw value contains a | separator, with or without weights.
     */
    public boolean hasMultipleChannels() {
        String channel = getRawChannel();
        if (channel != null) {
            if (channel.contains("|")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the result of getChannelName, which may carry a locale suffix, with three
     * DBTChannel constants.
     */
    public boolean isStoreChannel(){
        String channel = getChannelName();
        return DBTChannel.GOOGLE.equals(channel)
                || DBTChannel.SAMSUNG.equals(channel)
                || DBTChannel.AMAZON.equals(channel);
    }

    /**
     * 获取第一个渠道的名称
     * @return
     */
    public String getChannelName() {
        // Takes the first entry of the raw list and drops its weight, so "a:3|b:1" gives "a", then
        // applies the same locale-suffix rule as saveChannel. Returns "" when the raw value is
        // empty.
        String channel = "";
        try {
            String channelS = getRawChannel();
            if (channelS != null && !channelS.isEmpty()) {
                channel = channelS.split("\\|")[0];
                if (channel.contains(":")) {
                    channel = channel.substring(0, channel.indexOf(":"));
                }
                boolean channelEndWithLocal = AdsPayConstantReader.getAdsBoolean("channelEndWithLocal", false);
                if (channel.contains("google") || channelEndWithLocal) {  //如果是谷歌渠道(带google)在渠道后面加上对应国家的名字
                    channel += "-" + getLocale();
                }
            } else {
                LogUtil.i(LOG_TAG, "友盟渠道为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获取渠道标识
     */

    public String getChannelTag() {
        // Uses the same first-entry extraction as getChannelName but adds no locale suffix, so
        // "google:2|x" gives "google".
        String channel = "";
        try {
            String channelS = ChannelUtil.getInstance().getRawChannel();
            if (channelS != null && !channelS.isEmpty()) {
                channel = channelS.split("\\|")[0];
                if (channel.contains(":")) {
                    channel = channel.substring(0, channel.indexOf(":"));
                }
                LogUtil.i("渠道标识:" + channel);
            } else {
                LogUtil.i("渠道标识为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;

    }

    /**
     * Lazily filled caches for the getters below. Each value is also stored in SharedPreferences,
     * so the first computed value persists across runs.
     */
    private String channelFlag;
    private String country;
    private String azbValue;
    private String abValue;

    public String getChannelFlag() {

        // A null default from SharedPreferences means the value was never stored. Once it is
        // stored, later changes to the raw channel are not picked up.
        if (channelFlag == null) {
            String channels = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), "ND_CHNL_FLAG", null);
            if (channels == null) {
                channels = ChannelUtil.getInstance().getChannelTag();
                SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), "ND_CHNL_FLAG", channels);
            }
            channelFlag = channels;
        }
        return channelFlag;
    }

    public String getCountry() {

        // Follows the same pattern as getChannelFlag, keyed ND_CHNL_COUNTRY and filled from
        // getLocale.
        if (country == null) {
            String channelsValue = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), "ND_CHNL_COUNTRY", null);
            if (channelsValue == null) {
                channelsValue = ChannelUtil.getInstance().getLocale();
                SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), "ND_CHNL_COUNTRY", channelsValue);
            }
            country = channelsValue;
        }
        return country;
    }

    public String getAzb() {

        if (azbValue == null) {
            // -9999 marks an absent stored value; initAbValues then computes and stores both
            // azbValue and abValue.
            int vv = SharedPreferencesUtil.getInstance().getInt(UserAppHelper.curApp(), "ND_CHNL_AZB", -9999);
            if (-9999 == vv) {
                initAbValues();
            } else {
                azbValue = vv + "";
            }
        }
        return azbValue;
    }

    public String getAbValue() {

        if (abValue == null) {
            int vv = SharedPreferencesUtil.getInstance().getInt(UserAppHelper.curApp(), "ND_CHNL_AB", -9999);
            if (-9999 == vv) {
                initAbValues();
            } else {
                abValue = vv + "";
            }
        }
        return abValue;
    }

    /**
     * Derives the stored test values from the channel and ad-channel indexes. When the ad index is
     * -1, it forces a channel pick through getChannel and then reads both indexes again.
     */
    private void initAbValues() {
        int cid = ChannelUtil.getInstance().getChannelId();
        int acid = ChannelUtil.getInstance().getAdChannelId();
        if (acid == -1) {
            ChannelUtil.getInstance().getChannel();
            cid = ChannelUtil.getInstance().getChannelId();
            acid = ChannelUtil.getInstance().getAdChannelId();
        }
        // azb is 9 when the channel index is 0 or -1 and the ad index is 1, 0 in the other cases
        // with index 0 or -1, and the channel index itself otherwise. For example, cid 0 with acid
        // 1 gives "9" and cid 2 gives "2"; abValue is always cid.
        int azbInt = 0;
        if (cid == 0 || cid == -1) {
            if (acid == 1) {
                azbInt = 9;
            }
        } else {
            azbInt = cid;
        }
        azbValue = azbInt + "";

        abValue = cid + "";
        SharedPreferencesUtil.getInstance().setInt(UserAppHelper.curApp(), "ND_CHNL_AZB", azbInt);
        SharedPreferencesUtil.getInstance().setInt(UserAppHelper.curApp(), "ND_CHNL_AB", cid);
    }

    /**
     * 是否写到 SD 卡中去
     */
    private boolean isPersistEnabled(){
        // Returns a fixed false, so putParam, putParamAndSave and saveParamsAsync do nothing, and
        // getParams returns an empty map that is never written.
        return false;
    }

}
