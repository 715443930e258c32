package com.weltaria.share;

import static com.weltaria.AppTestRunner.BACKEND;
import static com.weltaria.AppTestRunner.await;
import static com.weltaria.AppTestRunner.engineCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;
import android.widget.PopupWindow;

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

    private Intent sharedText() {
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void popupOffersInstalledPlatformAndOpensItAfterConfirm() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(wechat);

        GameActHelper.shareApp("come and play");
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(UserApp.curApp()).getLatestPopupWindow();
        GridView platforms = popup.getContentView().findViewById(R.id.share_portrait_image_button_gridview);
        assertEquals(1, platforms.getAdapter().getCount());

        platforms.performItemClick(null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        engineCall("afterShareApp " + DBTShare.C2DXPlatType.C2DXPlatTypeWeChat.ordinal());
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("come and play", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void systemShareOpensTheChooser() {
        GameActHelper.shareAppBySys("title", "text", "https://game.example/");
        assertEquals("text", sharedText().getStringExtra(Intent.EXTRA_TEXT));
        engineCall("afterShareApp 0");
    }

    @Test
    public void configuredShareTextsFillTheShareAndTheChosenAppIsReported() {
        BACKEND.shareTexts.put("gameDesc", "Play Weltaria");
        BACKEND.shareTexts.put("shareUrl", "https://share.example/w");
        ShareConfigImp.getInstance().initConfig();
        await("share config", () -> UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", 0)
                .contains("gameDesc"));

        ShareHelper.shareApp(0, "title", "desc", null, null);
        ShadowLooper.idleMainLooper();
        assertEquals("Play Weltaria https://share.example/w", sharedText().getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShadowLog.getLogsForTag("DBT-EventReporter").stream().anyMatch(l -> l.msg.startsWith("event share") && l.msg.contains("share_type=0")));

        game.sendBroadcast(new Intent("com.weltaria.remover.SHARE_ACTION")
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.tencent.mm", "Share")));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("DBT-EventReporter").stream().anyMatch(l -> l.msg.contains("component=com.tencent.mm")));
    }
}
