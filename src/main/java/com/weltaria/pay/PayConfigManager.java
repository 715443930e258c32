/*
 * Holds the product list read from the payConfig.json asset and looks products up by SKU. A lazily
 * created singleton owns the list: loadConfig fills it from the asset and findItem scans it.
 * findItem never returns null and gives a fresh default PayItem whenever nothing matches, so
 * loadConfig must run first for real entries to be found.
 */
package com.weltaria.pay;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltaria.common.utils.FileProviderUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PayConfigManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PayConfigManager instance = null;

    private final String configFileName = "payConfig.json";

    private List<PayItem> items = null;

    private PayConfigManager() {
        this.items = new ArrayList<>();
    }

    public static PayConfigManager getInstance() {

        if (PayConfigManager.instance == null) {
            synchronized (PayConfigManager.class) {
                if (PayConfigManager.instance == null) {
                    PayConfigManager.instance = new PayConfigManager();
                }
            }
        }
        return PayConfigManager.instance;
    }

    public void loadConfig(Context ctx) {
        try {
            // A non-empty list means the config is already loaded, so repeat calls do nothing. A
            // missing or empty asset leaves the list empty, and the next call reads the asset
            // again.
            if (this.items != null && this.items.size() > 0)
                return;
            if (FileProviderUtil.assetExists(ctx, this.configFileName)) {
                String res = this.readAsset(ctx, this.configFileName);
                Type type = new TypeToken<List<PayItem>>() {
                }.getType();
                if (res != null && !res.equals("")) {
                    this.items = new Gson().fromJson(res, type);
                }
            }
        } catch (Exception exc) {
            // A read or parse failure is only printed, and the previous list stays in place.
            exc.printStackTrace();
        }
    }

    /**
     * Lines are joined without separators, which JSON tolerates because line breaks outside
     * strings are only whitespace.
     */
    private String readAsset(Context context, String fileName) throws Exception {
        StringBuilder buf = new StringBuilder();
        AssetManager assetMgr = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(assetMgr.open(fileName)))) {
            String str;
            while ((str = br.readLine()) != null) {
                buf.append(str);
            }
        }
        return buf.toString();
    }


    public PayItem findItem(String productId) {
        if (this.items == null || this.items.size() == 0) {
            return new PayItem();
        }

        if (TextUtils.isEmpty(productId)) {
            return new PayItem();
        }

        // A linear scan returns the first item whose SKU equals productId exactly, case included.
        for (PayItem i : this.items) {
            if (i.getSku().equals(productId)) {
                return i;
            }
        }
        return new PayItem();
    }
}
