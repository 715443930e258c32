/*
 * Drives the network paths against the runner's fake BACKEND, which records each request path and
 * can be told to refuse requests. The tests cover retrying the launch report, keeping the cached
 * online config when a refresh is refused, caching the country code, and sending reports that have
 * no key every time. The @After hook turns refusal off, so a failed test cannot leave the backend
 * refusing for the next one.
 */
package com.weltaria.common.net;

import static com.weltaria.AppTestRunner.BACKEND;
import static com.weltaria.AppTestRunner.await;
import static com.weltaria.AppTestRunner.awaitHook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltaria.AppTestRunner;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.config.server.ServerConfig;
import com.weltaria.common.utils.StatEvent;
import com.weltaria.game.GameActHelper;
import com.weltaria.game.WelcomeGameAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class OnlineTest {

    @After
    public void serve() {
        BACKEND.refuse = false;
    }

    /**
     * Counts recorded requests whose path starts with the prefix; taking a count first and then
     * awaiting a larger one isolates the requests made by the current test.
     */
    private static long requestsTo(String path) {
        return BACKEND.requests.stream().filter(r -> r.startsWith(path)).count();
    }

    @Test
    public void launchIsReportedAgainUntilTheServerAccepts() {
        BACKEND.refuse = true;
        long before = requestsTo("/weshare_wx/adReq.do");
        Robolectric.buildActivity(WelcomeGameAct.class).setup();
        await("refused launch report", () -> requestsTo("/weshare_wx/adReq.do") > before);
        // While the backend refuses, the launch-report flag is stored as "2"; once requests are
        // served it becomes "1", and the accepted request carries reqtype=1 and the game's package
        // name.
        assertEquals("2", UserAppHelper.getSharePrefParamValue("DBT_UploadDownAndOpen", "0"));

        BACKEND.refuse = false;
        await("accepted launch report", () -> "1".equals(UserAppHelper.getSharePrefParamValue("DBT_UploadDownAndOpen", "0")));
        assertTrue(BACKEND.requests.stream().anyMatch(r -> r.startsWith("/weshare_wx/adReq.do")
                && r.contains("reqtype=1") && r.contains("pkgname=com.weltaria.game")));
    }

    @Test
    public void onlineConfigIsFetchedAndKeptWhenRefused() {
        BACKEND.onlineParams.put("GameCert", "3");
        BaseActivityHelper.updateOnlineConfig(UserAppHelper.curApp());
        // The first fetch stores GameCert=3 and exposes it through both the single-key getter and
        // the all-params string.
        await("online config", () -> "3".equals(BaseActivityHelper.getOnlineConfigParams("GameCert")));
        assertTrue(GameActHelper.getAllOnlineConfigParamsStatic().contains("GameCert=3"));

        BACKEND.refuse = true;
        BACKEND.onlineParams.put("GameCert", "1");
        long before = requestsTo("/app/config/getOnlineConfig.do");
        BaseActivityHelper.updateOnlineConfig(UserAppHelper.curApp());
        await("refused online config", () -> requestsTo("/app/config/getOnlineConfig.do") > before);
        // A refused refresh, made after the backend value changed, must leave the cached 3 in
        // place rather than clearing or replacing it.
        assertEquals("3", BaseActivityHelper.getOnlineConfigParams("GameCert"));
    }

    @Test
    public void countryCodeIsEmptyOnFailureThenFetchedOnceAndKept() {
        AppTestRunner.openGame();
        String server = ServerConfig.serverUrl;
        // Pointing the server at an unreachable local address makes the request fail, and the
        // engine gets the callback with an empty code; the real URL is restored right after.
        ServerConfig.serverUrl = "http://localhost:1";
        GameActHelper.getOnlineOsCountryCode();
        awaitHook("onlineIsoCountryCodeCallback ");
        ServerConfig.serverUrl = server;

        BACKEND.isoCode = "DE";
        GameActHelper.getOnlineOsCountryCode();
        // The backend's code arrives lower-cased; the third call, made after the backend switches
        // to FR and the hook log is cleared, still answers de, so the code is fetched once and
        // then served from cache.
        awaitHook("onlineIsoCountryCodeCallback de");
        BACKEND.isoCode = "FR";
        AppTestRunner.EngineAct.HOOK_CALLS.clear();
        GameActHelper.getOnlineOsCountryCode();
        awaitHook("onlineIsoCountryCodeCallback de");
    }

    @Test
    public void reportsWithoutAKeyAreSentEachTime() {
        AppTestRunner.openGame();
        UserAppHelper.setSharePrefParamValue("DBT_UploadDownAndOpen", "1");
        long before = BACKEND.requests.stream().filter(r -> r.contains("reqtype=2")).count();
        // Two reports with type 2 and an empty key are uploaded, and each one must add another
        // reqtype=2 request, so the second is not dropped as a repeat of the first.
        for (int i = 1; i <= 2; i++) {
            new StatEvent(UserAppHelper.curApp(), 2, "").upload(null);
            long sent = before + i;
            await("report " + i, () -> BACKEND.requests.stream().filter(r -> r.contains("reqtype=2")).count() >= sent);
        }
    }
}
