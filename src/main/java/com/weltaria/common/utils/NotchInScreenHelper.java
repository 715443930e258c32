/*
 * Detects the height of a screen cutout and saves it to shared preferences under
 * "app_notch_height". detectNotchHeight picks a path by SDK level. On Android 9 and above it reads
 * the display cutout through reflection once the decor view runs a posted task. On 8.x it tries
 * four device probes in a fixed order and uses only the first that reports a notch. Below 8.0 it
 * reports the current value unchanged. Each path ends by passing the instance field notchHeight to
 * the callback; the size readers and the posted task write that field, while getNotchHeight reads
 * the saved preference instead.
 */
package com.weltaria.common.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.weltaria.common.UserAppHelper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * 异形屏工具类
 */
public class NotchInScreenHelper {
    public static final String TAG = "DBT-NotchInScreen";

    private static final int NOTCH_DEFAULT_SIZE = 8;

    private static volatile NotchInScreenHelper instance;
    /**
     * Last detected height in pixels. It is 0 until a path finds a cutout, and any positive value
     * makes later detectNotchHeight calls answer from this field without probing.
     */
    private int notchHeight = 0;
    private static Object LOCK = new Object();
    /**
     * Set to true by whichever path finds a cutout; nothing in this class resets it to false.
     */
    public boolean hasNotch = false; // 是否有异形屏

    private NotchInScreenHelper(Context context) {

    }

    /**
     * The method itself is synchronized, so the nested check runs under that lock too. The
     * constructor ignores the context passed on the first call.
     */
    public static synchronized NotchInScreenHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK.getClass()) {
                if (instance == null) {
                    instance = new NotchInScreenHelper(context);
                }
            }
        }
        return instance;
    }


    /**
     * Reads the saved preference rather than the field, so it returns 0 until saveNotchHeight has
     * run, and afterwards it returns the last saved value, including after a restart.
     */
    public int getNotchHeight(){
        return UserAppHelper.getSharePrefParamIntValue("app_notch_height", 0);
    }

    private void saveNotchHeight(int height) {
        UserAppHelper.setSharePrefParamIntValue("app_notch_height", height);
        UserAppHelper.LogD(TAG, "" + height);
    }

    @SuppressLint("NewApi")
    public void detectNotchHeight(final Context context, final NotchCallback callback) {
        // Once a positive height is known, the callback is answered synchronously and nothing is
        // probed again.
        if (notchHeight > 0) {
            if (callback != null) {
                callback.onNotchHeight(notchHeight);
            }
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //android 9.0 以上走官方提供的接口获取内容
            UserAppHelper.LogD( TAG, "NotchInScreen---大于28");
            // Here the callback fires later, from the task posted to the decor view, not before
            // this method returns.
            detectNotchHeightPie(context, callback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only the first matching probe's size reader runs. If none matches, notchHeight stays
            // 0 on a first call, and that 0 is still saved and reported.
            if (hasNotchHuawei(context)) {
                UserAppHelper.LogD(TAG, "" );
                getNotchSizeHuawei(context);
                hasNotch = true;
            } else if (hasNotchOppo(context)) {
                UserAppHelper.LogD( TAG, "NotchInScreen---oppo");
                getNotchSizeOppo(context);
                hasNotch = true;
            } else if (hasNotchVivo(context)) {
                UserAppHelper.LogD( TAG, "NotchInScreen---vivo");
                getNotchSizeVivo(context);
                hasNotch = true;
            } else if (hasNotchXiaomi(context)) {
                UserAppHelper.LogD(TAG, "" );
                getNotchSizeXiaomi(context);
                hasNotch = true;
            }
            // Saved even when no probe matched, which overwrites any earlier stored height with 0.
            saveNotchHeight(notchHeight);
            if (callback != null) {
                callback.onNotchHeight(notchHeight);
            }
        } else {
            //Android 8.0 以下暂不处理
            if (callback != null) {
                // Below Android 8.0 nothing is probed or saved, and the callback receives the
                // field as it stands.
                callback.onNotchHeight(notchHeight);
            }
        }
    }

    /**
     * 官方提供的方法
     *
     * @param context
     * @param callback 回调
     */
    @TargetApi(Build.VERSION_CODES.P)
    private void detectNotchHeightPie(final Context context, final NotchCallback callback) {
        UserAppHelper.LogD(TAG, "开始调用Google函数获取异形屏参数");
        // The context must be an Activity. The cast runs before anything is posted, so any other
        // context type throws to the caller instead of reaching the catch below.
        final View decorView = ((Activity) context).getWindow().getDecorView();
        // The insets are read inside a posted task rather than directly. If getRootWindowInsets
        // still returns null, the call on it throws inside the try, the exception is caught, and
        // the height is left unchanged.
        decorView.post(new Runnable() {
            @Override
            public void run() {

                WindowInsets insets = decorView.getRootWindowInsets();
                try {
                    Method getDisplayCutout = insets.getClass().getMethod("getDisplayCutout");
                    Object cutout = getDisplayCutout.invoke(insets);
                    if (cutout != null) {
                        Method getBoundingRects = Class.forName("android.view.DisplayCutout").getMethod("getBoundingRects");
                        List<Rect> rects = (List<Rect>) getBoundingRects.invoke(cutout);
                        if (rects != null && rects.size() != 0) {
                            hasNotch = true;
                            UserAppHelper.LogD(TAG, "" + rects.size());
                            // Only the first bounding rect counts, measured as bottom minus top. A
                            // first rect with top 0 and bottom 80 gives notchHeight 80, whatever
                            // the other rects hold.
                            notchHeight = rects.get(0).bottom - rects.get(0).top;
                            saveNotchHeight(notchHeight);
                            for (Rect rect : rects) {
                                UserAppHelper.LogD(TAG, String.format(Locale.ENGLISH, "rect:{%d, %d, %d, %d}", rect.left, rect.top, rect.right, rect.bottom));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block guarantees the callback runs once per posted task, even
                    // when reflection fails or there is no cutout; in those cases it receives the
                    // previous field value.
                    if (callback != null) {
                        callback.onNotchHeight(notchHeight);
                    }
                }
            }
        });
    }

    /**
     * 判断华为手机是否有刘海
     *
     * @param context {@link Context}
     * @return true: 有刘海
     */
    private boolean hasNotchHuawei(Context context) {
        UserAppHelper.LogD(TAG, "hasNotchInScreenHuawei");
        boolean ret = false;
        try {
            // Loads the class through the app's class loader and calls its static
            // hasNotchInScreen. A missing class or method is caught, and because the return sits
            // in finally, any exception ends with ret still false.
            ClassLoader cl = context.getClassLoader();
            Class<?> notchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = notchSizeUtil.getMethod("hasNotchInScreen");
            ret = ValueUtil.getBoolean(get.invoke(notchSizeUtil), false);
        } catch (Exception e) {
            UserAppHelper.LogD(TAG, "huawei hasNotchInScreen Exception");
        } finally {
            UserAppHelper.LogD(TAG, "huawei hasNotchInScreen:" + ret);
            return ret;
        }
    }

    /**
     * 获取华为刘海屏手机的刘海高度
     *
     * @param context {@link Context}
     */
    private void getNotchSizeHuawei(Context context) {
        UserAppHelper.LogD(TAG, "getNotchSizeHuawei");
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> notchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = notchSizeUtil.getMethod("getNotchSize");
            // Index 1 of the returned array becomes the height. On any exception the field keeps
            // its previous value.
            ret = (int[]) get.invoke(notchSizeUtil);
            notchHeight = ret[1];
        } catch (Exception e) {
            UserAppHelper.LogD(TAG, "huawei getNotchSize Exception");
        }
    }

    /**
     * 通过系统特性 com.oppo.feature.screen.heteromorphism 判断OPPO手机是否有刘海
     *
     * @param context {@link Context}
     * @return true：有刘海
     */
    @SuppressLint("NewApi")
    private boolean hasNotchOppo(Context context) {
        UserAppHelper.LogD(TAG, "hasNotchInScreenOppo");
        // Detection here is a package-manager system-feature check, without reflection.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * OPPO 刘海屏获取刘海高度
     *
     * @param context {@link Context}
     */
    private void getNotchSizeOppo(Context context) {
        UserAppHelper.LogD(TAG, "getNotchSizeOppo");
        int[] ret = new int[]{};
        notchHeight = ret[1];
    }



    private boolean hasNotchVivo(Context context) {
        UserAppHelper.LogD( TAG, "hasNotchInScreenVivo");
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            // The invoke result is turned into a string and parsed, so only a value whose text is
            // "true" (in any letter case) counts as a notch. Any exception, like a missing class,
            // leaves ret false.
            ret = Boolean.parseBoolean(ValueUtil.getString(method.invoke(ftFeature, VIVO_NOTCH_FEATURE_ID)));
        } catch (Exception e) {
            UserAppHelper.LogD(TAG, "vivo hasNotchInScreen Exception");
        } finally {
            UserAppHelper.LogD( TAG, "vivo hasNotchInScreen:" + ret);
            return ret;
        }
    }

    /**
     * Feature id passed to isFeatureSupport above.
     */
    private static final int VIVO_NOTCH_FEATURE_ID = 0x00000020;

    /**
     * 获取vivo刘海屏手机的刘海高度
     *
     * @param context
     */
    private void getNotchSizeVivo(Context context) {
        UserAppHelper.LogD(TAG, "getNotchSizeVivo");
        // The height is not read from the device. It is a fixed 27 dp converted to pixels, so it
        // scales with screen density.
        int screenHeight = CommonUtil.dip2px(context, 27.0F);
        int screenWidth = CommonUtil.getScreenWidth(context);
        int notchWidth = 0;
        // This local notchHeight shadows the field and does not feed the result. Index 1 holds the
        // 27 dp value, and that is what this.notchHeight receives.
        int notchHeight = 0;
        int[] ret = new int[]{screenWidth, screenHeight, notchWidth, notchHeight};
        this.notchHeight = ret[1];
    }

    private boolean hasNotchXiaomi(Context context) {
        UserAppHelper.LogD(TAG, "hasNotchInScreenXiaomi");
        // Reports a notch only when SystemPropertiesUtil returns exactly 1. The default 0 counts
        // as no notch.
        return SystemPropertiesUtil.getIntProperty("", 0) == 1;
    }

    private void getNotchSizeXiaomi(Context context) {
        UserAppHelper.LogD(TAG, "getNotchSizeXiaomi");
        // The height used is the platform status_bar_height dimension. getIdentifier returns 0
        // when the resource is not found, which leaves the height at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        int h = statusBarHeight;
        int[] ret = new int[]{0, h, 0, 0};
        notchHeight = ret[1];
    }

}
