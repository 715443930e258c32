/*
 * Shows a web page full screen in a WebView. Above it sit a white header (back icon, page title,
 * close label) and a green progress strip, and below it a bar that also closes. onCreate picks the
 * online URL when a network type is reported and an online URL was given, else the offline URL,
 * and buildContent lays out the views and starts loading. The WebViewClient and WebChromeClient
 * drive the strip and the title, and on a load or SSL error fallbackToOffline switches once to the
 * offline URL. Back icon and Back key share navigateBack; finish clears history and cache, and
 * onDestroy detaches and destroys the WebView.
 */
package com.weltaria.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltaria.common.ct.CtUrlHelper;
import com.weltaria.common.net.NetworkUtil;
import com.weltaria.common.utils.CommonUtil;

public class WebviewAct extends Activity {

	/**
	 * URL most recently chosen to load. fallbackToOffline compares it with offlineUrl so the
	 * switch to the offline page happens at most once.
	 */
	private String currentUrl;
	private WebView webView;
	private String onlineUrl;
	private String offlineUrl;
	private TextView titleView;
	private LinearLayout progressBar;
	/**
	 * Set in buildContent. The title width (60%) and the strip's full width derive from it.
	 */
	private int screenWidth;
	/**
	 * Strip height in pixels, since LayoutParams sizes are pixels. Reused whenever the strip is
	 * resized.
	 */
	private final int progressHeight = 4;
	private LinearLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new LinearLayout(this);
		
		int color = Color.argb( 0xFF, 0x1E, 0x1E, 0x1E);
		rootLayout.setBackgroundColor(color);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Expects the intent to carry extras. A missing key gives a null URL, which
		// TextUtils.isEmpty treats as empty below.
		Bundle bundle = getIntent().getExtras();
		onlineUrl = bundle.getString("onlineUrl");
		offlineUrl = bundle.getString("offlineUrl");
		String info = NetworkUtil.getNetworkType(UserAppEnv.getAppMain());
		currentUrl = offlineUrl;
		// Example: any non-empty network type plus a non-empty onlineUrl loads onlineUrl. An empty
		// network type keeps offlineUrl even when onlineUrl is set.
		if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(onlineUrl)){
			currentUrl = onlineUrl;
		}
		buildContent(currentUrl);
	}

	private void buildContent(String url){
		screenWidth = BaseActivityHelper.getScreenWidth(this);
		ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout header = new RelativeLayout(this);
		header.setPadding(15, 15, 15, 15);
		header.setBackgroundColor(Color.WHITE);
		rootLayout.addView(header, parentParams);

		/*后退*/
		RelativeLayout.LayoutParams backRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		backRl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		backRl.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		ImageView backView = new ImageView(this);
		// The resource id is looked up by type and name at run time through CtUrlHelper.
		backView.setBackgroundResource(CtUrlHelper.getIdByName("drawable", "back"));
		header.addView(backView, backRl);
		backView.setOnClickListener(backClickListener);

		/*标题*/
		RelativeLayout.LayoutParams titleRl = new RelativeLayout.LayoutParams((int) (screenWidth * 0.6), RelativeLayout.LayoutParams.WRAP_CONTENT);
		/*居中显示*/
		titleRl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		titleView = new TextView(this);
		titleView.setSingleLine();
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setGravity(Gravity.CENTER);
		titleView.setText("");
		int titleViewColor = Color.parseColor("#333333");
		titleView.setTextColor(titleViewColor);
		header.addView(titleView, titleRl);

		/*关闭*/
		RelativeLayout.LayoutParams closeRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeRl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		closeRl.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		TextView closeView = new TextView(this);
		// setText with an int treats it as a string resource id.
		closeView.setText(CtUrlHelper.getIdByName("string", "dbt_close"));
		int closeViewColor = Color.parseColor("#333333");
		closeView.setTextColor(closeViewColor);
		header.addView(closeView, closeRl);
		closeView.setOnClickListener(closeClickListener);

		// Starts zero wide. onProgressChanged widens it and onPageStarted resets it.
		progressBar = new LinearLayout(this);
		progressBar.setBackgroundColor(Color.argb(0xFF, 0x00, 0xE1, 0x00));
		rootLayout.addView(progressBar, new LinearLayout.LayoutParams(0, progressHeight));

		RelativeLayout rl = new RelativeLayout(this);
		rl.setBackgroundColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
		rootLayout.addView(rl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		//关闭按钮
		final int yourHeight = 45;
		int height = CommonUtil.dip2px(this,yourHeight);
		LinearLayout closeLayout = new LinearLayout(this);
		closeLayout.setBackgroundColor(Color.argb(0xFF, 0x99, 0xCC, 0xFF));
		// A fixed id lets the WebView's ABOVE rule refer to this bar, so the page never covers it.
		closeLayout.setId(10000);
		closeLayout.setOnClickListener(closeClickListener);
		RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height);
		llParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		rl.addView(closeLayout, llParams);
		TextView close = new TextView(this);

		close.setText(CtUrlHelper.getIdByName("string", "dbt_know"));
		close.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		close.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
		// Paint text size is in raw pixels, so this label does not follow the user's font scale.
		close.getPaint().setTextSize(36);
		closeLayout.addView(close, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// The activity is the context, so the page's dialogs have a window to show in.
		webView = new WebView(this);
		initWebViewSettings(webView);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.loadUrl(url);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		RelativeLayout.LayoutParams webRl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webRl.addRule(RelativeLayout.ABOVE, closeLayout.getId());
		rl.addView(webView, webRl);
	}

	/**
	 * Enables JavaScript, DOM storage and media autoplay without a gesture; on API 21+ secure
	 * pages may not load plain HTTP content.
	 */
	public void initWebViewSettings(WebView webview){
		WebSettings webSetting = webview.getSettings();
		webSetting.setJavaScriptEnabled(true);
		// The media gesture setting exists only from API 17, hence the guard.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webSetting.setMediaPlaybackRequiresUserGesture(false);
		}
		webSetting.setLoadsImagesAutomatically(true);
		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
	}

	/**
	 * Builds a flat green layer whose visible part follows the ClipDrawable level, from 0 (hidden)
	 * to 10000 (full). For example, level 5000 shows half its width, and the holder must set the
	 * level.
	 */
	public static LayerDrawable getProgressBarLayerDrawable(){
		GradientDrawable grandientDrawable = new GradientDrawable();
		grandientDrawable.setCornerRadius(0);
		grandientDrawable.setColor(Color.rgb(83, 189, 76));
		ClipDrawable clipDrawable = new ClipDrawable(grandientDrawable, 2, ClipDrawable.HORIZONTAL); //新建一个ClipDrawable
		ClipDrawable[] drawables = {clipDrawable};
		LayerDrawable layerDrawable = new LayerDrawable(drawables);		//新建LayerDrawable，并将ClipDrawable作为LayerDrawable的layer
		return layerDrawable;
	}

	private WebViewClient webViewClient = new WebViewClient() {
		// 在WebView中而不是系统默认浏览器中显示页面
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (TextUtils.isEmpty(url)){
				UserAppHelper.LogD("URL为空");
				return true;
			}
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each new page restarts the strip at zero width before progress callbacks widen it.
			progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, progressHeight));
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The default handling cancels the request, so the page with the certificate error
			// does not load before the fallback.
			super.onReceivedSslError(view, handler, error);

			fallbackToOffline();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			fallbackToOffline();
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// From API 23 the default here forwards main-frame errors to the older overload above,
			// which already falls back. The call below then finds currentUrl equal to offlineUrl
			// and does nothing.
			super.onReceivedError(view, request, error);
			// Only the page itself failing falls back; a missing image or script does not.
			if (request.isForMainFrame()) {
				fallbackToOffline();
			}
		}
	};

	/**
	 * Returns early without a WebView or with either URL empty. Example: onlineUrl fails, so
	 * currentUrl becomes offlineUrl, it loads and a toast reports the failure. If the offline page
	 * then fails too, currentUrl already equals offlineUrl and nothing reloads, which stops a
	 * retry loop.
	 */
	private void fallbackToOffline(){
		if (webView == null){
			return;
		}
		if (TextUtils.isEmpty(offlineUrl)){
			return;
		}
		if (TextUtils.isEmpty(currentUrl)){
			return;
		}
		if (!currentUrl.equals(offlineUrl)){
			currentUrl = offlineUrl;
			webView.loadUrl(currentUrl);
			UserAppHelper.showToast(this, "打开失败");
		}
	}

	private WebChromeClient webChromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Example: with screenWidth 1080 and newProgress 40, the width is 1080 × 0.4 = 432 px.
			// The float divisor matters because integer division would give 0 below 100.
			progressBar.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * (newProgress / 100f)), progressHeight));
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			return super.onJsAlert(view, url, message, result);

		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result){
			return super.onJsConfirm(view, url, message, result);

		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The page title replaces the header text, and long titles end in an ellipsis.
			titleView.setText(title);
			super.onReceivedTitle(view, title);
		}
	};

	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			navigateBack();
		}
	};

	/**
	 * Shared by the header close label and the bottom bar.
	 */
	View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Back steps back through the page; other keys, such as volume, keep their usual handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyUp(keyCode, event);
		}
		navigateBack();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent key) {
		// Consuming the Back key-down keeps the Activity's default back handling from starting, so
		// only onKeyUp's navigateBack reacts.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, key);
	}

	private void navigateBack(){
		// Example: at progress 70 Back only stops loading and stays on the page. At 100 it goes
		// back in history, or finishes on the first page.
		if (webView.getProgress() < 100){
			webView.stopLoading();
		}else{
			if (webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
		}
	}

	@Override
	public void finish() {
		// Every close path passes here, so history and cache are cleared each time; the true flag
		// also removes disk cache files.
		webView.clearHistory();
		webView.clearCache(true);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		((ViewGroup) webView.getParent()).removeView(webView);
		webView.destroy();
		super.onDestroy();
	}
}
