/*
 * Plays a locally stored video ad full screen from intent extras, then replaces it with an end
 * card. The flow is: onCreate reads extras and builds the views. onPrepared starts playback. The
 * first rendering start launches a one-second countdown, which can add a skip button partway
 * through. Reaching zero, skipping or a playback error all run saveProgress, releaseVideo and
 * showCadView in that order. The end card's close button returns the launching intent as the
 * result, with api_id, position_type, video_complete and an optional video_click. A VideoTracker
 * gets an event code for each step and the touch points of clicks.
 */
package com.weltaria.api.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.weltaria.api.utils.StorageDirs;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.api.utils.TouchPoint;
import com.weltaria.api.video.VideoFileCleaner;
import com.weltaria.api.video.VideoTracker;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.ct.CtUrlHelper;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VideoAct extends Activity {
	/**
	 * Built from the same extras as this activity; every event code and click goes through it.
	 */
	private VideoTracker tracker;
	private String positionType = "video";
	private String videoPath;
	private String cadStart;
	private String cadEnd;
	private int clickPosType;
	private int urlAtt;
	private int apiId;
	private int videoDuration;
	/**
	 * Seconds of playback before the skip button appears; overwritten from the "keep" extra, which
	 * reads as 0 when absent.
	 */
	private int keepSeconds = 5;

	private String iconFile;
	private String title;
	private String subtitle;

	private RelativeLayout rootLayout;
	private VideoView videoView;
	/**
	 * Playback position in ms saved by onPause; nonzero means a resume rather than a first start,
	 * which onResume and the rendering-start listener both check.
	 */
	private int seekPosition = 0;
	private MediaPlayer mediaPlayer;
	private TextView countdownText;
	private Button skipButton;
	private ImageView muteButton;
	private Drawable muteDrawable;
	private Drawable unmuteDrawable;
	/**
	 * Set only by the error listener; makes the close button report an incomplete video and delete
	 * the file.
	 */
	private boolean hasError;

	/**
	 * Seconds left on the countdown; reset to videoDuration in initCountdownText.
	 */
	private int countdown = 15;
	private Timer countdownTimer;
	private boolean skipEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Extras must load first, because the tracker, videoPath, videoDuration and the apiId
		// check for the mute button all read these fields; the layout must exist before views are
		// added to rootLayout.
		loadExtras();
		initTracker();
		initLayout();
		initViews();
	}

	private void loadExtras() {
		Bundle extras = getIntent().getExtras();
		positionType = extras.getString("positionType");
		videoPath = extras.getString("videoPath");
		cadStart = extras.getString("cadStart");
		cadEnd = extras.getString("cadEnd");
		// Bundle.getInt yields 0 for a missing key, so absent numeric extras become 0.
		clickPosType = extras.getInt("clickPosType");
		urlAtt = extras.getInt("urlAtt");
		apiId = extras.getInt("apiId");
		videoDuration = extras.getInt("videoDura");
		keepSeconds = extras.getInt("keep");
		iconFile = extras.getString("icon");
		title = extras.getString("title");
		subtitle = extras.getString("subtitle");

		if (UserApp.isDebugVersion()) {
			// Debug builds always use a 5-second countdown, whatever the videoDura extra says.
			videoDuration = 5;
		}
	}

	private void initTracker() {
		tracker = new VideoTracker(this);
		tracker.setExtras(getIntent().getExtras());
	}

	private void initLayout() {
		setContentView(CtUrlHelper.getIdByName("layout", "video_act_main"));

		rootLayout = findViewById(CtUrlHelper.getIdByName("id",
				"act_main"));
		// The root receives every touch not taken by a child; the listener decides when a touch
		// counts as an ad click.
		rootLayout.setOnTouchListener(onTouchListener);
	}

	private void initViews() {
		initVideoView();
		initCountdownText();
		initMuteButton();

		if (UserApp.isDebugVersion()) {
			initDebugButton();
		}
	}

	private void initVideoView() {
		videoView = new VideoView(this);
		// The black backdrop stays until the first rendering start makes it transparent.
		videoView.setBackgroundColor(Color.BLACK);
		videoView.setVideoPath(videoPath);
		videoView.setOnPreparedListener(onPreparedListener);
		videoView.setOnErrorListener(onErrorListener);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		rootLayout.addView(videoView, params);
	}

	private void initCountdownText() {
		countdown = videoDuration;

		countdownText = new TextView(this);
		countdownText.setText(Integer.toString(countdown));
		countdownText.setTextSize(16);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(40, 30, 0, 0);

		rootLayout.addView(countdownText, params);
	}

	private void initMuteButton() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		params.setMargins(40, 0, 0, 30);

		// The icon shows the action a tap will take: muteDrawable while sound plays,
		// unmuteDrawable while muted. The background's identity is the mute state that the
		// rendering-start listener reads.
		muteDrawable = getResources().getDrawable(CtUrlHelper.getIdByName("drawable", "ic_video_mute"));
		unmuteDrawable = getResources().getDrawable(CtUrlHelper.getIdByName("drawable", "ic_video_unmute"));

		muteButton = new ImageView(this);
		muteButton.setBackgroundDrawable(muteDrawable);
		muteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A reference comparison against the stored drawable, not a content comparison.
				if (v.getBackground() == muteDrawable) {
					v.setBackgroundDrawable(unmuteDrawable);
					// mediaPlayer is set only once rendering starts; a tap before that is applied
					// then.
					if (mediaPlayer != null) {
						mediaPlayer.setVolume(0f, 0f);
					}
					tracker.trackEvent("mtk");
				} else {
					v.setBackgroundDrawable(muteDrawable);
					if (mediaPlayer != null) {
						mediaPlayer.setVolume(1f, 1f);
					}
					tracker.trackEvent("umtk");
				}
			}
		});
		// For apiId 25 the button is created but never shown, so it stays on muteDrawable and
		// rendering start sets full volume.
		if ( apiId != 25 ){
			rootLayout.addView(muteButton, params);
		}
	}

	/**
	 * Debug-only exit that ends the ad at once and reports it as not completed.
	 */
	private void initDebugButton() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		params.setMargins(0, 0, 40, 30);

		Button closeButton = new Button(this);
		closeButton.setText("关闭");
		closeButton.setTextSize(14);
		closeButton.setTextColor(Color.BLACK);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.log(positionType, "DebugCloseButton onClick");
				tracker.trackEvent("efstk");

				saveProgress();
				releaseVideo();

				// The launching intent is reused as result data, so its original extras go back
				// with the added keys.
				Intent data = getIntent();
				data.putExtra("api_id", apiId);
				data.putExtra("position_type", positionType);
				data.putExtra("video_complete", false);
				if (tracker.isClicked()) {
					data.putExtra("video_click", true);
				}

				setResult(RESULT_OK, data);
				finish();
			}
		});

		rootLayout.addView(closeButton, params);
	}

	/**
	 * The first tick comes one second after the start and then one per second on the Timer thread;
	 * view work is posted to the UI thread. With videoDuration 15 and keepSeconds 5, the ticks
	 * show 14, 13 and so on; at 10 (15 - 5) the skip button is added, and at 0 the end card
	 * appears. A keepSeconds of 0 never matches after the first decrement, so no skip button is
	 * added.
	 */
	private void startCountdown() {
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Ticks that arrive after finish() has begun are dropped.
				if (isFinishing()) {
					return;
				}

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						--countdown;

						String countdownString = String.valueOf(countdown);
						countdownText.setText(countdownString);
						tracker.onCountdown(countdownString);

						if (countdown == 0) {
							saveProgress();
							releaseVideo();
							showCadView();
						} else if (countdown == videoDuration - keepSeconds) {
							addSkipButton();
						}
					}
				});
			}
		}, 1000, 1000);
	}

	private void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	/**
	 * "petk" is sent only when the countdown ran out. videoDuration is then replaced by the
	 * seconds left and reported as "pbktk"; skipping at 9 of 15 reports 9.
	 */
	private void saveProgress() {
		if (countdown == 0) {
			tracker.trackEvent("petk");
		}

		videoDuration = countdown;
		tracker.trackEventWithValue("pbktk", videoDuration);
	}

	/**
	 * Clearing videoView to null switches onPause, onResume and the touch listener into end-card
	 * behaviour.
	 */
	private void releaseVideo() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}

		if (countdownText != null) {
			countdownText.setVisibility(View.GONE);
		}

		if (videoView != null) {
			videoView.stopPlayback();
			videoView.setVisibility(View.GONE);

			rootLayout.removeView(videoView);
			videoView = null;
		}
	}

	private void showCadView() {
		LogUtil.log(positionType, "showCadView mSubTitle ： " + subtitle + " mTitle ： " + title + " mUrlAtt ： " + urlAtt + " mIconFile ： " + iconFile);

		// Skip and mute controls are playback controls and are removed before the end card is
		// built.
		if (skipButton != null) {
			rootLayout.removeView(skipButton);
		}
		if (muteButton != null) {
			rootLayout.removeView(muteButton);
		}
		addCloseButton(rootLayout);

		// The show event is sent for apiId 23, and for apiId 22 unless urlAtt is 2.
		if (apiId == 23 || (apiId == 22 && urlAtt != 2)) {
			LogUtil.log(positionType, "showCadView track show");
			tracker.trackEventWithData("Track_Show", null);
		}

		rootLayout.setBackgroundColor(Color.WHITE);

		int width = BaseActivityHelper.getScreenWidth(this);
		// The card is a centred square at 90% of screen width; on a 1080 px screen that is 972 px,
		// with 54 px left margins for the texts above it.
		int adSize = (int) (0.9 * width);

		RelativeLayout adLayout = new RelativeLayout(this);
		// Fixed ids let the other views position themselves ABOVE, BELOW or RIGHT_OF this square
		// and the icon.
		adLayout.setId(1000);
		adLayout.setBackgroundColor(Color.GRAY);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(adSize, adSize);
		adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rootLayout.addView(adLayout, adParams);

		ImageView adImageView = new ImageView(this);
		// The cadEnd image is scaled to full screen width, then fitted inside the square.
		adImageView.setImageBitmap(loadBitmap(cadEnd, width));
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		adLayout.addView(adImageView, imageParams);

		TextView subtitleTextView = new TextView(this);
		subtitleTextView.setId(1002);
		subtitleTextView.setText(subtitle);
		subtitleTextView.setTextSize(16);
		subtitleTextView.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		subParams.addRule(RelativeLayout.ABOVE, adLayout.getId());
		// Subtitle, icon and title all sit above the square; their bottom margins (10 dp, 80 dp,
		// 80 dp) stack the icon and title above the subtitle.
		subParams.setMargins((int) (width * 0.05), 0, 0, CommonUtil.dip2px(this, 10));
		rootLayout.addView(subtitleTextView, subParams);

		ImageView iconView = new ImageView(this);
		iconView.setId(1003);
		Bitmap iconBitmap = loadBitmap(iconFile, CommonUtil.dip2px(this, 100));
		iconView.setImageBitmap(iconBitmap);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		iconParams.addRule(RelativeLayout.ABOVE, adLayout.getId());
		iconParams.setMargins((int) (width * 0.05), 0, 0, CommonUtil.dip2px(this, 80));
		rootLayout.addView(iconView, iconParams);

		TextView titleTextView = new TextView(this);
		titleTextView.setId(1004);
		titleTextView.setText(title);
		titleTextView.setTextSize(24);
		titleTextView.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.ABOVE, adLayout.getId());
		// With no icon file, the title is centred; otherwise it sits right of the icon and is
		// aligned to its top.
		if (TextUtils.isEmpty(iconFile)) {
			titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			titleParams.setMargins(0, 0, 0, CommonUtil.dip2px(this, 80));
		} else {
			titleParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
			titleParams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
			titleParams.setMargins(CommonUtil.dip2px(this, 10), 0, 0, CommonUtil.dip2px(this, 80));
		}
		rootLayout.addView(titleTextView, titleParams);

		int actionDrawableId = CtUrlHelper.getIdByName("drawable", "btn_action");
		// urlAtt 2 swaps in a different action image.
		if (urlAtt == 2) {
			actionDrawableId = CtUrlHelper.getIdByName("drawable", "install_bn_normal_bg_img");
		}
		ImageView actionView = new ImageView(this);
		// The action image has no listener of its own, so taps on it fall through to the root's
		// touch listener.
		actionView.setBackgroundDrawable(getResources().getDrawable(actionDrawableId));
		RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		actionParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		actionParams.addRule(RelativeLayout.BELOW, adLayout.getId());
		actionParams.setMargins(0, CommonUtil.dip2px(this, 80), 0, 0);
		rootLayout.addView(actionView, actionParams);
	}

	/**
	 * Placed top-right, where the skip button was. Any close without an error, including one after
	 * a skip, reports video_complete true.
	 */
	private void addCloseButton(RelativeLayout rootView) {
		Drawable closeDrawable = getResources().getDrawable(CtUrlHelper.getIdByName("drawable", "ic_ad_close"));
		Button closeView = new Button(this);
		closeView.setBackgroundDrawable(closeDrawable);
		closeView.setPadding(0, 0, 0, 0);
		closeView.setId(103);
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.log(positionType, "CloseButton onClick");
				tracker.trackEvent("lpcltk");

				Intent data = getIntent();
				data.putExtra("api_id", apiId);
				data.putExtra("position_type", positionType);
				if (hasError) {
					if (videoPath != null) {
						// After an error the stored video file is deleted before the result is
						// returned.
						VideoFileCleaner.deleteFile(new File(videoPath));
					}
					data.putExtra("video_complete", false);
				} else {
					data.putExtra("video_complete", true);
				}
				if (tracker.isClicked()) {
					data.putExtra("video_click", true);
				}
				setResult(RESULT_OK, data);
				finish();
			}
		});

		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		closeParams.setMargins(0, 30, 40, 0);
		rootLayout.addView(closeView, closeParams);
	}

	/**
	 * The name is resolved under StorageDirs' root; a missing file gives null, and the ImageView
	 * then shows nothing.
	 */
	private Bitmap loadBitmap(String fileName, int width) {
		File file = new File(StorageDirs.getRootDir() + File.separator + fileName);
		if (file.exists()) {
			return resizeBitmap(BitmapFactory.decodeFile(file.getPath()), width);
		}
		return null;
	}

	/**
	 * Scales uniformly to the target width while keeping the aspect ratio; 500x300 scaled to 1080
	 * gives a factor of 2.16 and 1080x648.
	 */
	private Bitmap resizeBitmap(Bitmap bitmap, int scaleWidth) {
		if (bitmap == null) {
			return null;
		}

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		LogUtil.log(positionType, "resizeSubImage scaleWidth : " + scaleWidth);
		LogUtil.log(positionType, "resizeSubImage width : " + width + " height : " + height);
		float scale = (float) scaleWidth / width;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		LogUtil.log(positionType, "resizeSubImage getWidth : " + bitmap.getWidth() + " getHeight : " + bitmap.getHeight());
		return bitmap;
	}

	private void addSkipButton() {
		Drawable skipDrawable = getResources().getDrawable(CtUrlHelper.getIdByName("drawable", "ic_video_close"));
		skipButton = new Button(this);
		skipButton.setBackgroundDrawable(skipDrawable);
		skipButton.setPadding(0, 0, 0, 0);
		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.log(positionType, "SkipBtn onClick");
				tracker.trackEvent("stk");

				saveProgress();
				releaseVideo();
				showCadView();
			}
		});

		RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		skipParams.setMargins(0, 30, 40, 0);
		// The button is built for every position type but shown only for "itst"; for other types
		// nothing ends playback before the countdown.
		if (TextUtils.equals("itst", positionType)){
			rootLayout.addView(skipButton, skipParams);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			// Returning true consumes these keys, so the ad can only be left through its buttons.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Acts only after a pause in mid-playback with the video still present. The countdown
		// restarts with a fresh Timer. The rendering-start listener will not start a second one,
		// because seekPosition is nonzero.
		if (videoView != null && seekPosition != 0 && !videoView.isPlaying()) {
			videoView.seekTo(seekPosition);
			videoView.start();

			tracker.trackEvent("rstk");
			startCountdown();
		}

		super.onResume();
	}

	@Override
	protected void onPause() {
		// Pausing saves the position and stops the timer, so the remaining seconds freeze while
		// the activity is away.
		if (videoView != null && videoView.isPlaying()) {
			videoView.pause();
			seekPosition = videoView.getCurrentPosition();

			tracker.trackEvent("ptk");
			stopCountdown();
		}

		super.onPause();
	}

	private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			LogUtil.log(positionType, "showView onError");
			// The countdown stops and the video is released, so a resume cannot restart it;
			// hasError later marks the result incomplete.
			hasError = true;
			stopCountdown();

			saveProgress();
			releaseVideo();
			showCadView();

			// Returning true marks the error as handled, so VideoView does not show its own error
			// dialog.
			return true;
		}
	};

	private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mediaplayer) {
			LogUtil.log(positionType, "showView onPrepared");
			// The info listener is registered before start() so the rendering-start event is not
			// missed.
			mediaplayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
				@Override
				public boolean onInfo(MediaPlayer mediaplayer, int what, int extra) {
					LogUtil.log(positionType, "showView what : " + what);
					if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
						mediaPlayer = mediaplayer;
						LogUtil.log(positionType, "showView mSeekPosition : " + seekPosition);
						// A position of 0 means first playback: clear the black backdrop and start
						// the countdown. Either way the mute state shown is applied.
						if (seekPosition == 0) {
							videoView.setBackgroundColor(Color.TRANSPARENT);
							tracker.trackEvent("fstk");
							startCountdown();
						}
						if (muteButton != null) {
							if (muteButton.getBackground() == unmuteDrawable) {
								mediaPlayer.setVolume(0f, 0f);
							} else {
								mediaPlayer.setVolume(1.0f, 1.0f);
							}
						}
					}
					return true;
				}
			});

			// Playback starts as soon as the player is prepared; "pbtk" marks that point, while
			// "fstk" waits for the first frame.
			videoView.start();
			tracker.trackEvent("pbtk");
		}
	};

	/**
	 * One TouchPoint is shared across events, so the down values are still there when ACTION_UP
	 * triggers trackClick. During playback, touches are ignored for apiId 23 and for any urlAtt
	 * other than 2. Once the video is released, every tap is tracked. Every touch is consumed, so
	 * the matching ACTION_UP also arrives.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		TouchPoint touchPoint = new TouchPoint();

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			LogUtil.log(positionType, "onTouch ");

			if (apiId == 23 && videoView != null) {
				return true;
			}

			LogUtil.log(positionType, "onTouch 1");
			if (videoView != null && urlAtt != 2) {
				return true;
			}

			LogUtil.log(positionType, "onTouch 2");
			int[] viewLocation = new int[2];
			view.getLocationOnScreen(viewLocation);
			int[] viewSize = new int[2];
			viewSize[0] = view.getWidth();
			viewSize[1] = view.getHeight();
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// clickPosType 1 records screen coordinates by adding the view's screen
					// offset. Other types record view-local coordinates plus per-mille ratios; x =
					// 540 in a 1080-wide view gives 500.
					if (clickPosType == 1) {
						touchPoint.downX = (int) (viewLocation[0] + event.getX());
						touchPoint.downY = (int) (viewLocation[1] + event.getY());
					} else {
						touchPoint.downX = (int) event.getX(); // 触摸屏幕的x坐标
						touchPoint.downY = (int) event.getY(); // 触摸屏幕的y坐标
						touchPoint.downRatioX = (int) (event.getX() / viewSize[0] * 1000);// 触摸屏幕的x比
						touchPoint.downRatioY = (int) (event.getY() / viewSize[1] * 1000);// 触摸屏幕的y比
					}
					break;
				case MotionEvent.ACTION_UP:
					if (clickPosType == 1) {
						touchPoint.upX = (int) (viewLocation[0] + event.getX());
						touchPoint.upY = (int) (viewLocation[1] + event.getY());
					} else {
						touchPoint.upX = (int) event.getX(); // 触摸屏幕的x坐标
						touchPoint.upY = (int) event.getY(); // 触摸屏幕的y坐标
						touchPoint.upRatioX = (int) (event.getX() / viewSize[0] * 1000);// 触摸屏幕的x比
						touchPoint.upRatioY = (int) (event.getY() / viewSize[1] * 1000);// 触摸屏幕的y比
					}
					tracker.trackClick(VideoAct.this, touchPoint);
					break;
			}
			return true;
		}
	};
}
