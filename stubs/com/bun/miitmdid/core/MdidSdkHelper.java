package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

/**
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves. A device's OAID
 * is made here once, kept for the device, and handed to the listener at once; the answer is 0
 * (supported).
 */
public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isGetIds, IIdentifierListener listener) {
        SharedPreferences device = context.getSharedPreferences("msa_device_ids", Context.MODE_PRIVATE);
        String stored = device.getString("oaid", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            device.edit().putString("oaid", stored).apply();
        }
        final String oaid = stored;
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
