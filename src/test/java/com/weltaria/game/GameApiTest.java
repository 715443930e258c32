/*
 * Opens the engine activity before each test and calls GameActHelper's static API the way the
 * engine would. Results are checked directly, through the activity's shadow, through platform
 * shadows such as the vibrator and dialogs, or through engineCall for answers that arrive
 * asynchronously. The tests cover QR codes, word checks, policy pages, camera permission, gallery
 * copy, vibration, brightness, notices, rating, start counting and unhandled links.
 */
package com.weltaria.game;

import static com.weltaria.AppTestRunner.engineCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;

import com.weltaria.AppTestRunner;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.WebviewAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(AppTestRunner.class)
public class GameApiTest {
    private AppTestRunner.EngineAct game;

    @Before
    public void openGame() {
        game = AppTestRunner.openGame();
    }

    @Test
    public void qrCodeIsMadeSyncAndAsync() {
        // The sync result is non-empty, and the async call must send the engine exactly the same
        // string after the callback name, so both paths encode alike.
        String sync = GameActHelper.createQRcodeSyncStatic("https://game.example/", 64, 64);
        assertFalse(sync.isEmpty());
        GameActHelper.createQRcodeAsyncStatic("https://game.example/", 64, 64);
        assertEquals("createQRcodeCallback " + sync, engineCall("createQRcodeCallback"));
    }

    @Test
    public void sensitiveWordsAreFound() {
        assertTrue(GameActHelper.checkSensitiveWord("hello admin").contains("admin"));
        assertEquals("", GameActHelper.checkSensitiveWord("hello player"));
    }

    @Test
    public void policyPagesOpenInTheWebViewFromTheAssets() throws IOException {
        // Each policy link must start WebviewAct, and its offline URL is turned into an asset path
        // that is opened and closed at once to prove the asset exists.
        for (Runnable open : new Runnable[]{GameActHelper::gotoPrivacyPolicyStatic, GameActHelper::gotoTermsServiceStatic}) {
            open.run();
            Intent next = shadowOf(game).getNextStartedActivity();
            assertEquals(WebviewAct.class.getName(), next.getComponent().getClassName());
            game.getAssets().open(next.getStringExtra("offlineUrl").replace("file:///android_asset/", "")).close();
        }
    }

    @Test
    public void cameraPermissionIsAskedAndTheAnswerReachesTheGame() {
        // Before any grant, the state is 0; after CAMERA is granted and the result delivered, the
        // engine gets 1 and the state reads 1.
        assertEquals(0, GameActHelper.getPhotoCameraAuthorizationStateStatic(1));
        GameActHelper.requestCameraPermissionStatic();
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // The grant goes into the application's shadow before onRequestPermissionsResult, so later
        // permission checks see it as granted.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        engineCall("cameraAlbumPermissionCallback 1");
        assertEquals(1, GameActHelper.getPhotoCameraAuthorizationStateStatic(1));
    }

    @Test
    public void pictureIsCopiedToTheGallery() throws IOException {
        // Storage permissions are granted first; the picture holds three arbitrary bytes, because
        // only the copy's success callback is checked.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(game.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        GameActHelper.copy2SystemDCIM(picture.getPath());
        engineCall("copy2SystemDCIMCallback 1");
    }

    @Test
    public void miniGameWithoutModuleFails() {
        // There is no mini-game module, so the engine is answered with -1.
        GameActHelper.launcherMiniGame("https://game.example/mini");
        engineCall("launcherMiniGameCallback -1");
    }

    @Test
    public void shortVibrationIsRaisedToTheMinimum() {
        // A 10 ms request is raised, and the vibrator shadow records 40 ms.
        GameActHelper.vibrateStatic(10, 0);
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void screenBrightnessIsSetForTheGame() {
        GameActHelper.setScreenBrightness(60);
        // Idling the main looper runs any work the setter posted before the value is read back.
        ShadowLooper.idleMainLooper();
        assertEquals(60, GameActHelper.getScreenBrightness());
    }

    @Test
    public void eligibleAgeNoticeShowsTheLicenceText() {
        GameActHelper.showEligibleAgeAlertStatic();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message must equal the text the same helper returns.
        assertEquals(GameActHelper.getShiLingTiShiStatic(), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void ratingOpensTheGamesStorePage() {
        // showCommentForResult returns true and starts the store's market URI for the game's
        // package.
        assertTrue(BaseActivityHelper.showCommentForResult(game));
        assertEquals("market://details?id=com.weltaria.game", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void startsAreCountedBesideTheInstalledVersion() {
        // After the install version is recorded and two starts are saved, the start count is 2 and
        // the current version code is stored as a string under the install key.
        GameActHelper.checkAndSaveFirstInstallVersion(game);
        GameActHelper.saveStartNum(game);
        GameActHelper.saveStartNum(game);
        assertEquals(2, GameActHelper.getStartNum());
        assertEquals(String.valueOf(GameActHelper.getVersionCode()),
                UserApp.getSharePrefParamValue(game, GameActHelper.SP_KEY_INSTALL_VERSION_CODE, ""));
    }

    @Test
    public void linkThatNoAppOpensIsOnlyLogged() throws InterruptedException {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent;
        // openUrl runs on a separate thread, as an engine call would, and the activity must not be
        // finishing afterwards.
        shadowOf(game.getApplication()).checkActivities(true);
        Thread engine = new Thread(() -> GameActHelper.openUrl("nohandler://page"));
        engine.start();
        engine.join();
        ShadowLooper.idleMainLooper();
        assertFalse(game.isFinishing());
    }
}
