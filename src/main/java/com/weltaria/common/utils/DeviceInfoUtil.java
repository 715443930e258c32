/*
 * Collects device, SIM, locale and environment facts through static methods. Most identifier
 * getters first ask FeatureGate and return an empty string when it refuses. Otherwise they read
 * the value once and keep it in a private static field; because the cache test is
 * TextUtils.isEmpty, an empty result is read again on the next call. getOrCreateDeviceId derives a
 * stable id from ANDROID_ID or IMEI and keeps it in UserAppHelper.g_dbt_devceid and in
 * SharedPreferences, so later calls return the same id. getDeviceInfo and getBuildInfo fold these
 * getters and Build fields into one comma-separated report, and country lookups run through SIM,
 * network, locale or a cached online request.
 */
package com.weltaria.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Debug;
import android.os.LocaleList;
import android.provider.Settings.Secure;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.DBTChannel;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.DBTMiitManager;
import com.weltaria.common.feature.FeatureGate;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtil {
	public final static String LOG_TAG = "DBT-DevicesUtils";
	/**
	 * Per-process caches for the getters below; each starts null and is filled on the first read.
	 * deviceId holds the IMEI from getImei, not the id built by getOrCreateDeviceId.
	 */
	private static String androidId = null;
	private static String simSerial = null;
	private static String macAddress = null;
	private static String localMacAddress = null;
	private static String deviceId = null;
	private static String subscriberId = null;
	/**
	 * SharedPreferences key under which getOrCreateDeviceId keeps its id across launches.
	 */
	private static final String DEVICE_ID_KEY = "DBT_DEVICEID";

	/**
	 * Receives the result of getOnlineCountryCode: a lowercase code, or an empty string when the
	 * request fails or the reply has no isoCode.
	 */
	public interface CountryCodeCallback {
		void onCountryCodeReceived(String countryCode);
	}

	public static String getAndroidId() {
		if (!FeatureGate.isAllowed()) {
			return "";
		}
		// A null or empty cache triggers a fresh read, so a device whose ANDROID_ID is empty is
		// queried on every call.
		if (TextUtils.isEmpty(androidId)) {
			String androidId = "";
			try {
				androidId = Secure.getString(UserAppHelper.curApp()
						.getContentResolver(), Secure.ANDROID_ID);
			} catch (Exception e) {
			}
			// A null from the resolver is stored as empty, so this getter never returns null.
			DeviceInfoUtil.androidId = androidId != null ? androidId : "";
		}
		return DeviceInfoUtil.androidId;
	}
	/**
	 * Passes false, so this path never shows the toast: when no id can be derived, a random UUID
	 * is used instead.
	 */
	public static String getDeviceId() {
		return getOrCreateDeviceId(false);
	}

	/**
	 * Looks in three places in turn: the in-memory global, then the stored preference, then a new
	 * derivation. On the toast path (createDeviceId true and no id derived), an empty string is
	 * stored and returned, so the next call derives again.
	 */
	public static String getOrCreateDeviceId(boolean createDeviceId) {
		if (!FeatureGate.isAllowed()) {
			return "";
		}
		// A non-empty global id wins even over the stored preference.
		if(!TextUtils.isEmpty(UserAppHelper.g_dbt_devceid)){
			return UserAppHelper.g_dbt_devceid;
		}
		// Copying the stored id into the global lets later calls skip the preferences read.
		String deviceId = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), DEVICE_ID_KEY,"");
		if(!TextUtils.isEmpty(deviceId)){
			UserAppHelper.g_dbt_devceid = deviceId;
			return UserAppHelper.g_dbt_devceid;
		}
		// The gate was checked above, so an empty value here means the system lookup itself gave
		// nothing.
		String rawId = DeviceInfoUtil.getAndroidId();

		try {

			// An empty ANDROID_ID throws here. The catch below swallows it, so the id stays empty:
			// with createDeviceId true the toast path runs, otherwise a random id is made up.
			if(rawId == null || rawId.length() == 0){
				throw new AppRuntimeException("错误：不支持的设备");
			}
			// Any ANDROID_ID other than this one constant is hashed with UUID.nameUUIDFromBytes, a
			// name-based UUID, so the same ANDROID_ID always yields the same UUID text, even after
			// a reinstall that clears preferences.
			if (!"9774d56d682e549c".equals(rawId)) {
				deviceId = UUID.nameUUIDFromBytes(
						rawId.getBytes("UTF-8")).toString();
			} else if (ActivityCompat.checkSelfPermission(UserAppHelper.curApp(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				deviceId = randomUuid();

			} else {
				String imei = ((TelephonyManager) UserAppHelper.curApp()
						.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				// An IMEI that is empty, exactly "0" or starts with "000" is treated as unusable;
				// for example, "000000000000000" falls to a random UUID.
				if (imei != null && imei.length() > 0 && !"0".equals(imei)
						&& !imei.startsWith("000")) {
					deviceId = UUID.nameUUIDFromBytes(
							imei.getBytes("UTF-8")).toString();
				} else {
					deviceId = randomUuid();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(deviceId)) {
			if (createDeviceId) {
				UserAppHelper.showToast(UserAppHelper.curApp(), "错误：不支持的设备");
			} else {
				deviceId = randomUuid();
			}
		}
		// The id is stored even when empty, so the next call, finding both caches empty, derives
		// again.
		UserAppHelper.g_dbt_devceid = deviceId;
		SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), DEVICE_ID_KEY,UserAppHelper.g_dbt_devceid);
		return UserAppHelper.g_dbt_devceid;
	}


	public static String randomUuid() {
		return UUID.randomUUID().toString();
	}


	/**
	 * Builds a one-line key:value report. SP comes from the IMSI prefix: an IMSI starting with
	 * 46001 gives China Unicom, and an unknown prefix or empty IMSI leaves it empty. PhoneNo is
	 * always reported empty, and the ANDROID_ID, CPU_ABI and IMSI fields are empty when
	 * FeatureGate refuses.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static String getDeviceInfo() {
		String sp = "";
		String imsi = getImsi();
		if (!TextUtils.isEmpty(imsi)) {
			if (imsi.startsWith("46000")
					|| imsi.startsWith("46002")) {
				sp = "China Mobile";
			} else if (imsi.startsWith("46001")) {
				sp = "China Unicom";
			} else if (imsi.startsWith("46003")) {
				sp = "China Telecom";
			}
		}
		String phoneNo = "";
		return String.format(
				Locale.ENGLISH,
				"ANDROID:%s,MANUFACTURER:%s,BRAND:%s,BOARD:%s,MODEL:%s,PRODUCT:%s,DISPLAY:%s,"
						+ "HARDWARE:%s,CPU_ABI:%s,DEVICE:%s,FINGERPRINT:%s,BOOTLOADER:%s,HOST:%s,"
						+ "RADIO:%s,TAGS:%s,TIME:%s,TYPE:%s,USER:%s,SDK:%s,RELEASE:%s,INCREMENTAL:%s,"
						+ "PhoneNo:%s,IMSI:%s,SP:%s,TABLET:%b",
				DeviceInfoUtil.getAndroidId(), Build.MANUFACTURER, Build.BRAND,
				Build.BOARD, Build.MODEL, Build.PRODUCT, Build.DISPLAY,
				Build.HARDWARE, DeviceInfoUtil.getCpuAbi(), Build.DEVICE, Build.FINGERPRINT, Build.BOOTLOADER,
				Build.HOST, Build.getRadioVersion(), Build.TAGS, Build.TIME,
				Build.TYPE, Build.USER, Build.VERSION.SDK_INT,
				Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL, phoneNo,
				imsi, sp, DeviceInfoUtil.isTablet(UserAppHelper
						.curApp()));
	}



	/**
	 * Uses the same carrier mapping as getDeviceInfo but leaves out ANDROID_ID, phone number and
	 * IMSI, and adds LANG. getLocale ignores its Context, so passing null there works.
	 */
	@TargetApi(21)
	public static String getBuildInfo() {
		String sp = "";
		String imsi = DeviceInfoUtil.getImsi();
		if (!TextUtils.isEmpty(imsi)) {
			if (imsi.startsWith("46000")
					|| imsi.startsWith("46002")) {
				sp = "China Mobile";
			} else if (imsi.startsWith("46001")) {
				sp = "China Unicom";
			} else if (imsi.startsWith("46003")) {
				sp = "China Telecom";
			}
		}
		return String
				.format(Locale.ENGLISH,
						"MANUFACTURER:%s,BRAND:%s,BOARD:%s,MODEL:%s,PRODUCT:%s,DISPLAY:%s,"
								+ "HARDWARE:%s,CPU_ABI:%s,DEVICE:%s,FINGERPRINT:%s,BOOTLOADER:%s,HOST:%s,"
								+ "RADIO:%s,TAGS:%s,TIME:%s,TYPE:%s,USER:%s,SDK:%d,RELEASE:%s,INCREMENTAL:%s,"
								+ "SP:%s,LANG:%s,TABLET:%b",
						Build.MANUFACTURER, Build.BRAND, Build.BOARD,
						Build.MODEL, Build.PRODUCT, Build.DISPLAY,
						Build.HARDWARE, DeviceInfoUtil.getCpuAbi(), Build.DEVICE, Build.FINGERPRINT,
						Build.BOOTLOADER, Build.HOST, Build.getRadioVersion(),
						Build.TAGS, Build.TIME, Build.TYPE, Build.USER,
						Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
						Build.VERSION.INCREMENTAL, sp,
						getLocaleString(null), DeviceInfoUtil
								.isTablet(UserAppHelper.curApp()));
	}

	/**
	 * 取SIM卡的串行号
	 */
	public static String getSimSerial() {
		// From Android Q (API 29) on, the read is never attempted and the result is empty.
		if (!FeatureGate.isAllowed() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return "";
		}
		if (TextUtils.isEmpty(DeviceInfoUtil.simSerial)) {
			String simSerial = "";
			try {
				TelephonyManager tm = (TelephonyManager) UserAppHelper
						.curApp().getSystemService(Context.TELEPHONY_SERVICE);
				simSerial = tm.getSimSerialNumber();
				// A value longer than 20 characters is cut to its first 20; a 22-character serial
				// keeps characters 0 to 19.
				if (simSerial != null && simSerial.length() > 20) {
					simSerial = simSerial.substring(0, 20);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A null from getSimSerialNumber is stored as is, so this getter can return null.
			DeviceInfoUtil.simSerial = simSerial;
		}
		return DeviceInfoUtil.simSerial;
	}
	/**
	 * 取MAC地址
	 *
	 * @return 返回MAC地址
	 */
	@Deprecated
	public static String getMacAddress() {
		if (!FeatureGate.isAllowed()) {
			return "";
		}
		if (TextUtils.isEmpty(DeviceInfoUtil.macAddress)) {
			String macCache = "";
			String str;

			try {
				// Reads the Wi-Fi interface address through a shell cat and keeps only the first
				// output line, trimmed.
				Process p = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
				InputStreamReader ir = new InputStreamReader(p.getInputStream());
				LineNumberReader input = new LineNumberReader(ir);
				while ((str = input.readLine()) != null) {
					if (str != null) {
						macCache = str.trim();// 去空格
						break;
					}
				}
				input.close();
				p.destroy();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Falls back to the wired interface file, uppercased and cut to 17 characters, the
			// length of six hex pairs with colons, as in AA:BB:CC:DD:EE:FF.
			if (macCache == null || "".equals(macCache)) {
				try {
					macCache = readFile("/sys/class/net/eth0/address")
							.toUpperCase().substring(0, 17);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// Stored even when empty, so an empty result is read again on the next call.
			DeviceInfoUtil.macAddress = macCache;
		}
		return DeviceInfoUtil.macAddress;
	}

	/**
	 * Reads the whole file in 4096-character chunks until read returns -1; the caller handles
	 * exceptions.
	 */
	private static String readFile(String path) throws Exception {
		FileReader fref = new FileReader(path);
		StringBuilder svalue = new StringBuilder();
		char[] temp = new char[4096];
		int xsize = fref.read(temp);
		while (xsize >= 0) {
			svalue.append(temp, 0, xsize);
			xsize = fref.read(temp);
		}
		fref.close();
		return svalue.toString();
	}

	/**
	 * Keeps its own cache on top of getMacAddress's. The context only decides whether
	 * getMacAddress runs: a null context falls back to the current app, and if that is null too,
	 * the result is empty and retried on the next call.
	 */
	public static String getLocalMacAddress(Context context) {
		if (!FeatureGate.isAllowed()) {
			return "";
		}
		if (TextUtils.isEmpty(localMacAddress)) {
			localMacAddress = "";
			if (context == null) {
				context = UserAppHelper.curApp();

			}
			if (context != null) {
				LogUtil.log("test, doInitAppInMainProcess getLocalMacAddress end");
				localMacAddress = getMacAddress();
			}
		}
		return localMacAddress;
	}

	/**
	 * Build.SERIAL is read on every call, not cached; null or "unknown" in any letter case becomes
	 * empty.
	 */
	public static String getSerial() {
		if (!FeatureGate.isAllowed()) {
			return "";
		}
		String serial = "";
		try {

			serial = android.os.Build.SERIAL;

		} catch (Exception e) {
		}
		if (serial == null || serial.equalsIgnoreCase("unknown")) {
			serial = "";
		}
		return serial;
	}

	public static String getCpuAbi() {
		if (!FeatureGate.isAllowed()) {
			return "";
		}
		String cpuAbi = "";
		try {
			// Below API 21 the result is CPU_ABI, plus CPU_ABI2 after a comma when that is set,
			// for example armeabi-v7a,armeabi.
			if (Build.VERSION.SDK_INT < 21) {
				if (TextUtils.isEmpty(android.os.Build.CPU_ABI2)) {
					cpuAbi = android.os.Build.CPU_ABI;
				} else {
					cpuAbi = android.os.Build.CPU_ABI + ","
							+ android.os.Build.CPU_ABI2;
				}
			} else {

				// From API 21 on, the 64-bit list is used when it names an ABI; otherwise the
				// 32-bit list is read.
				if (Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
					// The first entry starts the string, so the joined list has no leading comma;
					// for example, arm64-v8a and armeabi-v7a give arm64-v8a,armeabi-v7a.
					for (int i = 0; i < Build.SUPPORTED_64_BIT_ABIS.length; i++) {
						if (i == 0) {
							cpuAbi = Build.SUPPORTED_64_BIT_ABIS[i];

						} else {
							cpuAbi = cpuAbi + ","
									+ Build.SUPPORTED_64_BIT_ABIS[i];

						}
					}
				} else if (Build.SUPPORTED_32_BIT_ABIS != null) {
					for (int i = 0; i < Build.SUPPORTED_32_BIT_ABIS.length; i++) {
						if (i == 0) {
							cpuAbi = Build.SUPPORTED_32_BIT_ABIS[i];
						} else {
							cpuAbi = cpuAbi + ","
									+ Build.SUPPORTED_32_BIT_ABIS[i];
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cpuAbi;
	}

	/**
	 * 获取手机imei
	 */
	public static String getImei() {
		if (!FeatureGate.isAllowed()) {
			return "";
		}
		// Cached in the field named deviceId. An exception, for example when the permission is
		// missing, leaves it empty, which is retried on the next call.
		if (TextUtils.isEmpty(deviceId)) {
			String deviceId = "";
			try {
				TelephonyManager telephonyManager = (TelephonyManager) UserAppHelper
						.curApp().getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = telephonyManager.getDeviceId();
			} catch (Exception e) {
			}
			DeviceInfoUtil.deviceId = deviceId != null ? deviceId : "";
		}
		return DeviceInfoUtil.deviceId;
	}

	/**
	 * 获取SIM卡提供者信息
	 */
	public static String getImsi() {
		if (!FeatureGate.isAllowed()) {
			return "";
		}
		// Cached like getImei. The prefix of this value picks the SP carrier name in getDeviceInfo
		// and getBuildInfo.
		if (TextUtils.isEmpty(subscriberId)) {
			String subscriberId = "";
			try {
				TelephonyManager telephonyManager = (TelephonyManager) UserAppHelper
						.curApp().getSystemService(Context.TELEPHONY_SERVICE);
				subscriberId = telephonyManager.getSubscriberId();
			} catch (Exception e) {
			}
			DeviceInfoUtil.subscriberId = subscriberId != null ? subscriberId
					: "";
		}
		return DeviceInfoUtil.subscriberId;
	}

	/**
	 * 获取手机厂商和型号
	 */
	public static String getBrandModel() {
		// Has no FeatureGate check; the order is manufacturer, product, brand, model.
		return Build.MANUFACTURER + "," + Build.PRODUCT + "," + Build.BRAND
				+ "," + Build.MODEL;
	}

	/**
	 * Returns true if an su file exists in any of five system directories. For the OPPO channel it
	 * returns false without checking, and a file-system exception also counts as false.
	 */
	public static boolean isRooted() {
		String channelName = ChannelUtil.getInstance().getChannelName();
		if(DBTChannel.OPPO.equals(channelName)){
			return false;
		}
		String binPath = "/system/bin/";
		String xBinPath = "/system/xbin/";
		String sBinPath = "/system/sbin/";
		String sPath = "/sbin/";
		String ventBinPath = "/vendor/bin/";
		try {
			if (new File(binPath + "su").exists() || new File(xBinPath + "su").exists()
					|| new File(sBinPath + "su").exists() || new File(sPath + "su").exists()
					|| new File(ventBinPath + "su").exists()) {
				return true;
			}
		} catch (Exception e) {}
		return false;
	}

	public static String getOsVersion() {
		// Joins the API level and release name, for example 29,10.
		return Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
	}

	/**
	 * The context is unused; from API 24 the first entry of the user's locale list replaces
	 * Locale.getDefault().
	 */
	public static Locale getLocale(Context context) {
		Locale locale = Locale.getDefault();
		if (Build.VERSION.SDK_INT >= 24) {
			final LocaleList localeList = LocaleList.getDefault();
			locale = localeList.get(0);
		}
		return locale;
	}

	public static String getLocaleString(Context context) {
		Locale locale = getLocale(context);
		return locale.toString();
	}

	public static String getLanguage(Context context) {
		Locale locale = getLocale(context);
		return locale.getLanguage();
	}

	/**
	 * Chinese maps to tw for HK, TW and MO locales and to cn otherwise, and Spanish in Mexico maps
	 * to mx. For example, zh_HK gives tw, zh_CN gives cn, es_MX gives mx, es_ES gives es and en_US
	 * gives en.
	 */
	public static String getRegionLanguage(Context context) {
		String regionLanguage = getLanguage(context);
		String locale = getLocaleString(context);
		if (regionLanguage.equals(Locale.CHINESE.getLanguage())) {
			if (locale.contains("zh_HK") || locale.contains("zh_TW") || locale.contains("zh_MO")) {
				regionLanguage = "tw";
			} else {
				regionLanguage = "cn";
			}
		} else if (regionLanguage.equals("es") && locale.contains("es_MX")) {
			regionLanguage = "mx";
		}
		return regionLanguage;
	}

	/**
	 * The context is unused; passing false asks for the standard-time name even while daylight
	 * saving is in effect.
	 */
	public static String getTimeZoneName(Context context) {
		TimeZone tz = TimeZone.getDefault();
		return tz.getDisplayName(false, TimeZone.SHORT);
	}

	/**
	 * Tries the SIM country, then the network country (taken from getCdmaCountryCode on CDMA
	 * phones), then the first configured locale's country. At each step only a two-letter value is
	 * accepted, and it is lowercased.
	 */
	public static String getCountryCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			String simCountry = tm.getSimCountryIso();//SIM卡对应的国家
			if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
				return simCountry.toLowerCase();
			}

			// For CDMA, a null from getCdmaCountryCode fails the length test, so the locale is
			// used next.
			final String networkCountry = tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? getCdmaCountryCode() : tm.getNetworkCountryIso();
			//运营商当前网络所在国家
			if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
				return networkCountry.toLowerCase();
			}
		}

		String countryCode;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
		} else {
			countryCode = context.getResources().getConfiguration().locale.getCountry();
		}

		if (countryCode != null && countryCode.length() == 2) { // locale country code is available
			return countryCode.toLowerCase();
		}

		// A locale country of any other length is still returned lowercased; for example, an empty
		// country gives an empty string.
		return countryCode.toLowerCase();
	}

	@SuppressLint("PrivateApi")
	private static String getCdmaCountryCode() {
		try {
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
			Method get = SystemProperties.getMethod("get", String.class);

			int mcc = Integer.parseInt(((String) get.invoke(SystemProperties, "ro.cdma.home.operator.numeric")).substring(0, 3));
			String networkCountry = "";
			switch (mcc) {
				case 310: // 美国
				case 311: // 美国
				case 312: // 美国
				case 316: // 美国
					networkCountry = "US";
					break;
				case 450: // 韩国
					networkCountry = "KR";
					break;
				case 455: // 澳门
					networkCountry = "MO";
					break;
				case 460: // 中国
					networkCountry = "CN";
					break;
				case 330: // 波多黎各
					networkCountry = "PR";
					break;
				case 414: // 缅甸
					networkCountry = "MM";
					break;
				case 619: // 塞拉利昂
					networkCountry = "SL";
					break;
				case 634: // 苏丹
					networkCountry = "SD";
					break;
				case 247: // 拉脱维亚
					networkCountry = "LV";
					break;
				case 232: // 奥地利
					networkCountry = "AT";
					break;
				case 434: // 乌兹别克斯坦
					networkCountry = "UZ";
					break;
				case 283: // 亚美尼亚
					networkCountry = "AM";
					break;
				case 262: // 德国
					networkCountry = "DE";
					break;
				case 255: // 乌克兰
					networkCountry = "UA";
					break;
				case 204: // 荷兰
					networkCountry = "NL";
					break;
				default:
					return null;
			}
			return networkCountry;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Uppercases the locale string and matches ZH_ followed anywhere by a region. TW, HK and SG
	 * collapse to zh_TW, while CN or a bare zh gives zh_CN, and anything else gives an empty
	 * string. For example, zh_HK_#Hant gives zh_TW and zh_CN_#Hans gives zh_CN.
	 */
	public static String getZhLocale(Context context){
		String locale = DeviceInfoUtil.getLocaleString(context);
		if (TextUtils.isEmpty(locale)) {
			return "";
		}
		String uLocale = locale.toUpperCase(Locale.ENGLISH);
		boolean isZhtw = uLocale.matches("^.*ZH_.*TW.*$");
		boolean isZhhk = uLocale.matches("^.*ZH_.*HK.*$");
		boolean isZhSg = uLocale.matches("^.*ZH_.*SG.*$");
		boolean isZhcn = uLocale.matches("^.*ZH_.*CN.*$");
		boolean mathChinese = false;
		if ("ZH".equals(uLocale)) {
			mathChinese = true;
		}
		if (isZhtw || isZhhk || isZhSg) {
			locale = "zh_TW";
		} else if (isZhcn || mathChinese) {
			locale = "zh_CN";
		} else {
			locale = "";
		}
		return locale;
	}

	/**
	 * Masks screenLayout down to its size bits and counts large and xlarge as tablets; the context
	 * must be non-null.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Runs its checks in order, returns at the first hit and reports a numbered reason: empty
	 * ANDROID_ID (1), emulator-like Build values (2), a debugger on a non-debug build (3), and an
	 * operator named Android (5). ANDROID_ID is read directly, so FeatureGate and the cache do not
	 * apply. Any exception counts as an emulator, for example a null TelephonyManager.
	 */
	public static boolean isEmulator(Context context) {
		try {
			String androidId="";
			try {
				androidId=Secure.getString(
						UserAppHelper.curApp().getContentResolver(),
						Secure.ANDROID_ID);
			} catch (Exception e) {
			}
			TelephonyManager telephonyManager = (TelephonyManager) UserAppHelper.curApp()
					.getSystemService(Context.TELEPHONY_SERVICE);
			String ope = telephonyManager.getNetworkOperatorName();
			boolean ret = TextUtils.isEmpty(androidId);
			if(ret) {
				BaseActivityHelper.reportError(context, "测试到模拟器了,原因:1");
				return ret;
			}
			// Any one value is enough; for example, PRODUCT sdk or HARDWARE goldfish.
			ret = "google_sdk".equals(Build.PRODUCT)
					|| "sdk".equals(Build.PRODUCT)
					|| ("generic".equals(Build.BOARD))
					|| "goldfish".equals(Build.HARDWARE)
					|| "generic".equals(Build.VERSION.CODENAME)
					|| "sdk".equals(Build.MODEL)
					|| Build.MODEL.contains("Android SDK built for x86");
			if (ret) {
				BaseActivityHelper.reportError(
						context,
						String.format(Locale.ENGLISH,
								"测试到模拟器了,原因:2 %s,%s,%s,%s,%s,%s,%s",
								Build.PRODUCT, Build.BOARD, Build.BRAND,
								Build.DEVICE, Build.MODEL, Build.HARDWARE,
								Build.VERSION.CODENAME));
				return ret;
			}
			// isDebugVersion exempts debug builds, so a debugger attached during development is
			// not reported.
			ret = Debug.isDebuggerConnected() && !UserAppHelper.isDebugVersion();
			if (ret) {
				BaseActivityHelper.reportError(context, "测试到模拟器了,原因:3");
				return ret;
			}
			ret = "Android".equalsIgnoreCase(ope);
			if (ret) {
				BaseActivityHelper.reportError(context, "测试到模拟器了,原因:5");
				return ret;
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * Runs getprop, writes exit, waits, then parses the first output line as an integer; only 1
	 * gives true. Empty output or a non-number throws inside the try and leaves the result false.
	 */
	public static boolean isQemu() {

		Process process = null;
		DataOutputStream os = null;
		// 获取模拟器关键属性值 ,当属性为模拟器时值为1
		String kernelQemu = "getprop ro.kernel.qemu";
		boolean isEmulator = false;
		try {
			process = Runtime.getRuntime().exec(kernelQemu);
			os = new DataOutputStream(process.getOutputStream());
			BufferedReader in = new BufferedReader(new InputStreamReader(
					process.getInputStream(), "GBK"));
			os.writeBytes("exit\n");
			os.flush();
			process.waitFor();
			int ret = Integer.valueOf(in.readLine()).intValue();
			isEmulator = (ret == 1);
		} catch (Exception e) {

		} finally {
			try {
				if (os != null) {
					os.close();
				}
			} catch (Exception e) {

			}
			try {
				if (process != null) {
					process.destroy();
				}
			} catch (Exception e) {

			}
			UserAppHelper.LogD("com.droider.checkqemu", "run finally");
		}
		return isEmulator;
	}

	/**
	 * Delegates to the DBTMiitManager from DBTClient; returns null, not empty, when FeatureGate
	 * refuses.
	 */
	public static String getOaid() {
		if(FeatureGate.isAllowed()) {
			return DBTClient.getManager(DBTMiitManager.class).getOAID();
		}
		return null;
	}

	private static String cachedOaid = "";

	/**
	 * Returns an empty string until clearCachedOaid has run.
	 */
	public static String getCachedOaid() {
		return cachedOaid;
	}

	/**
	 * Loads the device User-Agent into the cache that getCachedOaid reads.
	 */
	public static void clearCachedOaid(Context context) {
		try {
			// If getDefaultUserAgent throws, the http.agent system property is used, or an empty
			// string when that is unset.
			cachedOaid = WebSettings.getDefaultUserAgent(context);
		} catch (Exception e) {
			cachedOaid = System.getProperty("http.agent", "");
		}
	}


	/**
	 * Answers from the stored online_iso_country_code when present, calling back before returning.
	 * Otherwise the callback runs later, from the network response.
	 */
	public static void getOnlineCountryCode(final CountryCodeCallback callback) {
		LogUtil.log(LOG_TAG, "getOnlineOsCountryCode");
		String isocode = SharedPreferencesUtil.getInstance().getString(
				UserAppHelper.getTopAct(),"online_iso_country_code", "");
		if(isocode.equals("")){
			requestOnlineCountryCode(callback);
		}else{
			callback.onCountryCodeReceived(isocode);
		}
	}

	private static void requestOnlineCountryCode(final CountryCodeCallback callback) {
		LogUtil.log(LOG_TAG, "getOnlineOsCountryCodeResponse");
		StringRequest sr = new StringRequest(Request.Method.GET,
				"https://api.example/getMyArea.do?format=json", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogUtil.log(LOG_TAG, "onResponse：" + response);
				String result ="";
				try {
					JSONObject jsonObject = null;
					// Malformed JSON or a missing isoCode key throws JSONException, leaving result
					// empty.
					result = (jsonObject = new JSONObject(response)).getString("isoCode");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only a non-empty code is lowercased and saved, so a failed parse leads to a new
				// request on the next call.
				if(!TextUtils.isEmpty(result)){
					result = result.toLowerCase();
					SharedPreferencesUtil.getInstance().setString(UserAppHelper.getTopAct(), "online_iso_country_code", result);
				}
				callback.onCountryCodeReceived(result);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.log(LOG_TAG, "下载报错了");
				if (error != null) {
					error.printStackTrace();
				}
				// A network failure always reports an empty code and stores nothing.
				callback.onCountryCodeReceived("");
			}
		});
		// The request is only queued here; this method returns before either listener runs.
		VolleySingleton.getInstance(UserAppHelper.curApp()).getRequestQueue().add(sr);
	}

}
