/*
 * Obtains the Google advertising ID by binding to the Google Play services identifier service and
 * calling it through raw Binder transactions, then caches the ID in shared preferences and in a
 * static field. refresh first loads the cached value synchronously and then runs the live fetch on
 * the SDK thread pool, because the fetch blocks until the service connects and refuses to run on
 * the main thread. A completed fetch or a missing Play Store sets fetchAttempted, after which the
 * same object returns its stored result without binding again. getGaid exposes the ID only while
 * FeatureGate allows it.
 */
package com.weltaria.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.weltaria.common.AppType;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.feature.FeatureGate;
import com.wedobest.common.statistic.StatisticsInitializer;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class BackgroundTaskRunner {
	private static final String advertisingLogTag = "DBT-AdvertisingId";
	private static BackgroundTaskRunner instance;
	/**
	 * Static value shared by saveCachedValue, refresh and getGaid; refresh sets it from the cache
	 * before the background fetch can replace it.
	 */
	private static String gaid;
	/**
	 * Once true, fetchAdvertisingInfo returns advertisingInfo immediately; that stored result is
	 * null when the Play Store check failed.
	 */
	private boolean fetchAttempted = false;
	private Context context;
	private AdvertisingIdInfo advertisingInfo = null;
	private static Object lock = new Object();

	public BackgroundTaskRunner(Context callerApplicationContext) {
		this.context = callerApplicationContext;
	}

	public static BackgroundTaskRunner getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new BackgroundTaskRunner(UserAppHelper.curApp());
				}
			}
		}
		return instance;
	}

	public void refresh() {
		gaid = loadCachedValue("gaid");
		// Until this task stores a newer ID, getGaid returns the cached value loaded just above.
		ThreadUtils.getInstance(AppType.SDK.name).getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					fetchAdvertisingInfo(UserAppHelper.curApp());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public String getGaid() {
		if (FeatureGate.isAllowed()) {
			return gaid;
		}
		return null;
	}

	public static void saveCachedValue(String key, String value) {
		// A null value or an empty key is ignored.
		if (value == null || TextUtils.isEmpty(key)) {
			return;
		}
		String idsInfoFetchedKey = "IDS_INFO_FETCHED_" + key;
		String name = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), idsInfoFetchedKey, null);

		// Writes only when nothing is stored yet or the value has changed. The static gaid is set
		// to the value here whatever the key is.
		if (TextUtils.isEmpty(name) || !name.equals(value)) {
			LogUtil.logDebugDev("满足" + key + "存储条件");
			gaid = value;
			SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), idsInfoFetchedKey, value);
		}
	}
	
	public static String loadCachedValue(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		String idsInfoFetchedKey = "IDS_INFO_FETCHED_" + key;
		return SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), idsInfoFetchedKey, null);
	}

	/**
	 * Fetch AdvertisingId from GooglePlay
	 *
	 * @param context the context
	 * @return id if not error
	 * @throws Exception the exception
	 */
	public AdvertisingIdInfo fetchAdvertisingInfo(final Context context) throws Exception {
		if (fetchAttempted) {
			return advertisingInfo;
		}
		// takeBinder blocks until onServiceConnected runs, and Android delivers that callback on
		// the main thread, so waiting on the main thread would never return.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			UserAppHelper.LogD(advertisingLogTag, "Cannot be called from the main thread");
			throw new IllegalStateException("Cannot be called from the main thread");
		}

		try {
			PackageManager pm = context.getPackageManager();
			// getPackageInfo throws when the Play Store package is absent. fetchAttempted is then
			// set so later calls return null without retrying, and the exception is rethrown.
			pm.getPackageInfo("com.android.vending", 0);
		} catch (Exception e) {
			fetchAttempted = true;
			UserAppHelper.LogD(advertisingLogTag, "未找到:com.android.vending");
			throw e;
		}

		UserAppHelper.LogD(advertisingLogTag, "开始获取GAID");
		long startTime = System.currentTimeMillis();
		GoogleServiceConnection connection = new GoogleServiceConnection();
		Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
		intent.setPackage("com.google.android.gms");

		boolean bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		// A failed bind throws without setting fetchAttempted, so a later call tries again.
		if (!bindResult) {
			throw new IOException("Google Play connection failed");
		} else {

			AdvertisingIdInfo result;
			try {
				// Blocks this worker thread until the service connection delivers its binder.
				AdvertisingIdBinderProxy proxy = new AdvertisingIdBinderProxy(connection.takeBinder());
				String id = proxy.queryAdvertisingId();
				boolean lat = proxy.queryAdTrackingLimit(true);
				advertisingInfo = new AdvertisingIdInfo(id, lat);
				// Set only after both queries succeed; a query failure leaves it false so a later
				// call retries.
				fetchAttempted = true;
				String gaid = advertisingInfo.getAdvertisingId();
				saveCachedValue("gaid", gaid);
				StatisticsInitializer.updateId("gaid", gaid);
				UserAppHelper.LogD(advertisingLogTag, "获取GAID完成，GAID:" +
					advertisingInfo.getAdvertisingId() + ", limitAdTrackingEnabled:" + advertisingInfo.isLimitAdTrackingEnabled() + ",耗时:" + (System.currentTimeMillis() - startTime));
				result = this.advertisingInfo;
			} catch (Exception e) {
				throw e;
			} finally {
				// Runs on success and on failure, so the binding made above is released either
				// way.
				context.unbindService(connection);
			}

			return result;
		}
	}

	/**
	 * Immutable pair of the ID and the limit-ad-tracking flag read from the service.
	 */
	public static final class AdvertisingIdInfo {
		private final String advertisingId;
		private final boolean limitAdTrackingEnabled;

		AdvertisingIdInfo(String advertisingId, boolean limitAdTrackingEnabled) {
			this.advertisingId = advertisingId;
			this.limitAdTrackingEnabled = limitAdTrackingEnabled;
		}

		public String getAdvertisingId() {
			return this.advertisingId;
		}

		public boolean isLimitAdTrackingEnabled() {
			return this.limitAdTrackingEnabled;
		}
	}

	/**
	 * Minimal client for the identifier service: each call writes the interface token, sends one
	 * transaction code and reads the reply.
	 */
	private static final class AdvertisingIdBinderProxy implements IInterface {
		private IBinder remote;

		public AdvertisingIdBinderProxy(IBinder binder) {
			this.remote = binder;
		}

		public IBinder asBinder() {
			return this.remote;
		}

		public String queryAdvertisingId() throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();

			String result;
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
				this.remote.transact(1, data, reply, 0);
				// readException rethrows any exception reported by the remote side before the
				// result is read.
				reply.readException();
				result = reply.readString();
			} finally {
				// Parcels come from a shared pool and are returned in finally even when the
				// transaction throws.
				reply.recycle();
				data.recycle();
			}

			return result;
		}

		public boolean queryAdTrackingLimit(boolean flag) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();

			boolean result;
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
				// The boolean is sent as the int 1 or 0, and a nonzero reply int is read as true.
				data.writeInt(flag ? 1 : 0);
				this.remote.transact(2, data, reply, 0);
				reply.readException();
				boolean limited = reply.readInt() != 0;
				result = limited;
			} finally {
				reply.recycle();
				data.recycle();
			}

			return result;
		}
	}

	private static final class GoogleServiceConnection implements ServiceConnection {
		/**
		 * Guards against a second take: the queue receives one binder per connection, so a second
		 * takeBinder throws IllegalStateException instead of waiting for a binder that may not
		 * come.
		 */
		boolean consumed;
		private final LinkedBlockingQueue<IBinder> binderQueue;

		private GoogleServiceConnection() {
			this.consumed = false;
			// Capacity 1 matches the single binder expected; put would block if a second one
			// arrived before it was taken.
			this.binderQueue = new LinkedBlockingQueue(1);
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				this.binderQueue.put(service);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		public void onServiceDisconnected(ComponentName name) {
		}

		public IBinder takeBinder() throws InterruptedException {
			if (this.consumed) {
				throw new IllegalStateException();
			} else {
				this.consumed = true;
				return this.binderQueue.take();
			}
		}
	}
}
