package com.mintegral.msdk.base.entity;

import java.util.Map;

/**
 * Stand-in for a class of the Mintegral ad SDK, which no registry serves; only what the patched
 * com.mintegral.msdk.video.module.a.a.o uses. A video ad campaign.
 */
public class CampaignEx {
    private final Map<Integer, String> advImpList;
    private final int videoLength;
    private final String videoUrlEncode;

    public CampaignEx(Map<Integer, String> advImpList, int videoLength, String videoUrlEncode) {
        this.advImpList = advImpList;
        this.videoLength = videoLength;
        this.videoUrlEncode = videoUrlEncode;
    }

    public Map<Integer, String> getAdvImpList() {
        return advImpList;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public String getVideoUrlEncode() {
        return videoUrlEncode;
    }
}
