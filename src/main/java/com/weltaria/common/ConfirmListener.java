/*
 * Callback pair reporting success or failure, shaped like ActionListener and ResultListener.
 */
package com.weltaria.common;

public interface ConfirmListener {

	public void onSuccess();
	
	public void onFailure();
}
