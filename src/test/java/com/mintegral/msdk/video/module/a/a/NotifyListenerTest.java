/*
 * Records each code passed to the listener lambda, feeds three progress reports with code 15, and
 * checks the exact list of codes that results.
 */
package com.mintegral.msdk.video.module.a.a;

import static org.junit.Assert.assertEquals;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.video.module.MintegralVideoView;
import com.weltaria.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(AppTestRunner.class)
public class NotifyListenerTest {

    @Test
    public void progressReachingTheRatioIsReportedAsCompletionOnce() {
        List<Integer> codes = new ArrayList<>();
        o notifier = new o(new CampaignEx(new HashMap<>(), 30, "url"), null, null, "unit",
                (code, event) -> codes.add(code), 0.8);
        // At 23 of 30 seconds the ratio is about 0.767, at 24 of 30 it is exactly 0.8, and at 25
        // of 30 it is about 0.833. The assertion expects 17 only for the middle report, so passing
        // the 0.8 ratio again is expected to give 15, not a second 17.
        for (int second : new int[]{23, 24, 25}) {
            notifier.a(15, new MintegralVideoView.a(second, 30));
        }
        assertEquals(Arrays.asList(15, 17, 15), codes);
    }
}
