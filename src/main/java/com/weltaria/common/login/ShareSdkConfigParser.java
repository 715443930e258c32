/*
 * Loads id/key pairs for three platforms from an XML asset into a static map. It parses only on
 * the first call and returns the same cached map afterwards. parseConfigs walks pull-parser
 * events, starting a DBTLoginShareConfig at a platform element and storing it when that element
 * closes.
 */
package com.weltaria.common.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class ShareSdkConfigParser {
	private static Map<String, DBTLoginShareConfig> configMap;

	public static Map<String, DBTLoginShareConfig> loadShareConfigs(Context context) {
		// The map is created before parsing, so if the asset is missing or malformed the empty map
		// stays cached and later calls do not retry.
		if(configMap == null) {
			configMap = new HashMap<>();
			InputStream is = null;
			try {
				is = context.getResources().getAssets().open("ShareSDK.xml");
			} catch (Exception e) {
				e.printStackTrace();
			}
			List<String> plats = new ArrayList<String>();
			plats.add("Wechat");
			plats.add("QQ");
			plats.add("Twitter");
			parseConfigs(is, plats);
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return configMap;
	}

	private static void parseConfigs(InputStream in, List<String> plats) {
		try {

			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(in, "UTF-8");
			int evtType = xmlParser.getEventType();
			DBTLoginShareConfig config = null;
			String plat = "";
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
					case XmlPullParser.START_DOCUMENT:
						break;

					case XmlPullParser.START_TAG:
						if(plats.contains(xmlParser.getName())) {
							plat = xmlParser.getName();
							config = new DBTLoginShareConfig();

							int count = xmlParser.getAttributeCount();
							for (int i = 0; i < count; i++) {
								String name = xmlParser.getAttributeName(i);
								String value = xmlParser.getAttributeValue(i);

								if ("AppId".equals(name) || "ConsumerKey".equals(name)) {
									config.setAppId(value);
								} else if ("AppKey".equals(name) || "ConsumerSecret".equals(name) || "AppSecret".equals(name)) {
									config.setAppKey(value);
								}
							}
						} else {
							// Any other start tag clears plat, so a platform element with child
							// elements is not stored because its end tag arrives with plat empty.
							plat="";
						}
						break;

					case XmlPullParser.END_TAG:
						// For a self-closing <QQ AppId="1" AppKey="k"/>, the parser reports
						// START_TAG then END_TAG for QQ, so "QQ" maps to that config. A repeated
						// platform element replaces the earlier entry.
						if (config != null && !TextUtils.isEmpty(plat) && plat.contains(xmlParser.getName())){
							configMap.put(plat, config);
						}
						break;
					default:
						break;
				}
				evtType = xmlParser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
