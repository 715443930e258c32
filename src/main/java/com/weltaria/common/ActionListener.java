/*
 * Callback interface with one method for a successful and one for a failed outcome.
 */
package com.weltaria.common;

public interface ActionListener {
	
	public void onSuccess();
	
	public void onFailure();

}
