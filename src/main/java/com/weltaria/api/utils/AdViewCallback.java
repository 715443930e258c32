/*
 * Abstract callback for an ad view's lifecycle. All six methods are abstract, and only onLoaded
 * receives no view.
 */
package com.weltaria.api.utils;

import android.view.View;

public abstract class AdViewCallback {

	public abstract void onLoaded();

	public abstract void onViewReady(View view);
	
	public abstract void onViewError(View view, String err);

	public abstract void onViewClosed(View view);
	
	public abstract void onViewClicked(View view);
	
	public abstract void onViewCompleted(View view);
}
