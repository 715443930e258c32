/*
 * Holds one platform's id and key pair, which ShareSdkConfigParser fills from a platform element's
 * attributes and maps by platform name.
 */
package com.weltaria.common.login;

public class DBTLoginShareConfig {
	private String appId;
	private String appKey;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	@Override
	public String toString() {
		return "DBTLoginShareConfig [appId=" + appId + ", appKey=" + appKey
				+ "]";
	}

}
