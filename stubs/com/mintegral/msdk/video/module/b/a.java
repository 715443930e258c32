package com.mintegral.msdk.video.module.b;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. The campaign's reports, logged.
 */
public class a {
    public static void e(Context context, CampaignEx campaign) {
        g.d("Report", "start");
    }

    public static void b(Context context, CampaignEx campaign) {
        g.d("Report", "pause 2");
    }

    public static void c(Context context, CampaignEx campaign) {
        g.d("Report", "pause 1");
    }

    public static void a(Context context, CampaignEx campaign, int curPer, int duration) {
        g.d("Report", "progress " + curPer + "/" + duration);
    }

    public static void a(CampaignEx campaign, java.util.Map<Integer, String> impressions, String unitId, int curPer) {
        g.d("Report", "impressions at " + curPer);
    }

    public static void a(CampaignEx campaign, String unitId) {
        g.d("Report", "playing");
    }
}
