/*
 * Fetches the advertising identifier by binding to a platform identifier service and calling it
 * over a raw Binder transaction. getAdvertisingId binds with an AdIdServiceConnection and blocks
 * in takeBinder until onServiceConnected hands over the binder through a one-slot queue. It then
 * wraps the binder in AdIdServiceProxy, reads the id and unbinds. A failed bind or any exception
 * yields an empty string rather than an error.
 */
package com.weltaria.api.utils;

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

import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdHelper {
    public static String getAdvertisingId(Context context) {
        // Service connection callbacks arrive on the main thread, so blocking that thread in
        // takeBinder would wait forever. Main-thread callers therefore get an empty string at
        // once.
        boolean isMain = Looper.getMainLooper() == Looper.myLooper();
        if (isMain) {
            return "";
        }

        try {
            PackageManager pm = context.getPackageManager();
            // The result is unused. The call throws NameNotFoundException when the package is
            // absent, which the catch turns into an empty string.
            pm.getPackageInfo("com.android.vending", 0);

            AdIdServiceConnection connection = new AdIdServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");

            // bindService returns false when nothing matches the intent. In that case there is
            // nothing to unbind and the empty string is returned.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    AdIdServiceProxy proxy = new AdIdServiceProxy(connection.takeBinder());
                    return proxy.getAdId();
                } finally {
                    // Unbinding in finally releases the binding even when takeBinder is
                    // interrupted or the transaction throws.
                    context.unbindService(connection);
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    private final static class AdIdServiceConnection implements ServiceConnection {
        boolean connectionUsed;
        private final LinkedBlockingQueue<IBinder> binderQueue;

        AdIdServiceConnection() {
            connectionUsed = false;
            // Capacity one: the connection carries at most one binder, and a second put would
            // block until the first is taken.
            binderQueue = new LinkedBlockingQueue<IBinder>(1);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        public IBinder takeBinder() throws InterruptedException {
            // Each connection hands out its binder once. A second call throws
            // IllegalStateException instead of blocking on an empty queue.
            if (connectionUsed) {
                throw new IllegalStateException();
            }
            connectionUsed = true;
            return binderQueue.take();
        }
    }

    private final static class AdIdServiceProxy implements IInterface {
        private IBinder remote;

        public AdIdServiceProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        public String getAdId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String adId;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Transaction code 1 returns the id. readException rethrows any exception the
                // remote side reported before the string is read.
                remote.transact(1, data, reply, 0);
                reply.readException();
                adId = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return adId;
        }

        public boolean setLimitAdTracking(boolean isAdTrackingLimited)
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean success;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(isAdTrackingLimited ? 1 : 0);
                remote.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero int in the reply counts as success.
                success = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return success;
        }
    }
}
