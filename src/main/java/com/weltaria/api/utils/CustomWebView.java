/*
 * WebView subclass set up for ad content, with JavaScript, DOM storage, media autoplay without a
 * gesture and no scrollbars. The constructor runs initialize, which applies these settings and
 * installs DownloadHandler. Any download the page starts is then handed to another app through an
 * ACTION_VIEW intent instead of being fetched in the view.
 */
package com.weltaria.api.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weltaria.common.utils.LogUtil;

@SuppressLint({"InlinedApi", "SetJavaScriptEnabled"})
public class CustomWebView extends WebView {
	private static final String TAG = ApiConstants.TAG_API + " CustomWebView";
	private Context context;

	public CustomWebView(Context context) {
		super(context);
		this.context = context;
		initialize();
	}

	@SuppressWarnings("deprecation")
	public void initialize() {
		setWebViewSetting(this);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setDownloadListener(new DownloadHandler());
		this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The listener removes itself on the first pre-draw and returns true, so that
				// frame still draws and later frames skip it.
				CustomWebView.this.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void setWebViewSetting(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// setMediaPlaybackRequiresUserGesture exists only from API 17, hence the guard; without
		// the call, page media would wait for a tap.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		}
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// HTTPS pages may not load HTTP resources.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	private class DownloadHandler implements DownloadListener{

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype,
				long contentLength) {

			// A null or empty URL is logged and ignored, leaving the page as it is.
			if(url == null || url.length() == 0){
				LogUtil.log(ApiConstants.TAG_API, "onDownloadStart url is null");
				return;
			}
			try {
				LogUtil.log(ApiConstants.TAG_API, "onDownloadStart url :" + url);
				Uri uri = Uri.parse(url);  
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// FLAG_ACTIVITY_NEW_TASK lets the stored context start an activity even when it is
				// not an Activity. If no app can handle the URI, the call throws, and the catch
				// only prints the error.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				CustomWebView.this.context.startActivity(intent); 
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}	
	}
}
