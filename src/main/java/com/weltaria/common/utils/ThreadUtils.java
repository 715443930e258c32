/*
 * Hands out one shared cached thread pool whose threads come from NamedThreadFactory. getInstance
 * builds the instance on the first call only and stores the chosen tag in defaultTag; later tags
 * do not change the returned instance. getExecutor lazily builds the static pool under the
 * instance's lock and returns the same pool on every later call.
 */
package com.weltaria.common.utils;

import com.weltaria.common.AppType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    public static final String TAG = "DBT-THreadUtils";

    private static String defaultTag = "";
    private static String sdkTag = "";

    private static ThreadUtils instance;
    private static Map<String, Object> cache = new HashMap<String, Object>();
    private ThreadUtils(String tag){
        defaultTag = tag;
    }
    public static ThreadUtils getInstance(String tag){
        String curTag = defaultTag;
        // tag must not be null, because equals is called on it.
        if (tag.equals(AppType.SDK.name)){
            curTag = sdkTag;
        }
        if (instance == null) {
            instance = new ThreadUtils(curTag);
        }
        return instance;
    }

    private static ExecutorService executor = null;
    public synchronized ExecutorService getExecutor(){
        if (executor == null){
            // A cached pool creates threads on demand and reuses idle ones, with no fixed upper
            // bound on their number.
            executor = Executors.newCachedThreadPool(new NamedThreadFactory("ThreadUtilsThreadPool"));
        }
        return executor;
    }
}
