/*
 * Reads and sets one activity window's screen brightness on a 1–100 integer scale, mapped to the
 * window's float brightness. Setting clamps the integer, divides by 100 and writes it into the
 * window's layout params. Reading prefers the window's own override. If there is none, it uses the
 * system brightness setting scaled by the device's configured maximum, and otherwise 0.5.
 */
package com.weltaria.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

public class BrightnessUtil {

    /**
     * 设置当前activity的亮度值
     * @param activity
     * @param brightness 最小1，最大100
     */
    public static void setBrightness(Activity activity, int brightness){
        // Two clamps apply in turn: here, and again in applyBrightness. For example, 0 becomes 1
        // and then 0.01f, while 150 becomes 100 and then 1f.
        if(brightness < 1) brightness = 1;
        if(brightness > 100) brightness = 100;
        applyBrightness(activity, brightness/100.f);
    }


    /**
     * 根据系统设置或当前窗口的亮度设置，或使用默认的0.5
     * @param activity
     * @return 当前屏幕亮度，最大100
     *
     */
    public static int getBrightness(Activity activity) {
        float brightness = 0.5f;
        float brightnessTemp = activity.getWindow().getAttributes().screenBrightness;

        // -1 means the window sets no override, so the system setting is read instead; any
        // exception from Settings leaves -1. For example, a system value of 128 with a maximum of
        // 255 gives 128/255 ≈ 0.502, which is returned as 50.
        if(brightnessTemp == -1){
            try {
                int systemBrightnessInt255 = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                // A system value above the configured maximum leaves brightnessTemp at -1, so the
                // 0.5 default stands.
                if(systemBrightnessInt255 <= getSystemMaxBrightness()) {
                    brightnessTemp = systemBrightnessInt255 * 1.0f / getSystemMaxBrightness();
                }
            } catch (Exception e) {

            }
        }
        // Zero is treated like "unset" as well and falls back to 0.5, which is returned as 50.
        if(brightnessTemp != -1 && brightnessTemp > 0){
            brightness = brightnessTemp;
        }

        // The cast truncates, so 0.999 returns 99 rather than 100.
        return (int)(brightness * 100);
    }

    // 改变亮度，亮度值域范围：[0.01f,1f]
    private static void applyBrightness(Activity activity, float brightness) {
        Log.d("DBTBrightnessUtil", "changeBrightness:" + brightness);
        if (brightness < 0.01f) {
            brightness = 0.01f;
        } else if (brightness > 1f) {
            brightness = 1f;
        }

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Looks the framework's integer resource up by name. It returns 255 when the identifier is 0
     * or the lookup throws. getBrightness calls this twice per read.
     */
    private static int getSystemMaxBrightness(){
        int maxBrightness = 255;
        try {
            Resources res = Resources.getSystem();
            int resID = res.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            if(resID != 0){
                maxBrightness = res.getInteger(resID);
            }
        } catch (Exception e) {
            maxBrightness = 255;
        }
        return maxBrightness;
    }
}
