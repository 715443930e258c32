/*
 * Contract for deciding whether to show the GDPR dialog, showing it at launch or in the app with a
 * GDPRDelegate, and reporting whether privacy was agreed.
 */
package com.weltaria.common.managers;

import android.content.Context;
import android.support.annotation.Keep;

@Keep
public interface GDPRManager {
    String TAG = "DBT-GDPRManager";

    void init(Context context);

    //判断用户地理位置：是否是欧盟地区或者未知国家
    boolean locationInEeaOrUnknown();

    //是否要显示GDPR
    boolean isShowGDPRDialog();

    //展示在启动页面
    void showGDPRInLuncher(Context context,GDPRDelegate delegate);

    //展示在游戏中
    void showGDPRInApp(Context context,GDPRDelegate delegate);

    boolean isAgreePrivacy();
}
