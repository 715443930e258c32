/*
 * Opens WebviewAct with both an online and an offline page URL while a connected Wi-Fi network is
 * simulated, then checks how its WebView is set up and how it reacts. The shared open helper fakes
 * connectivity before building the activity, so the online URL is the page expected to load.
 * webViewIn digs the WebView out of the window's view tree. One test reports a failing image to
 * the WebViewClient and expects the online page to stay. The other expects volume keys to pass
 * through unhandled.
 */
package com.weltaria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weltaria.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

@RunWith(AppTestRunner.class)
public class WebviewActTest {
    private static final String ONLINE = "https://game.example/privacy.html";

    /**
     * Depth-first search of the view tree: it returns the view itself if it is a WebView,
     * otherwise the first match among the children in order, or null when the subtree holds none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static WebviewAct open() {
        ConnectivityManager connectivity = (ConnectivityManager) UserApp.curApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo makes the activity see the device as online; newInstance
        // takes no argument for the type name, so that private field is written by reflection.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        // Both extras are given so the activity can choose between them; because the network is
        // faked as connected, the online URL is the one expected as the last load.
        Intent intent = new Intent(UserApp.curApp(), WebviewAct.class).putExtra("onlineUrl", ONLINE)
                .putExtra("offlineUrl", "file:///android_asset/privacy.html");
        // setup() drives the activity through create, start and resume, so the WebView exists and
        // has started its load when open returns.
        return Robolectric.buildActivity(WebviewAct.class, intent).setup().get();
    }

    @Test
    public void onlinePageStaysWhenOnlyAnImageFailsAndTakesNoPlainHttp() {
        WebView web = webViewIn(open().getWindow().getDecorView());
        // Mixed content is never allowed, so an https page cannot pull in plain http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // A hand-made request for an image outside the main frame, reported as failed with a null
        // error; the last loaded URL must still be the online page, so no fallback page was
        // loaded.
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("https://game.example/logo.png");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        }, null);
        assertEquals(ONLINE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void volumeKeysAreLeftToTheSystem() {
        WebviewAct act = open();
        // Both the down and the up event of volume-up must return false so the system adjusts the
        // volume, and neither may finish the activity; changeAction copies the event with the up
        // action.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(act.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down));
        assertFalse(act.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.changeAction(down, KeyEvent.ACTION_UP)));
        assertFalse(act.isFinishing());
    }
}
