/*
 * Each test opens VideoAct with an intent whose video file does not exist, so no real playback
 * happens. The test then drives the video by hand through Robolectric shadows: it calls the
 * VideoView's prepared listener with a new MediaPlayer and fires the rendering-start info on that
 * player. The checks read the activity's direct children and the result intent left when the close
 * button is clicked. controller is kept so a test can run pause and resume afterwards.
 */
package com.weltaria.api.act;

import static com.weltaria.AppTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.weltaria.AppTestRunner;
import com.weltaria.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class VideoActTest {
    /**
     * The view id the tests look up as the close button. Its presence is also how the end card is
     * detected.
     */
    private static final int CLOSE = 103;
    private ActivityController<VideoAct> controller;

    private VideoAct start() {
        // Every test starts from the same extras. apiId 23 and positionType "itst" are expected
        // back in the result as api_id and position_type.
        Intent intent = new Intent(UserApp.curApp(), VideoAct.class).putExtra("positionType", "itst")
                .putExtra("videoPath", "/nonexistent/ad.mp4").putExtra("videoDura", 2).putExtra("keep", 1)
                .putExtra("apiId", 23).putExtra("urlAtt", 1).putExtra("title", "Game");
        controller = Robolectric.buildActivity(VideoAct.class, intent).setup();
        return controller.get();
    }

    /**
     * Searches only the direct children of act_main and returns the first VideoView it finds. If
     * there is none, it throws an AssertionError instead of returning null.
     */
    private static VideoView videoOf(Activity act) {
        ViewGroup root = act.findViewById(com.weltaria.game.R.id.act_main);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof VideoView) {
                return (VideoView) root.getChildAt(i);
            }
        }
        throw new AssertionError("no video view");
    }

    /**
     * After the click, the activity must have set RESULT_OK and be finishing. The result intent is
     * returned so the caller can check its extras.
     */
    private static Intent closeAndGetResult(Activity act) {
        act.findViewById(CLOSE).performClick();
        ShadowActivity shadow = shadowOf(act);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(act.isFinishing());
        return shadow.getResultIntent();
    }

    @Test
    public void videoPlaysCountsDownAndEndsComplete() {
        VideoAct act = start();
        MediaPlayer player = new MediaPlayer();
        // A new MediaPlayer is passed to the captured listener, so its shadow can then fire the
        // info event the activity listens for.
        shadowOf(videoOf(act)).getOnPreparedListener().onPrepared(player);
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Waits up to 15 seconds of looper runs for the close button to appear.
        await("end card", () -> act.findViewById(CLOSE) != null);

        Intent result = closeAndGetResult(act);
        assertEquals(23, result.getIntExtra("api_id", 0));
        assertEquals("itst", result.getStringExtra("position_type"));
        assertTrue(result.getBooleanExtra("video_complete", false));
    }

    @Test
    public void muteTappedBeforeTheFirstFrameSilencesTheVideo() {
        VideoAct act = start();
        ViewGroup root = act.findViewById(com.weltaria.game.R.id.act_main);
        // Clicks every ImageView directly under the root before the video is prepared, so the mute
        // control is tapped ahead of the first frame.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ImageView) {
                root.getChildAt(i).performClick();
            }
        }
        MediaPlayer player = new MediaPlayer();
        shadowOf(videoOf(act)).getOnPreparedListener().onPrepared(player);
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // A left volume of 0 shows that the earlier tap reached the player once it was prepared
        // and rendering began.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
    }

    @Test
    public void playbackErrorShowsOneEndCardAndEndsIncomplete() throws InterruptedException {
        VideoAct act = start();
        MediaPlayer player = new MediaPlayer();
        VideoView video = videoOf(act);
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // After the seek to 1200 ms, the error fires mid-video, and then a pause and resume cycle
        // runs. The resume must not add a second end card.
        video.seekTo(1200);
        shadowOf(video).getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        controller.pause().resume();
        // Waits 2.5 seconds of real time, then runs the looper so any delayed work queued by the
        // error or the resume executes before counting.
        Thread.sleep(2500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        ViewGroup root = act.findViewById(com.weltaria.game.R.id.act_main);
        // Counts the direct children that carry the CLOSE id. Exactly one must be present.
        int closeButtons = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            closeButtons += root.getChildAt(i).getId() == CLOSE ? 1 : 0;
        }
        assertEquals(1, closeButtons);
        // The default read is true, so the check passes only if video_complete is present and set
        // to false.
        assertFalse(closeAndGetResult(act).getBooleanExtra("video_complete", true));
    }
}
