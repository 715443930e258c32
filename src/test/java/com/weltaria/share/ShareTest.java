/*
 * Checks the game's share features under Robolectric: the platform popup built from installed
 * apps, the system chooser, share texts fetched from the backend, the events logged under
 * "DBT-EventReporter", and the reflection proxy. Each test first opens the game and keeps its
 * activity in game, through which the tests read started intents, the package manager and the
 * clipboard. A platform appears only after its package is installed with install, so each test
 * decides which rows the popup shows. Finished shares are expected to reach the engine as an
 * afterShareApp call that carries a platform number.
 */
package com.weltaria.share;

import static com.weltaria.AppTestRunner.BACKEND;
import static com.weltaria.AppTestRunner.await;
import static com.weltaria.AppTestRunner.engineCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltaria.AppTestRunner;
import com.weltaria.common.UserApp;
import com.weltaria.game.GameActHelper;
import com.weltaria.game.R;
import com.weltaria.game.helper.ShareHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class ShareTest {
    private AppTestRunner.EngineAct game;

    @Before
    public void openGame() {
        game = AppTestRunner.openGame();
    }

    /**
     * Each call takes the next started activity, which must be the system chooser, and returns the
     * intent wrapped in it; a second share needs a second call.
     */
    private Intent sharedText() {
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Registering the package with the shadow package manager makes it look installed, and that
     * decides the popup's platform rows.
     */
    private void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(game.getPackageManager()).installPackage(app);
    }

    private static GridView platformsIn(PopupWindow popup) {
        return popup.getContentView().findViewById(R.id.share_portrait_image_button_gridview);
    }

    @Test
    public void popupOffersInstalledPlatformAndOpensItAfterConfirm() {
        install("com.tencent.mm");

        GameActHelper.shareApp("come and play");
        // Runs the posted work that shows the popup before it is read.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(UserApp.curApp()).getLatestPopupWindow();
        GridView platforms = platformsIn(popup);
        // Only the one installed platform is offered.
        assertEquals(1, platforms.getAdapter().getCount());

        // Tapping the row opens a confirm dialog instead of sharing at once.
        platforms.performItemClick(null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        // The confirmed share reports the WeChat platform type by its ordinal.
        engineCall("afterShareApp " + DBTShare.C2DXPlatType.C2DXPlatTypeWeChat.ordinal());
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // The shared text must end up on the clipboard unchanged.
        assertEquals("come and play", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void systemShareOpensTheChooser() {
        GameActHelper.shareAppBySys("title", "text", "https://game.example/");
        // Only the text argument goes into the shared intent, not the title or the URL.
        assertEquals("text", sharedText().getStringExtra(Intent.EXTRA_TEXT));
        engineCall("afterShareApp 0");
    }

    @Test
    public void configuredShareTextsFillTheShareAndTheChosenAppIsReported() {
        BACKEND.shareTexts.put("gameDesc", "Play Weltaria");
        BACKEND.shareTexts.put("shareUrl", "https://share.example/w");
        // initConfig loads the texts in the background, so the wait on the shared preferences
        // makes sure the share below reads them.
        ShareConfigImp.getInstance().initConfig();
        await("share config", () -> UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", 0)
                .contains("gameDesc"));

        ShareHelper.shareApp(0, "title", "desc", null, null);
        ShadowLooper.idleMainLooper();
        // The configured description and URL, joined by a space, replace the title and desc passed
        // in.
        assertEquals("Play Weltaria https://share.example/w", sharedText().getStringExtra(Intent.EXTRA_TEXT));
        // The share must be reported as an event of share type 0.
        assertTrue(ShadowLog.getLogsForTag("DBT-EventReporter").stream().anyMatch(l -> l.msg.startsWith("event share") && l.msg.contains("share_type=0")));

        // Simulates the system reporting the app chosen in the chooser; the report must carry that
        // component's package.
        game.sendBroadcast(new Intent("com.weltaria.remover.SHARE_ACTION")
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.tencent.mm", "Share")));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("DBT-EventReporter").stream().anyMatch(l -> l.msg.contains("component=com.tencent.mm")));
    }

    @Test
    public void recycledPlatformRowShowsItsOwnPlatform() {
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        GameActHelper.shareApp("come and play");
        ShadowLooper.idleMainLooper();
        GridView platforms = platformsIn(shadowOf(UserApp.curApp()).getLatestPopupWindow());
        View first = platforms.getAdapter().getView(0, null, platforms);
        CharSequence firstLabel = ((TextView) first.findViewById(R.id.share_icon_name_text)).getText();
        // Passing the first row in as convertView makes the adapter reuse it; if the row kept its
        // old label, the two texts would be equal.
        View second = platforms.getAdapter().getView(1, first, platforms);
        assertNotEquals(firstLabel, ((TextView) second.findViewById(R.id.share_icon_name_text)).getText());
    }

    @Test
    public void managerCallThrowsTheTargetsOwnException() {
        Runnable failing = () -> {
            throw new IllegalStateException("not ready");
        };
        Runnable proxy = (Runnable) new ReflectProxyHandler(failing).newProxy(Runnable.class);
        // The proxy must rethrow the target's own IllegalStateException, not an exception wrapping
        // it, so callers can catch what the target throws.
        assertThrows(IllegalStateException.class, proxy::run);
    }
}
