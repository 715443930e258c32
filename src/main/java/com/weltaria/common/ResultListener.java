/*
 * Callback pair reporting success or failure, shaped like ActionListener and ConfirmListener.
 */
package com.weltaria.common;

public interface ResultListener {

	public void onSuccess();
	
	public void onFailure();
}
