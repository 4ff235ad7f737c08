/*
 * Callback that hands over entered text together with the id of the screen it belongs to.
 */
package com.example.banhtrungthu;

public interface TextInputListener {

	public void onTextInputListener(int screenId, String text);
}
