/*
 * Contract for traces addressed by a string id, which startTrace, incrementMetric and stopTrace
 * all take, plus a free-form log method.
 */
package com.weltaria.common.managers;

import android.support.annotation.Keep;

@Keep
public interface FirePerformanceManager {
    String TAG = "DBT-FirePerformanceManager";
    /**
     * Predefined ids to pass as traceId; each value starts with dbt_.
     */
    String EVENT_ID_APPLICTION      = "dbt_appliction";
    String EVENT_ID_STRATACT        = "dbt_startAct";
    String EVENT_ID_AD_CONFIG       = "dbt_ad_config";
    String EVENT_ID_GAMEACT         = "dbt_gameAct";
    String EVENT_ID_WELCOMEACT      = "dbt_welcomeAct";
    String EVENT_ID_ONLINE_TIME_CONFIG = "dbt_online_config";
    String EVENT_ID_GAME_START      = "dbt_game_start";
    String EVENT_ID_POST_FIRST_EVENT= "dbt_post_first_event";
    String EVENT_ID_START_TOTAL     = "dbt_start_total";
    String EVENT_ID_GDPR            = "dbt_gdpr";

    void init();

    void startTrace(String traceId);

    void incrementMetric(String traceId, String metric, int incrementValue);

    void stopTrace(String traceId);

    void log(String string);
}
