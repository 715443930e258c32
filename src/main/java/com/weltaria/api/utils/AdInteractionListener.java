/*
 * Abstract listener for ad view events. A subclass must implement all seven methods, and
 * onSpreadPrepareClosed is the only one without a view argument.
 */
package com.weltaria.api.utils;

import android.view.View;

public abstract class AdInteractionListener {

	public abstract void onRecieveSuccess(View view);

	public abstract void onRecieveFailed(View view, String err);

	public abstract void onClosedAd(View view);

	public abstract void onSpreadPrepareClosed();

	public abstract void onCompleted(View view);

	public abstract void onClicked(View view);

	public abstract void onDisplayed(View view);
}
