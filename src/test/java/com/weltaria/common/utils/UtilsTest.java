package com.weltaria.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.weltaria.AppTestRunner;
import com.weltaria.common.UserApp;
import com.weltaria.common.net.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class UtilsTest {
    private static final String IV = "0000000000000000";

    @Test
    public void prefsGiveBackTheDefaultIncludingNull() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        assertNull(prefs.getString(UserApp.curApp(), "never_set", null));
        prefs.setString(UserApp.curApp(), "set", "v");
        assertEquals("v", prefs.getString(UserApp.curApp(), "set", null));
    }

    @Test
    public void valuesThatDoNotParseGiveTheDefault() {
        assertEquals(12, ValueUtil.parseInt("12", 0));
        assertEquals(5, ValueUtil.parseInt("twelve", 5));
        assertEquals(7L, ValueUtil.parseLong(null, 7L));
        assertTrue(ValueUtil.parseBoolean("TRUE", false));
        assertFalse(ValueUtil.parseBoolean("yes", false));
    }

    @Test
    public void firstLaunchIsFirstOfTheDayAndInLifeOnlyOnce() {
        AppLaunchCounter first = new AppLaunchCounter();
        first.recordLaunch(UserApp.curApp());
        assertTrue(first.isFirstLaunchInLife());
        AppLaunchCounter second = new AppLaunchCounter();
        second.recordLaunch(UserApp.curApp());
        assertFalse(second.isFirstLaunchOfDay());
        assertEquals(2, second.getVersionLaunchCount());
    }

    @Test
    public void eventDurationsNeedBothMoments() {
        LocalEventStore events = LocalEventStore.getInstance();
        events.recordTimestamp("test_from", 1000L);
        events.recordTimestamp("test_to", 1250L);
        assertEquals(Long.valueOf(250), events.getTimestamp("test_from", "test_to"));
        assertNull(events.getTimestamp("test_from", "test_never"));
        assertNull(events.endEvent("test_never"));
    }

    @Test
    public void globalParamsAreRestoredUntilCleared() {
        GlobalParamManager params = GlobalParamManager.getInstance();
        params.setParam("test_key", "v");
        params.save(UserApp.curApp());
        params.removeParam("test_key");
        params.restore(UserApp.curApp());
        assertEquals("v", params.getParamValue("test_key"));

        params.clear(UserApp.curApp());
        params.removeParam("test_key");
        params.restore(UserApp.curApp());
        assertNull(params.getParamObject("test_key"));
    }

    @Test
    public void aesRoundTripsWithTheCodesKeysAndIv() {
        String json = "{\"code\":\"0\"}";
        assertEquals(json, AesUtils.decrypt(AesUtils.encrypt(json, "", IV), "", IV));
        assertEquals(json, AesUtils.decrypt(AesUtils.encrypt(json, "YOUR_AES_KEY_HERE", IV), "YOUR_AES_KEY_HERE", IV));
        assertNotEquals(json, AesUtils.decrypt(AesUtils.encrypt(json, "", IV), "other", IV));
    }

    @Test
    public void offlineHasNoNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) UserApp.curApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isNetworkConnected(UserApp.curApp()));
        assertEquals("", NetworkUtil.getNetworkType(UserApp.curApp()));
    }
}
